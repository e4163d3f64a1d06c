/*
 * Wires an exit screen that is already part of the activity's views. Exit finishes the activity,
 * cancel runs the onDismiss callback, and up to three suggestion image slots are filled from the
 * first three ad responses. With a null or shorter list, getOrNull yields null for the missing
 * positions.
 */
package com.ixvovan.appcore.exit_views

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.ixvovan.appcore.R
import com.ixvovan.core.models.response.AppAdResponse
import com.facebook.drawee.view.SimpleDraweeView
import com.obsavo.android.logic.actions.OpenUrlAction

class ShowExitWithSuggestion(activity: FragmentActivity, val onDismiss:() -> Unit)
	: ShowExitBase(activity) {
	fun showExitWithSuggestion(exitResponse: List<AppAdResponse>?) {
		activity.findViewById<View>(R.id.btn_exit).setOnClickListener { activity.finish() }
		activity.findViewById<View>(R.id.btn_cancel).setOnClickListener { onDismiss.invoke() }

		val suggestionLayout = activity.findViewById<LinearLayout>(R.id.suggestions)

		fillSuggestion(suggestionLayout, exitResponse?.getOrNull(0), R.id.imgAppAd1)
		fillSuggestion(suggestionLayout, exitResponse?.getOrNull(1), R.id.imgAppAd2)
		fillSuggestion(suggestionLayout, exitResponse?.getOrNull(2), R.id.imgAppAd3)
	}

	/**
	 * A slot whose id is not found under the given view is skipped. A non-null response loads
	 * mImageURL and makes a tap open mLink and finish the activity. A null response hides the slot
	 * with GONE.
	 */
	private fun fillSuggestion(view: View, response: AppAdResponse?, itemId: Int) {
		val item = view.findViewById<SimpleDraweeView>(itemId)
		if (item != null) {
			if (response != null) {
				item.setImageURI(response.mImageURL)
				item.setOnClickListener({ _ ->
					OpenUrlAction(activity).execute(response.mLink)
					activity.finish()
				})
			} else {
				item.visibility = View.GONE
			}
		}
	}
}
