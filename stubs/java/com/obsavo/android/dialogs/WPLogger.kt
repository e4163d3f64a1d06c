/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dialogs.WPLogger), written
 * from its callers: logs messages through android.util.Log under its tag.
 */
package com.obsavo.android.dialogs

import android.util.Log

open class WPLogger(val tag: String) {
    open fun log(message: String) {
        Log.d(tag, message)
    }
}
