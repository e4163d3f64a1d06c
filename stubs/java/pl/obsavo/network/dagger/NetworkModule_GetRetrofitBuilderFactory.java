/*
 * Stand-in for the obsavo network library (pl.obsavo.network.dagger), written from its callers:
 * the Dagger factory of NetworkModule.getRetrofitBuilder.
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.obsavo.network.retrofit.HttpClientProvider;
import pl.obsavo.network.retrofit.RetrofitBuilder;

public final class NetworkModule_GetRetrofitBuilderFactory implements Factory<RetrofitBuilder> {
  private final NetworkModule module;

  private final Provider<HttpClientProvider> httpClientProvider;

  public NetworkModule_GetRetrofitBuilderFactory(NetworkModule module,
      Provider<HttpClientProvider> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RetrofitBuilder get() {
    return getRetrofitBuilder(module, httpClientProvider.get());
  }

  public static NetworkModule_GetRetrofitBuilderFactory create(NetworkModule module,
      Provider<HttpClientProvider> httpClientProvider) {
    return new NetworkModule_GetRetrofitBuilderFactory(module, httpClientProvider);
  }

  public static RetrofitBuilder getRetrofitBuilder(NetworkModule instance,
      HttpClientProvider httpClientProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getRetrofitBuilder(httpClientProvider));
  }
}
