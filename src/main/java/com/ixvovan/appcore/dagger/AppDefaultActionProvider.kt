/*
 * Registers no actions with the LogicHelper; AppModule binds it as the DefaultActionProvider.
 */
package com.ixvovan.appcore.dagger

import com.obsavo.android.dagger.DefaultActionProvider
import com.obsavo.android.modern.logic.LogicHelper

class AppDefaultActionProvider : DefaultActionProvider {

    override fun getDafaultRegistredActions(logicHelper: LogicHelper) {

    }
}
