/*
 * Stand-in for the obsavo Android helper library
 * (com.obsavo.android.helpers.actions.SharedPreferencesCounter), written from its callers: a
 * counter kept under its key in the Store's preferences, so it survives restarts.
 */
package com.obsavo.android.helpers.actions

import com.obsavo.android.dagger.Store

class SharedPreferencesCounter(val key: String, private val store: Store) {

    /** The current count (0 when never raised). */
    val counter: Int
        get() = store.sharedPreferences.getInt(key, 0)

    /** Adds one to the stored count and returns the new value. */
    fun raiseCounter(): Int {
        val next = counter + 1
        store.sharedPreferences.edit().putInt(key, next).apply()
        return next
    }
}
