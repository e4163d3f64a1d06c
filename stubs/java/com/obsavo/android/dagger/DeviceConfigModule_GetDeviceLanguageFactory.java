/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger), written from its
 * callers: Dagger factory of DeviceConfigModule.getDeviceLanguage.
 */
package com.obsavo.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceConfigModule_GetDeviceLanguageFactory implements Factory<String> {
  private final DeviceConfigModule module;

  public DeviceConfigModule_GetDeviceLanguageFactory(DeviceConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getDeviceLanguage(module);
  }

  public static DeviceConfigModule_GetDeviceLanguageFactory create(DeviceConfigModule module) {
    return new DeviceConfigModule_GetDeviceLanguageFactory(module);
  }

  public static String getDeviceLanguage(DeviceConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDeviceLanguage());
  }
}
