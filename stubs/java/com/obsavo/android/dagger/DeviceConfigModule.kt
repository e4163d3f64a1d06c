/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger.DeviceConfigModule),
 * written from its callers: the device description, the device language and a unique app id kept
 * in the app's preferences.
 */
package com.obsavo.android.dagger

import android.content.Context
import com.obsavo.android.DeviceConfig
import dagger.Module
import dagger.Provides
import java.util.Locale
import java.util.UUID
import javax.inject.Singleton

@Module
class DeviceConfigModule {
    @Provides
    @Singleton
    fun getDeviceConfigProvider(context: Context): DeviceConfig = DeviceConfig.from(context)

    @Provides
    fun getDeviceLanguage(): String = Locale.getDefault().language

    /** The id stored in preferences; a new random one is stored when there is none. */
    @Provides
    @Singleton
    fun getUniqueAppId(context: Context): String {
        val preferences = Store(context).sharedPreferences
        preferences.getString(UNIQUE_APP_ID_KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(UNIQUE_APP_ID_KEY, id).apply()
        return id
    }

    /** Drops the stored id; true when the preferences were written. */
    @Provides
    fun clearUniqueAppId(context: Context): Boolean =
        Store(context).sharedPreferences.edit().remove(UNIQUE_APP_ID_KEY).commit()

    companion object {
        const val UNIQUE_APP_ID_KEY = "UNIQUE_APP_ID"
    }
}
