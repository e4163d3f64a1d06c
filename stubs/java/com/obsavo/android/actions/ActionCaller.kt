/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.actions), written from its
 * callers: an ActionCaller starts something from an activity (an activity for a result, a
 * permission request) and turns the answer into its result; ActionCallerCreatorImpl runs one per
 * parameter through the LogicHelper's ActionProvider and hands the result to onResult.
 */
package com.obsavo.android.actions

import android.app.Activity
import android.content.Intent
import com.obsavo.android.modern.logic.ActionProvider
import com.obsavo.operators.actions.ParametrizedAction

interface ActionCaller<R> {
    /** Starts the call from [activity] under [requestCode]. */
    fun call(activity: Activity, requestCode: Int)

    /** The result of the activity that call() started for a result. */
    fun resultFromActivity(resultCode: Int, data: Intent?): R = throw UnsupportedOperationException()

    /** The result of the permission request that call() made. */
    fun resultFromPermissions(permissions: Array<out String>, grantResults: IntArray): R =
        throw UnsupportedOperationException()
}

class ActionCallerCreatorImpl<T, R>(
    private val actionProvider: ActionProvider,
    private val creator: (T) -> ActionCaller<R>,
    private val requestCode: Int
) : ParametrizedAction<T> {
    private var resultBlock: ((R) -> Unit)? = null

    /** Sets what receives the result of each call; returns this action. */
    fun onResult(block: (R) -> Unit): ActionCallerCreatorImpl<T, R> {
        resultBlock = block
        return this
    }

    override fun execute(param: T) {
        actionProvider.call(creator(param), requestCode) { resultBlock?.invoke(it) }
    }
}
