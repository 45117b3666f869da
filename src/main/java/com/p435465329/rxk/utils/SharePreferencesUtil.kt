package com.p435465329.rxk.utils

import android.content.Context

/**
 * Settings kept in one private preferences file.
 */
object SharePreferencesUtil {
    private const val FILE_NAME = "rxk_settings"

    fun getBooleanSharePreferences(context: Context, key: String, defValue: Boolean): Boolean {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(key, defValue)
    }

    fun setBooleanSharePreferences(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(key, value).apply()
    }

    fun getIntSharePreferences(context: Context, key: String, defValue: Int): Int {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getInt(key, defValue)
    }

    fun setIntSharePreferences(context: Context, key: String, value: Int) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putInt(key, value).apply()
    }
}
