/*
 * Runs a PingQuery for the given provider on the shared thread pool, so it can run alongside other
 * AsyncTasks.
 */
package com.ixvovan.appcore.actions.pings

import android.os.AsyncTask
import com.ixvovan.appcore.dagger.ServersProvider
import com.obsavo.operators.actions.ParametrizedAction

class BestServerAction : ParametrizedAction<ServersProvider> {

    override fun execute(param: ServersProvider) {
        PingQuery().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param)
    }

}
