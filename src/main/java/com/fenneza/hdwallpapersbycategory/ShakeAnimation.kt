/*
 * Wobbles a view's rotation after the animation this listener is attached to ends; the other
 * callbacks do nothing.
 */
package com.fenneza.hdwallpapersbycategory

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ShakeAnimation(val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Ends at 0 degrees over 300 ms, so the view comes to rest upright.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 40.0f, -20.0f, 0.0f).setDuration(300).start()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
