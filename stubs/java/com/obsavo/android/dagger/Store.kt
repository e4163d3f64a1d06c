/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger: Store, StoreModule),
 * written from its callers: Store wraps the app's default SharedPreferences file.
 */
package com.obsavo.android.dagger

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

class Store(context: Context) {
    /** The app's default preferences file (<package>_preferences). */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}

@Module
class StoreModule {
    @Provides
    @Singleton
    fun getStore(context: Context): Store = Store(context)
}
