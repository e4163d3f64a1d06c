/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.logic.impl.ListAdapter),
 * written from its callers: holds a list of values and tells its DataSetObservers when it changes.
 */
package com.obsavo.android.logic.impl

import android.database.DataSetObservable
import android.database.DataSetObserver

open class ListAdapter<T> {
    private val observable = DataSetObservable()
    private val values = ArrayList<T>()

    /** Replaces the held values and notifies the observers. */
    fun fillValue(list: List<T>) {
        values.clear()
        values.addAll(list)
        observable.notifyChanged()
    }

    val count: Int
        get() = values.size

    fun getItem(position: Int): T = values[position]

    fun registerObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    fun unregisterObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}
