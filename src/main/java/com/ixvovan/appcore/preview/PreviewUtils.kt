/*
 * Returns true when the device runs Android N (API 24) or later.
 */
package com.ixvovan.appcore.preview

import android.os.Build

fun isLockButtonEnabled() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
