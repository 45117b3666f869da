package com.p435465329.rxk.utils

import android.content.Context
import android.content.Intent

object ShareUtil {
    /**
     * Offers the text to other apps through the system chooser, headed by title. Does nothing when
     * context is null.
     */
    fun share(context: Context?, text: String, title: String) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
