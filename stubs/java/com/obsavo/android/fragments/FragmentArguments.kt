/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.fragments argument
 * delegates), written from its callers: properties kept in the fragment's arguments Bundle under
 * the property name, so they survive recreation.
 */
@file:JvmName("FragmentArguments")

package com.obsavo.android.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private fun Fragment.argumentsForWrite(): Bundle = arguments ?: Bundle().also { arguments = it }

private class BundleArg<T>(
    private val read: Bundle.(String) -> T?,
    private val write: Bundle.(String, T) -> Unit
) : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.read(property.name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val bundle = thisRef.argumentsForWrite()
        if (value == null) bundle.remove(property.name) else bundle.write(property.name, value)
    }
}

fun stringArg(): ReadWriteProperty<Fragment, String?> =
    BundleArg({ getString(it) }, { key, value -> putString(key, value) })

@Suppress("DEPRECATION")
fun <T : Parcelable> parcelableArg(): ReadWriteProperty<Fragment, T?> =
    BundleArg({ getParcelable<T>(it) }, { key, value -> putParcelable(key, value) })

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> serializableArg(): ReadWriteProperty<Fragment, T?> =
    BundleArg({ getSerializable(it) as T? }, { key, value -> putSerializable(key, value as Serializable) })

/** Makes a nullable argument non-null: reading it before it was set throws. */
fun <T : Any> nonNull(delegate: ReadWriteProperty<Fragment, T?>): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            delegate.getValue(thisRef, property)
                ?: throw IllegalStateException("Argument '${property.name}' was not set")

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
            delegate.setValue(thisRef, property, value)
    }
