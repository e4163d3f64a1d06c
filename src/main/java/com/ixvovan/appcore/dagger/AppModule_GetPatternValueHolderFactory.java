/*
 * Supplies the PatternValueHolder built by AppModule.getPatternValueHolder from a Store, so the
 * graph can inject it wherever it is requested.
 */
package com.ixvovan.appcore.dagger;

import com.ixvovan.appcore.PatternValueHolder;
import com.obsavo.android.dagger.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPatternValueHolderFactory implements Factory<PatternValueHolder> {
  private final AppModule module;

  private final Provider<Store> storeProvider;

  public AppModule_GetPatternValueHolderFactory(AppModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public PatternValueHolder get() {
    // Each get() takes a Store from its provider and passes it to the module;
    // checkNotNullFromProvides then rejects a null result with a NullPointerException.
    return getPatternValueHolder(module, storeProvider.get());
  }

  public static AppModule_GetPatternValueHolderFactory create(AppModule module,
      Provider<Store> storeProvider) {
    return new AppModule_GetPatternValueHolderFactory(module, storeProvider);
  }

  public static PatternValueHolder getPatternValueHolder(AppModule instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.getPatternValueHolder(store));
  }
}
