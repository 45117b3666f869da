/*
 * Gives the current time to the minute as yyyyMMddHHmm digits without separators, in the default
 * locale.
 */
package com.p435465329.rxk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    fun getStringDate(): String {
        val currentTime = Date()
        val formatter = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        return formatter.format(currentTime)
    }
}
