package com.ixvovan.appcore.exit_views

import androidx.fragment.app.FragmentActivity

/**
 * Base class for showing exit panels
 */
open class ShowExitBase(val activity: FragmentActivity)
