/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers: the Dagger factory of AdsConfigModule.getAdsTimeProvider.
 */
package com.obsavo.wallpaper_support.dagger;

import com.obsavo.android.dialogs.WPLogger;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsConfigModule_GetAdsTimeProviderFactory implements Factory<AdsTimeProvider> {
  private final AdsConfigModule module;

  private final Provider<WPLogger> loggerProvider;

  public AdsConfigModule_GetAdsTimeProviderFactory(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AdsTimeProvider get() {
    return getAdsTimeProvider(module, loggerProvider.get());
  }

  public static AdsConfigModule_GetAdsTimeProviderFactory create(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    return new AdsConfigModule_GetAdsTimeProviderFactory(module, loggerProvider);
  }

  public static AdsTimeProvider getAdsTimeProvider(AdsConfigModule instance, WPLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.getAdsTimeProvider(logger));
  }
}
