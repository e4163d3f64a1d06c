/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers: the Dagger factory of AdsConfigModule.getLogger.
 */
package com.obsavo.wallpaper_support.dagger;

import com.obsavo.android.dialogs.WPLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsConfigModule_GetLoggerFactory implements Factory<WPLogger> {
  private final AdsConfigModule module;

  public AdsConfigModule_GetLoggerFactory(AdsConfigModule module) {
    this.module = module;
  }

  @Override
  public WPLogger get() {
    return getLogger(module);
  }

  public static AdsConfigModule_GetLoggerFactory create(AdsConfigModule module) {
    return new AdsConfigModule_GetLoggerFactory(module);
  }

  public static WPLogger getLogger(AdsConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLogger());
  }
}
