/*
 * Builds and shows an exit confirmation dialog from the exit_with_rate layout. The close and
 * cancel buttons only dismiss it. The exit button and the release of the back key also finish the
 * activity. Tapping the rating image opens the app's market page before finishing. The click
 * listeners are attached before the dialog field is assigned, so they read the field through safe
 * calls at click time.
 */
package com.ixvovan.appcore.exit_views

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import android.view.KeyEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import com.ixvovan.appcore.R
import com.obsavo.wallpaper_support.actions.OpenAppInMarket

class ShowExitWithRate(activity: FragmentActivity) : ShowExitBase(activity) {
	private var dialog: AlertDialog? = null

	fun showExitWithRate() {
		val linearLayout = activity.layoutInflater.inflate(R.layout.exit_with_rate, null)
		val builder = AlertDialog.Builder(activity)

		linearLayout.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dialog?.dismiss() }
		linearLayout.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog?.dismiss() }
		linearLayout.findViewById<Button>(R.id.btn_exit).setOnClickListener {
			dialog?.dismiss()
			activity.finish()
		}

		linearLayout.findViewById<ImageView>(R.id.rate_view).setOnClickListener {
			OpenAppInMarket(activity).execute()
			dialog?.dismiss()
			activity.finish()
		}

		builder.setView(linearLayout)
		builder.setOnCancelListener {
			dialog?.dismiss()
		}
		// Inside this lambda, dialog is the DialogInterface passed in, not the field. Returning
		// false leaves the key event for the dialog's own handling as well.
		builder.setOnKeyListener { dialog, keyCode, event ->
			if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
				dialog?.dismiss()
				activity.finish()
			}
			return@setOnKeyListener false
		}
		dialog = builder.create()
		// The window exists only after create(), so its background is set between create() and
		// show().
		this.dialog?.window?.setBackgroundDrawableResource(R.drawable.exit_window_background)
		this.dialog?.show()
	}
}
