/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger), written from its
 * callers: Dagger factory of DeviceConfigModule.getUniqueAppId.
 */
package com.obsavo.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceConfigModule_GetUniqueAppIdFactory implements Factory<String> {
  private final DeviceConfigModule module;

  private final Provider<Context> contextProvider;

  public DeviceConfigModule_GetUniqueAppIdFactory(DeviceConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return getUniqueAppId(module, contextProvider.get());
  }

  public static DeviceConfigModule_GetUniqueAppIdFactory create(DeviceConfigModule module,
      Provider<Context> contextProvider) {
    return new DeviceConfigModule_GetUniqueAppIdFactory(module, contextProvider);
  }

  public static String getUniqueAppId(DeviceConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getUniqueAppId(context));
  }
}
