/*
 * Stand-in for the obsavo Android helper library (com.obsavo.android.logic.actions), written from
 * its callers: toast, URL opening and visibility change actions.
 */
package com.obsavo.android.logic.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.obsavo.android.lifecycle.SafeLifecycleBus
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider

/** Shows a toast, only while [lifecycleBus] allows it. */
class ToastAction(private val context: Context, private val lifecycleBus: SafeLifecycleBus) :
    ParametrizedAction<ToastAction.ToastParam> {

    enum class ToastDuration(val length: Int) { SHORT(Toast.LENGTH_SHORT), LONG(Toast.LENGTH_LONG) }

    data class ToastParam(val text: String, val duration: ToastDuration)

    override fun execute(param: ToastParam) {
        lifecycleBus.runIfActive {
            Toast.makeText(context, param.text, param.duration.length).show()
        }
    }
}

/** Opens a URL with ACTION_VIEW; a null or blank URL, or no app to open it, does nothing. */
class OpenUrlAction(private val context: Context) : ParametrizedAction<String?> {
    override fun execute(param: String?) {
        if (param.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(param))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}

/** Sets the visibility of the provided view. */
class VisibilityChangeAction(private val viewProvider: ViewProvider<out View>) :
    ParametrizedAction<VisibilityChangeAction.Visibility> {

    enum class Visibility(val value: Int) {
        VISIBLE(View.VISIBLE), INVISIBLE(View.INVISIBLE), GONE(View.GONE)
    }

    override fun execute(param: Visibility) {
        viewProvider.view.visibility = param.value
    }
}
