/*
 * Adapts AppModule.getDefaultActions to Dagger's Factory interface so the graph can obtain a
 * DefaultActionProvider. get() delegates to the static method, which calls the module and throws a
 * NullPointerException if the module returns null.
 */
package com.ixvovan.appcore.dagger;

import com.obsavo.android.dagger.DefaultActionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetDefaultActionsFactory implements Factory<DefaultActionProvider> {
  private final AppModule module;

  public AppModule_GetDefaultActionsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DefaultActionProvider get() {
    return getDefaultActions(module);
  }

  public static AppModule_GetDefaultActionsFactory create(AppModule module) {
    return new AppModule_GetDefaultActionsFactory(module);
  }

  public static DefaultActionProvider getDefaultActions(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDefaultActions());
  }
}
