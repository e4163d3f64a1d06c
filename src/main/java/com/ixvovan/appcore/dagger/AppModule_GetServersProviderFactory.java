/*
 * Supplies the ServersProvider that AppModule.getServersProvider builds from a Context, the type
 * SplashscreenActivity receives through its members injector.
 */
package com.ixvovan.appcore.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetServersProviderFactory implements Factory<ServersProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetServersProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServersProvider get() {
    // Each get() takes a Context from its provider and passes it to the module;
    // checkNotNullFromProvides then rejects a null result with a NullPointerException.
    return getServersProvider(module, contextProvider.get());
  }

  public static AppModule_GetServersProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetServersProviderFactory(module, contextProvider);
  }

  public static ServersProvider getServersProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getServersProvider(context));
  }
}
