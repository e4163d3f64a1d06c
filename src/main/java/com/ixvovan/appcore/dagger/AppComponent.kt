/*
 * Declares the app-wide Dagger singleton component built from AppModule and shared library
 * modules. It exposes the file manager, the two named preference counters, the servers provider
 * and the pattern value holder. By extending the ads, network, application-controller and
 * device-config interfaces, one object serves all of them. Code reaches it through
 * getDaggerAppComponent.
 */
package com.ixvovan.appcore.dagger

import android.app.Application
import com.ixvovan.appcore.PatternValueHolder
import com.ixvovan.appcore.SplashscreenActivity
import com.obsavo.android.dagger.BaseApplicationController
import com.obsavo.android.dagger.DeviceConfigComponent
import com.obsavo.android.dagger.DeviceConfigModule
import com.obsavo.android.dagger.StoreModule
import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import com.obsavo.wallpaper_support.dagger.AdsConfigComponent
import com.obsavo.wallpaper_support.dagger.AdsConfigModule
import com.obsavo.wallpaper_support.dagger.FileManagerModule
import com.obsavo.wallpaper_support.files.FileManager
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Named
import javax.inject.Singleton
import pl.obsavo.network.dagger.NetworkComponent
import pl.obsavo.network.dagger.NetworkModule

@Singleton
@Component(modules = [
    AppModule::class,
    AndroidInjectionModule::class,
    FileManagerModule::class,
    AdsConfigModule::class,
    StoreModule::class,
    NetworkModule::class,
    DeviceConfigModule::class
])

interface AppComponent : AdsConfigComponent, NetworkComponent, BaseApplicationController, DeviceConfigComponent {

    val fileManager: FileManager
    /**
     * These Named qualifiers must match the ones on AppModule's providers, or Dagger cannot
     * resolve the counters.
     */
    @get:Named("EXIT_COUNTER") val exitCounter : SharedPreferencesCounter
    @get:Named("HINT_COUNTER") val hintCounter : SharedPreferencesCounter
    val serversProvider: ServersProvider
    val patternValueHolder: PatternValueHolder

    /**
     * build() needs application() to have been called; fileModule and networkModule pass in
     * prebuilt module instances, while Dagger creates AppModule itself.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance fun application(app: Application): Builder
        fun fileModule(fileManagerModule: FileManagerModule): Builder
        fun networkModule(networkModule: NetworkModule): Builder
        fun build(): AppComponent
    }

    /**
     * Fills the injected members of SplashscreenActivity from this component.
     */
    fun inject(activity: SplashscreenActivity)
}
