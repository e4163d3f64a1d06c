/*
 * Stand-in for the obsavo network library (pl.obsavo.network.dagger), written from its callers:
 * the Dagger factory of NetworkModule.emptyInterceptors (an empty interceptor set).
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class NetworkModule_EmptyInterceptorsFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  public NetworkModule_EmptyInterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return emptyInterceptors(module);
  }

  public static NetworkModule_EmptyInterceptorsFactory create(NetworkModule module) {
    return new NetworkModule_EmptyInterceptorsFactory(module);
  }

  public static Set<Interceptor> emptyInterceptors(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.emptyInterceptors());
  }
}
