/*
 * Counts clicks and, on every tenth one, shows a long toast listing the chosen server's address
 * and, for each serverTimes entry, its key with the second value of its pair.
 */
package com.ixvovan.appcore.fragments

import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ixvovan.appcore.dagger.getDaggerAppComponent

import java.util.concurrent.atomic.AtomicInteger

class FavoriteClickListener(private val fragmentActivity: FragmentActivity) : View.OnClickListener {
	private val counter = AtomicInteger(0)

	override fun onClick(view: View?) {
		// Because the count is incremented first, toasts appear at counts 10, 20, 30 and so on.
		// The count is kept per listener instance.
		if (counter.incrementAndGet() % 10 == 0) {
			val logHeader = StringBuilder()
			val serversProvider = getDaggerAppComponent().serversProvider
			val chosenServer = serversProvider.currentServer
			if (chosenServer != null) {
				logHeader.append("wybrany: ${chosenServer.address}")
				logHeader.appendLine()
			}
			val serverTimes = serversProvider.serverTimes
			if (serverTimes != null) {
				serverTimes.entries.forEach { entry ->
					val address = entry.key
					val time = entry.value.second
					logHeader.append("$address : $time")
					logHeader.appendLine()
				}
			}
			Toast.makeText(fragmentActivity, logHeader.toString(), Toast.LENGTH_LONG).show()
		}
	}
}
