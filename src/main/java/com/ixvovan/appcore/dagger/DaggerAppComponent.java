/*
 * Assembles the app's object graph. A builder collects the Application and two required modules,
 * creates the other modules itself, and passes them all to a component whose initialize step wires
 * a chain of providers. Most providers are wrapped so that each object is built on first request
 * and then reused for the life of that component. Later providers take earlier ones as inputs: the
 * logger feeds the ads providers, the Application feeds a Context used by device config, files,
 * servers and the store, and the store feeds the counters and the pattern holder. Accessor methods
 * read the matching provider, and inject hands the servers provider to a splash screen activity.
 */
package com.ixvovan.appcore.dagger;

import android.app.Application;
import android.content.Context;

import com.ixvovan.appcore.PatternValueHolder;
import com.ixvovan.appcore.SplashscreenActivity;
import com.ixvovan.appcore.SplashscreenActivity_MembersInjector;
import com.obsavo.android.DeviceConfig;
import com.obsavo.android.dagger.DefaultActionProvider;
import com.obsavo.android.dagger.DeviceConfigModule;
import com.obsavo.android.dagger.DeviceConfigModule_ClearUniqueAppIdFactory;
import com.obsavo.android.dagger.DeviceConfigModule_GetDeviceConfigProviderFactory;
import com.obsavo.android.dagger.DeviceConfigModule_GetDeviceLanguageFactory;
import com.obsavo.android.dagger.DeviceConfigModule_GetUniqueAppIdFactory;
import com.obsavo.android.dagger.Store;
import com.obsavo.android.dagger.StoreModule;
import com.obsavo.android.dagger.StoreModule_GetStoreFactory;
import com.obsavo.android.dialogs.WPLogger;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetAdsPatternProviderFactory;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetAdsTimeProviderFactory;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetLoggerFactory;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;
import com.obsavo.wallpaper_support.dagger.FileManagerModule_GetFileManagerFactory;
import com.obsavo.wallpaper_support.files.FileManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Set;

import okhttp3.Interceptor;

import pl.obsavo.network.dagger.NetworkModule;
import pl.obsavo.network.dagger.NetworkModule_EmptyInterceptorsFactory;
import pl.obsavo.network.dagger.NetworkModule_EmptyNetworkInterceptorsFactory;
import pl.obsavo.network.dagger.NetworkModule_GetHttpClientFactory;
import pl.obsavo.network.dagger.NetworkModule_GetRetrofitBuilderFactory;
import pl.obsavo.network.retrofit.HttpClientProvider;
import pl.obsavo.network.retrofit.RetrofitBuilder;

/**
 * Holds no state, and the private constructor blocks instantiation, so builder() is the only way
 * in.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new builder on every call, so separate calls produce independent components, each
   * with its own cached objects.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three inputs the caller must supply. The setters may be called in any order, and
   * calling the same setter again replaces the earlier value.
   */
  private static final class Builder implements AppComponent.Builder {
    private FileManagerModule fileManagerModule;

    private NetworkModule networkModule;

    private Application application;

    @Override
    public Builder application(Application application) {
      // Each setter rejects null at once with a NullPointerException instead of waiting for
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder fileModule(FileManagerModule fileModule) {
      this.fileManagerModule = Preconditions.checkNotNull(fileModule);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException naming the type if its setter was never called, so
      // all three setters must run before build().
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(fileManagerModule, FileManagerModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // AppModule, AdsConfigModule, StoreModule and DeviceConfigModule are created here with no
      // arguments, so callers cannot pass their own instances of them.
      return new AppComponentImpl(new AppModule(), fileManagerModule, new AdsConfigModule(), new StoreModule(), networkModule, new DeviceConfigModule(), application);
    }
  }

  /**
   * Each Provider field holds the source for one binding. initialize fills every field once, and
   * the accessor methods read them.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field because getDeviceLanguage calls its factory directly rather than going
     * through a cached provider.
     */
    private final DeviceConfigModule deviceConfigModule;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Boolean> clearUniqueAppIdProvider;

    private Provider<Context> provideContextProvider;

    private Provider<WPLogger> getLoggerProvider;

    private Provider<RetrofitBuilder> getRetrofitBuilderProvider;

    private Provider<FileManager> getFileManagerProvider;

    private Provider<DefaultActionProvider> getDefaultActionsProvider;

    private Provider<ServersProvider> getServersProvider;

    private Provider<Store> getStoreProvider;

    private Provider<SharedPreferencesCounter> getExitCounterProvider;

    private Provider<SharedPreferencesCounter> getHintCounterProvider;

    private Provider<PatternValueHolder> getPatternValueHolderProvider;

    private Provider<AdsPatternShowProvider> getAdsPatternProvider;

    private Provider<AdsTimeProvider> getAdsTimeProvider;

    /**
     * These four interceptor-set providers are the only ones not wrapped in DoubleCheck, so each
     * get() on them builds a fresh set.
     */
    private Provider<Set<Interceptor>> emptyNetworkInterceptorsProvider;

    private Provider<Set<Interceptor>> namedSetOfInterceptorProvider;

    private Provider<Set<Interceptor>> emptyInterceptorsProvider;

    private Provider<Set<Interceptor>> namedSetOfInterceptorProvider2;

    private Provider<HttpClientProvider> getHttpClientProvider;

    private Provider<DeviceConfig> getDeviceConfigProvider;

    private Provider<String> getUniqueAppIdProvider;

    private AppComponentImpl(AppModule appModule, FileManagerModule fileManagerModule,
        AdsConfigModule adsConfigModule, StoreModule storeModule, NetworkModule networkModule,
        DeviceConfigModule deviceConfigModule, Application application) {
      this.deviceConfigModule = deviceConfigModule;
      // Every provider is set up eagerly here, but none of the objects they supply exists until
      // something first asks for it.
      initialize(appModule, fileManagerModule, adsConfigModule, storeModule, networkModule, deviceConfigModule, application);
    }

    private void initialize(final AppModule appModule, final FileManagerModule fileManagerModule,
        final AdsConfigModule adsConfigModule, final StoreModule storeModule,
        final NetworkModule networkModule, final DeviceConfigModule deviceConfigModule,
        final Application application) {
      // DoubleCheck.provider memoizes the wrapped factory: the first get() creates the value under
      // a lock and later calls return that same instance. Order matters in this method, because a
      // provider field must be assigned before it is passed to a later factory; otherwise the
      // later factory would receive null. The logger comes first because both ads providers take
      // it.
      this.getLoggerProvider = DoubleCheck.provider(AdsConfigModule_GetLoggerFactory.create(adsConfigModule));
      this.getAdsPatternProvider = DoubleCheck.provider(AdsConfigModule_GetAdsPatternProviderFactory.create(adsConfigModule, getLoggerProvider));
      this.getAdsTimeProvider = DoubleCheck.provider(AdsConfigModule_GetAdsTimeProviderFactory.create(adsConfigModule, getLoggerProvider));
      this.emptyNetworkInterceptorsProvider = NetworkModule_EmptyNetworkInterceptorsFactory.create(networkModule);
      // builder(0, 1) sizes the factory for no single-element providers and one collection
      // provider, so the resulting set holds exactly the contents of the module's
      // network-interceptor set. The plain interceptor set two lines below is built the same way.
      this.namedSetOfInterceptorProvider = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(emptyNetworkInterceptorsProvider).build();
      this.emptyInterceptorsProvider = NetworkModule_EmptyInterceptorsFactory.create(networkModule);
      this.namedSetOfInterceptorProvider2 = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(emptyInterceptorsProvider).build();
      // The HTTP client takes both merged sets, and the Retrofit builder below takes this cached
      // client, so the cached Retrofit builder always wraps this one client.
      this.getHttpClientProvider = DoubleCheck.provider(NetworkModule_GetHttpClientFactory.create(networkModule, namedSetOfInterceptorProvider, namedSetOfInterceptorProvider2));
      this.getRetrofitBuilderProvider = DoubleCheck.provider(NetworkModule_GetRetrofitBuilderFactory.create(networkModule, getHttpClientProvider));
      this.getDefaultActionsProvider = DoubleCheck.provider(AppModule_GetDefaultActionsFactory.create(appModule));
      // Wraps the builder's Application so it always returns that same instance. It must be
      // assigned before the Context provider that follows, which depends on it.
      this.applicationProvider = InstanceFactory.create(application);
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
      // Device config, unique app id, its clear operation, the file manager, servers and the store
      // all draw on the one cached Context.
      this.getDeviceConfigProvider = DoubleCheck.provider(DeviceConfigModule_GetDeviceConfigProviderFactory.create(deviceConfigModule, provideContextProvider));
      this.getUniqueAppIdProvider = DoubleCheck.provider(DeviceConfigModule_GetUniqueAppIdFactory.create(deviceConfigModule, provideContextProvider));
      // Because this provider is cached, the factory runs only once. Later clearUniqueAppId()
      // calls return that first boolean without calling the factory again.
      this.clearUniqueAppIdProvider = DoubleCheck.provider(DeviceConfigModule_ClearUniqueAppIdFactory.create(deviceConfigModule, provideContextProvider));
      this.getFileManagerProvider = DoubleCheck.provider(FileManagerModule_GetFileManagerFactory.create(fileManagerModule, provideContextProvider));
      this.getServersProvider = DoubleCheck.provider(AppModule_GetServersProviderFactory.create(appModule, provideContextProvider));
      this.getStoreProvider = DoubleCheck.provider(StoreModule_GetStoreFactory.create(storeModule, provideContextProvider));
      // The exit counter, hint counter and pattern holder each receive the same cached Store
      // instance.
      this.getExitCounterProvider = DoubleCheck.provider(AppModule_GetExitCounterFactory.create(appModule, getStoreProvider));
      this.getHintCounterProvider = DoubleCheck.provider(AppModule_GetHintCounterFactory.create(appModule, getStoreProvider));
      this.getPatternValueHolderProvider = DoubleCheck.provider(AppModule_GetPatternValueHolderFactory.create(appModule, getStoreProvider));
    }

    /**
     * Each accessor returns its provider's cached instance, so the first call creates the object
     * and later calls return the same one.
     */
    @Override
    public AdsPatternShowProvider getAdsPatternProvider() {
      return getAdsPatternProvider.get();
    }

    @Override
    public AdsTimeProvider getAdsTimeProvider() {
      return getAdsTimeProvider.get();
    }

    @Override
    public WPLogger getLogger() {
      return getLoggerProvider.get();
    }

    @Override
    public RetrofitBuilder getRetrofitBuilder() {
      return getRetrofitBuilderProvider.get();
    }

    @Override
    public DefaultActionProvider getDefaultActions() {
      return getDefaultActionsProvider.get();
    }

    @Override
    public DeviceConfig getDeviceConfigProvider() {
      return getDeviceConfigProvider.get();
    }

    @Override
    public String getDeviceLanguage() {
      // Uncached, unlike the other accessors: the module's method runs again on every call.
      return DeviceConfigModule_GetDeviceLanguageFactory.getDeviceLanguage(deviceConfigModule);
    }

    @Override
    public String getUniqueAppId() {
      return getUniqueAppIdProvider.get();
    }

    @Override
    public boolean clearUniqueAppId() {
      // Unboxes the cached Boolean from the provider.
      return clearUniqueAppIdProvider.get();
    }

    @Override
    public FileManager getFileManager() {
      return getFileManagerProvider.get();
    }

    @Override
    public ServersProvider getServersProvider() {
      return getServersProvider.get();
    }

    @Override
    public void inject(SplashscreenActivity splashScreenActivity) {
      // Delegates to the private helper and discards its return value.
      injectSplashscreenActivity(splashScreenActivity);
    }

    @Override
    public SharedPreferencesCounter getExitCounter() {
      return getExitCounterProvider.get();
    }

    @Override
    public SharedPreferencesCounter getHintCounter() {
      return getHintCounterProvider.get();
    }

    @Override
    public PatternValueHolder getPatternValueHolder() {
      return getPatternValueHolderProvider.get();
    }

    /**
     * Sets the activity's servers-provider member from the cached provider, so the activity holds
     * the same instance that getServersProvider() returns.
     */
    private SplashscreenActivity injectSplashscreenActivity(
        SplashscreenActivity instance) {
      SplashscreenActivity_MembersInjector.injectServersProvider(instance, getServersProvider.get());
      return instance;
    }
  }
}
