package com.p435465329.rxk.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyUtil {
    /**
     * Puts the text on the clipboard as plain text.
     */
    fun copy(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
