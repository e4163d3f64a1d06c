/*
 * Supplies the SharedPreferencesCounter that comes from AppModule.getExitCounter, separate from
 * the hint counter factory, which returns the same type from getHintCounter.
 */
package com.ixvovan.appcore.dagger;

import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetExitCounterFactory implements Factory<SharedPreferencesCounter> {
  private final AppModule module;

  private final Provider<Store> storeProvider;

  public AppModule_GetExitCounterFactory(AppModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SharedPreferencesCounter get() {
    // Each get() takes a Store from its provider and passes it to the module;
    // checkNotNullFromProvides then rejects a null result with a NullPointerException.
    return getExitCounter(module, storeProvider.get());
  }

  public static AppModule_GetExitCounterFactory create(AppModule module,
      Provider<Store> storeProvider) {
    return new AppModule_GetExitCounterFactory(module, storeProvider);
  }

  public static SharedPreferencesCounter getExitCounter(AppModule instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.getExitCounter(store));
  }
}
