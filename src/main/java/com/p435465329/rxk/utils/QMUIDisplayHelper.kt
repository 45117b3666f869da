package com.p435465329.rxk.utils

import android.content.Context

object QMUIDisplayHelper {
    /**
     * Height of the display in pixels.
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
