/*
 * Stand-in for the operators library (com.obsavo.operators.modernEventBus), written from its
 * callers: buses that deliver each event to every registered observer whose filter matches.
 */
package com.obsavo.operators.modernEventBus

fun interface EventObserver<T> {
    fun onEvent(event: T)
}

interface EventPropagator<T> {
    fun propagate(event: T)
}

interface EventBusRegistrant<T> {
    fun register(observer: EventObserver<T>)
    fun unregister(observer: EventObserver<T>)
}

interface FilterableEventBus<T> : EventBusRegistrant<T>, EventPropagator<T> {
    fun register(filter: (T) -> Boolean, observer: EventObserver<T>)
}

open class SimpleEventBus<T> : FilterableEventBus<T> {
    private val observers = mutableListOf<Pair<(T) -> Boolean, EventObserver<T>>>()

    override fun register(observer: EventObserver<T>) = register({ true }, observer)

    override fun register(filter: (T) -> Boolean, observer: EventObserver<T>) {
        observers.add(filter to observer)
    }

    override fun unregister(observer: EventObserver<T>) {
        observers.removeAll { it.second == observer }
    }

    override fun propagate(event: T) {
        // A copy, so an observer may register or unregister while the event is delivered.
        observers.toList().forEach { (filter, observer) -> if (filter(event)) observer.onEvent(event) }
    }
}
