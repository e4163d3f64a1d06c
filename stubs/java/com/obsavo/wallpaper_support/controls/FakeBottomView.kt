/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.controls),
 * written from its callers: an empty view that takes the place of the navigation bar in a layout.
 */
package com.obsavo.wallpaper_support.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A plain empty view whose height is the navigation-bar height (0 when the system has none). */
class FakeBottomView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val navigationBarHeight: Int
        get() {
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            navigationBarHeight
        )
    }
}
