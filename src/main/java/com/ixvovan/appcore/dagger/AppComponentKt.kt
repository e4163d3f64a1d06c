/*
 * Exposes the app component by casting DaggerProvider's base component to AppComponent.
 */
@file:JvmName("AppComponentKt")

package com.ixvovan.appcore.dagger

import com.obsavo.android.dagger.DaggerProvider

const val EXIT_COUNTER = "EXIT_COUNTER"
const val HINT_COUNTER = "HINT_COUNTER"

fun getDaggerAppComponent() = DaggerProvider.baseComponent as AppComponent
/**
 * The JvmName keeps this getter from clashing with getDaggerAppComponent on the JVM.
 */
val daggerAppComponent: AppComponent @JvmName("daggerAppComponentProperty") get() = getDaggerAppComponent()
