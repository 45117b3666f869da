/*
 * Keeps one Toast built by init and reuses it, so until init runs, showToast shows nothing.
 */
package com.p435465329.rxk.utils

import android.widget.Toast
import com.p435465329.rxk.MyApp

object ToastUtil {
    private var toast: Toast? = null
    fun init(myApp: MyApp) {
        toast = Toast.makeText(myApp, "", Toast.LENGTH_SHORT)
    }

    fun showToast(info: String?) {
        toast?.setText(info)
        toast?.show()
    }
}
