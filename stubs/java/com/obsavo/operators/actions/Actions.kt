/*
 * Stand-in for the operators library (com.obsavo.operators.actions), written from its callers:
 * actions that run with or without a parameter, and the operators that compose them.
 */
package com.obsavo.operators.actions

import com.obsavo.operators.modernEventBus.EventObserver
import com.obsavo.operators.modernEventBus.EventPropagator

fun interface ParametrizedAction<T> {
    fun execute(param: T)
}

/** An action without a parameter; it also accepts (and ignores) any parameter. */
fun interface Action : ParametrizedAction<Any?> {
    fun execute()

    override fun execute(param: Any?) = execute()
}

object Actions {
    /** Runs [action] with the value that [param] gives at the moment of running. */
    fun <T> withDynamicParam(action: ParametrizedAction<T>, param: () -> T) = Action { action.execute(param()) }
}

/** Runs this action, then [other], both with the same parameter. */
infix fun <T> ParametrizedAction<T>.and(other: ParametrizedAction<in T>) = ParametrizedAction<T> {
    execute(it)
    other.execute(it)
}

/** Runs this block, then [other] with the parameter. */
infix fun <T> (() -> Unit).and(other: ParametrizedAction<T>) = ParametrizedAction<T> {
    this()
    other.execute(it)
}

/** Binds [value] as the parameter. */
infix fun <T> ParametrizedAction<T>.withStatic(value: T) = Action { execute(value) }

/** Converts the parameter with [mapper] before running this action. */
fun <T, R> ParametrizedAction<R>.map(mapper: (T) -> R) = ParametrizedAction<T> { execute(mapper(it)) }

fun <T> ParametrizedAction<T>.asObserver() = EventObserver<T> { execute(it) }

fun <T> EventPropagator<T>.asAction() = ParametrizedAction<T> { propagate(it) }

/** Runs this action only when [condition] holds; [ConditionalAction.otherwise] names the alternative. */
fun <T> ParametrizedAction<T>.onlyIf(condition: (T) -> Boolean) = ConditionalAction(this, condition)

class ConditionalAction<T>(
    private val action: ParametrizedAction<T>,
    private val condition: (T) -> Boolean
) : ParametrizedAction<T> {
    private var alternative: ParametrizedAction<in T>? = null

    fun otherwise(other: ParametrizedAction<in T>): ConditionalAction<T> {
        alternative = other
        return this
    }

    override fun execute(param: T) {
        if (condition(param)) action.execute(param) else alternative?.execute(param)
    }
}
