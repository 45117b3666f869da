/*
 * Reports whether the app holds a given permission, treating a null context as not granted.
 */
package com.p435465329.rxk.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    /**
     * 检查app是否有指定权限
     * @param context Context
     * @param permission 权限名
     * @return
     * true:有权限
     * false:无权限
     */
    @JvmStatic
    fun checkPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            return false
        }
        // Any result other than PERMISSION_GRANTED counts as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
