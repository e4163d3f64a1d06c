package com.ixvovan.appcore.managers

import android.content.Context
import com.google.gson.Gson
import com.ixvovan.core.models.response.ServerResponse
import com.obsavo.android.dagger.Store

/**
 * Keeps the last chosen server in the app's preferences as Gson JSON, so the next start begins
 * with it.
 */
object PrefsManager {
    private const val LAST_SERVER = "LAST_SERVER_RESPONSE"
    private val gson = Gson()

    fun saveLastServerResponse(context: Context, address: ServerResponse.ServerAddress) {
        Store(context).sharedPreferences.edit()
            .putString(LAST_SERVER, gson.toJson(address))
            .apply()
    }

    /**
     * Null when nothing was saved or the saved JSON can't be read.
     */
    fun getLastServerResponse(context: Context): ServerResponse.ServerAddress? {
        val json = Store(context).sharedPreferences.getString(LAST_SERVER, null) ?: return null
        return try {
            gson.fromJson(json, ServerResponse.ServerAddress::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
