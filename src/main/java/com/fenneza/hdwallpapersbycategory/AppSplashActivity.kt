/*
 * Splash screen whose loadSplash hook plays the animated preloader GIF with Glide, and whose
 * teardown releases the splash image before asking for garbage collection.
 */
package com.fenneza.hdwallpapersbycategory

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixvovan.appcore.R
import com.ixvovan.appcore.SplashscreenActivity

class AppSplashActivity : SplashscreenActivity() {
    private var imageSplash: ImageView? = null

    override fun loadSplash() {
        imageSplash = findViewById(R.id.imageSplash)
        val preloader: ImageView = findViewById(R.id.preloader)
        Glide.with(this).asGif().load(R.drawable.preloader).into(preloader)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the bitmap and dropping the view reference before gc() leaves nothing here
        // holding the splash image.
        imageSplash?.setImageBitmap(null)
        imageSplash = null

        Runtime.getRuntime().gc()
    }
}
