/*
 * Stand-in for the obsavo Android helper library
 * (com.obsavo.android.logic.initializers.InitializerManger), written from its callers: collects
 * setup steps on views (actions, click handlers, list fillers) and runs them, in the order added,
 * when the owner calls execute() once its view exists.
 */
package com.obsavo.android.logic.initializers

import android.view.View
import com.obsavo.android.logic.impl.ListAdapter
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider

class InitializerManger {
    private val steps = mutableListOf<() -> Unit>()

    /** Runs [action] on the provided view. */
    fun <V : View> add(action: ParametrizedAction<in V>, viewProvider: ViewProvider<V>) {
        steps.add { action.execute(viewProvider.view) }
    }

    fun addAction(action: Action) {
        steps.add { action.execute() }
    }

    /** Makes a click on the provided view run [action] with that view. */
    fun <V : View> addOnClick(action: ParametrizedAction<in V>, viewProvider: ViewProvider<V>) {
        steps.add {
            val view = viewProvider.view
            view.setOnClickListener { action.execute(view) }
        }
    }

    /** Fills [adapter] with the list that [provider] gives. */
    fun <T> addFillers(adapter: ListAdapter<T>, provider: () -> List<T>) {
        steps.add { adapter.fillValue(provider()) }
    }

    /** Runs every collected step once, in the order they were added. */
    fun execute() {
        val toRun = steps.toList()
        steps.clear()
        toRun.forEach { it() }
    }
}
