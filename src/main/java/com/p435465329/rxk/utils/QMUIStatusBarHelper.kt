package com.p435465329.rxk.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object QMUIStatusBarHelper {
    /**
     * Lays the activity's content out under a transparent status bar.
     */
    @Suppress("DEPRECATION")
    fun translucent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
