/*
 * Stores and reads string values in the Store's SharedPreferences, keyed by pattern; an empty key
 * or an empty or null value is never saved.
 */
package com.ixvovan.appcore

import com.obsavo.android.dagger.Store

class PatternValueHolder(private val store: Store) {

    fun getValue(pattern: String): String? {
        return store.sharedPreferences.getString(pattern, null)
    }

    fun saveValue(pattern: String, value: String?){
        if(pattern.isEmpty()) return
        if(value == null || value.isEmpty()) return

        val editor = store.sharedPreferences.edit()
        editor.putString(pattern, value)
        editor.apply()
    }
}
