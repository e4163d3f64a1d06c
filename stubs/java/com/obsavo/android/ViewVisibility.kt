/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android, view visibility helpers),
 * written from its callers: hide() sets GONE, show() sets VISIBLE, both as an extension and as a
 * plain function taking the view.
 */
@file:JvmName("ViewVisibility")

package com.obsavo.android

import android.view.View

@JvmName("hideExtension")
fun View.hide() {
    visibility = View.GONE
}

@JvmName("showExtension")
fun View.show() {
    visibility = View.VISIBLE
}

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()
