package com.p435465329.rxk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Placeholder ad identifiers and the names of the coordinate systems.
 */
object Convert {
    const val APPID = "YOUR_APP_ID"
    const val InsertId = "YOUR_INSERT_ID"
    const val SplashId = "YOUR_SPLASH_ID"
    const val NativeId = "YOUR_NATIVE_ID"

    const val WGS84 = "WGS84"
    const val GCJ02 = "GCJ02"

    const val BD09LL = "BD09LL"

    fun getWGS84(): String {
        return WGS84
    }

    fun getGCJ02(): String {
        return GCJ02
    }

    fun getBD09LL(): String {
        return BD09LL
    }

    /** The older name of ConvertUtil.formatDegree. */
    fun formatDegree(degree: Double?): String = ConvertUtil.formatDegree(degree)

    /** The older name of ConvertUtil.formatDu. */
    fun formatDu(degree: Double, min: Double, s: Double): Double = ConvertUtil.formatDu(degree, min, s)

    /** The time of a fix on the older home tab, e.g. 2024-01-01 12:30:05. */
    fun getNow(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

}
