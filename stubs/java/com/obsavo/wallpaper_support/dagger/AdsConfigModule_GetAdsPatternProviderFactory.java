/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers: the Dagger factory of AdsConfigModule.getAdsPatternProvider.
 */
package com.obsavo.wallpaper_support.dagger;

import com.obsavo.android.dialogs.WPLogger;
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsConfigModule_GetAdsPatternProviderFactory implements Factory<AdsPatternShowProvider> {
  private final AdsConfigModule module;

  private final Provider<WPLogger> loggerProvider;

  public AdsConfigModule_GetAdsPatternProviderFactory(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AdsPatternShowProvider get() {
    return getAdsPatternProvider(module, loggerProvider.get());
  }

  public static AdsConfigModule_GetAdsPatternProviderFactory create(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    return new AdsConfigModule_GetAdsPatternProviderFactory(module, loggerProvider);
  }

  public static AdsPatternShowProvider getAdsPatternProvider(AdsConfigModule instance, WPLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.getAdsPatternProvider(logger));
  }
}
