/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.modern.logic), written from
 * its callers: LogicHelper bundles, for one activity, the ActionProvider (runs ActionCallers and
 * routes their answers back), the named request codes and the ActivityResultManager.
 */
package com.obsavo.android.modern.logic

import android.app.Activity
import android.content.Intent
import com.obsavo.android.actions.ActionCaller
import kotlin.reflect.KClass

class LogicHelper(activity: Activity) {
    val actionProvider = ActionProvider(activity)
    val namedProvider = NamedActionCodeProvider()
    val activityResultManager = ActivityResultManager()

    /** Routes an activity result; true when something waited for [requestCode]. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        activityResultManager.onActivityResult(requestCode, resultCode, data) ||
            actionProvider.onActivityResult(requestCode, resultCode, data)

    /** Routes a permission answer; true when something waited for [requestCode]. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        actionProvider.onRequestPermissionsResult(requestCode, permissions, grantResults)
}

/** Gives each class of action its own request code, the same one on every request. */
class NamedActionCodeProvider(private val firstCode: Int = 0x2000) {
    private val codes = LinkedHashMap<String, Int>()

    fun getNextActionCode(type: KClass<*>): Int = codes.getOrPut(type.java.name) { firstCode + codes.size }
}

/** Runs ActionCallers from its activity and delivers their answers to the waiting callbacks. */
class ActionProvider(val activity: Activity) {
    private class Pending<R>(val caller: ActionCaller<R>, val onResult: (R) -> Unit) {
        fun fromActivity(resultCode: Int, data: Intent?) = onResult(caller.resultFromActivity(resultCode, data))
        fun fromPermissions(permissions: Array<out String>, grantResults: IntArray) =
            onResult(caller.resultFromPermissions(permissions, grantResults))
    }

    private val pending = HashMap<Int, Pending<*>>()

    /** Starts [caller] under [requestCode]; its answer goes to [onResult]. */
    fun <R> call(caller: ActionCaller<R>, requestCode: Int, onResult: (R) -> Unit) {
        pending[requestCode] = Pending(caller, onResult)
        caller.call(activity, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val waiting = pending.remove(requestCode) ?: return false
        waiting.fromActivity(resultCode, data)
        return true
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val waiting = pending.remove(requestCode) ?: return false
        waiting.fromPermissions(permissions, grantResults)
        return true
    }
}

/** Starts activities for a result and hands each result to the callback given for its code. */
class ActivityResultManager {
    private val pending = HashMap<Int, (resultCode: Int, data: Intent?) -> Unit>()

    fun startForResult(activity: Activity, intent: Intent, requestCode: Int, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        pending[requestCode] = onResult
        activity.startActivityForResult(intent, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = pending.remove(requestCode) ?: return false
        callback(resultCode, data)
        return true
    }
}
