/*
 * Supplies the SharedPreferencesCounter that comes from AppModule.getHintCounter, separate from
 * the exit counter factory, which returns the same type from getExitCounter.
 */
package com.ixvovan.appcore.dagger;

import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetHintCounterFactory implements Factory<SharedPreferencesCounter> {
  private final AppModule module;

  private final Provider<Store> storeProvider;

  public AppModule_GetHintCounterFactory(AppModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SharedPreferencesCounter get() {
    // Each get() takes a Store from its provider and passes it to the module;
    // checkNotNullFromProvides then rejects a null result with a NullPointerException.
    return getHintCounter(module, storeProvider.get());
  }

  public static AppModule_GetHintCounterFactory create(AppModule module,
      Provider<Store> storeProvider) {
    return new AppModule_GetHintCounterFactory(module, storeProvider);
  }

  public static SharedPreferencesCounter getHintCounter(AppModule instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.getHintCounter(store));
  }
}
