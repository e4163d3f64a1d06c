/*
 * Supplies this app's singleton bindings: the Application as Context, a ServersProviderImpl, two
 * named preference counters, a PatternValueHolder over the Store and an AppDefaultActionProvider.
 */
package com.ixvovan.appcore.dagger

import android.app.Application
import android.content.Context
import com.ixvovan.appcore.PatternValueHolder
import com.obsavo.android.dagger.DefaultActionProvider
import com.obsavo.android.dagger.Store
import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application
    }

    @Provides
    @Singleton
    fun getServersProvider(context: Context) : ServersProvider {
        return ServersProviderImpl(context)
    }

    /**
     * substring(0, 4) gives the counter names "EXIT" and "HINT", while the Named qualifiers use
     * the full constants.
     */
    @Provides @Singleton @Named(EXIT_COUNTER) fun getExitCounter(store: Store) = SharedPreferencesCounter(EXIT_COUNTER.substring(0, 4), store)
    @Provides @Singleton @Named(HINT_COUNTER) fun getHintCounter(store: Store) = SharedPreferencesCounter(HINT_COUNTER.substring(0, 4), store)

    @Provides @Singleton fun getPatternValueHolder(store: Store): PatternValueHolder {
        return PatternValueHolder(store)
    }


    @Provides @Singleton fun getDefaultActions() : DefaultActionProvider = AppDefaultActionProvider()
}
