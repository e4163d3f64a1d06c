/*
 * Shows the privacy policy in a WebView: onCreate inflates the binding and sets its root as
 * content, then loadPrivacyPolicy reads the raw HTML, inserts the app name and loads the text.
 */
package com.fenneza.hdwallpapersbycategory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenneza.hdwallpapersbycategory.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : AppCompatActivity() {

    protected var binding: ActivityPrivacyPolicyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loadPrivacyPolicy()
    }

    private fun loadPrivacyPolicy() {
        // The bundled policy HTML carries an [app_namespace] placeholder for the app name
        val privacyPolicy: String = resources.openRawResource(
            com.ixvovan.appcore.R.raw.privacy_policy).bufferedReader().use{it.readText()}
            .replace("[app_namespace]", getString(com.ixvovan.appcore.R.string.app_name))
        // Relative links in the HTML resolve against the app's bundled assets; no history URL is
        // set.
        binding?.webView?.loadDataWithBaseURL("file:///android_asset/", privacyPolicy, "text/html", "UTF-8", null)
    }
}
