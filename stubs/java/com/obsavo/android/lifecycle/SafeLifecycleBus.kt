/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android lifecycle bus), written from
 * its callers: follows a LifecycleOwner and runs work only while that lifecycle is at least
 * started (and never after it is destroyed).
 */
package com.obsavo.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class SafeLifecycleBus(private val owner: LifecycleOwner) {

    /** True while the owner is started or resumed. */
    val isActive: Boolean
        get() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Runs [block] when the lifecycle allows it; returns whether it ran. */
    fun runIfActive(block: () -> Unit): Boolean {
        if (!isActive) return false
        block()
        return true
    }
}
