/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.dagger: component interfaces
 * and DaggerProvider), written from its callers.
 */
package com.obsavo.android.dagger

import com.obsavo.android.DeviceConfig
import com.obsavo.android.modern.logic.LogicHelper

/** Registers the actions every LogicActivity gets by default. */
interface DefaultActionProvider {
    fun getDafaultRegistredActions(logicHelper: LogicHelper)
}

interface BaseApplicationController {
    val defaultActions: DefaultActionProvider
}

interface DeviceConfigComponent {
    val deviceConfigProvider: DeviceConfig
    val deviceLanguage: String
    val uniqueAppId: String
    fun clearUniqueAppId(): Boolean
}

/** Holds the application's component so library code can reach it. */
object DaggerProvider {
    private var component: BaseApplicationController? = null

    fun initComponent(component: BaseApplicationController) {
        this.component = component
    }

    val baseComponent: BaseApplicationController
        get() = component ?: throw IllegalStateException("DaggerProvider.initComponent was not called")
}
