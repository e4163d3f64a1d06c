/*
 * Writes a ServersProvider into the serversProvider field of SplashscreenActivity for Dagger.
 */
package com.ixvovan.appcore;

import com.ixvovan.appcore.dagger.ServersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashscreenActivity_MembersInjector
    implements MembersInjector<SplashscreenActivity> {
  private final Provider<ServersProvider> serversProvider;

  public SplashscreenActivity_MembersInjector(Provider<ServersProvider> serversProvider) {
    this.serversProvider = serversProvider;
  }

  public static MembersInjector<SplashscreenActivity> create(Provider<ServersProvider> serversProvider) {
    return new SplashscreenActivity_MembersInjector(serversProvider);
  }

  @Override
  public void injectMembers(SplashscreenActivity instance) {
    // Takes one value from the provider per injection and stores it through the static setter,
    // which assigns the field directly, so the field cannot be private.
    injectServersProvider(instance, serversProvider.get());
  }

  public static void injectServersProvider(SplashscreenActivity instance,
      ServersProvider serversProvider) {
    instance.serversProvider = serversProvider;
  }
}
