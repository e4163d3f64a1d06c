/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger), written from its
 * callers: Dagger factory of the Store provided by StoreModule.
 */
package com.obsavo.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_GetStoreFactory implements Factory<Store> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public StoreModule_GetStoreFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Store get() {
    return getStore(module, contextProvider.get());
  }

  public static StoreModule_GetStoreFactory create(StoreModule module,
      Provider<Context> contextProvider) {
    return new StoreModule_GetStoreFactory(module, contextProvider);
  }

  public static Store getStore(StoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getStore(context));
  }
}
