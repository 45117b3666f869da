package com.p435465329.rxk.city

import android.content.Context
import java.io.IOException

/** Reads a JSON asset as text. */
class GetJsonDataUtil {
    /** The whole asset; an empty string when it cannot be read. */
    fun getJson(context: Context?, fileName: String): String = try {
        // A null context also yields an empty string; use closes the stream.
        context?.assets?.open(fileName)?.bufferedReader()?.use { it.readText() } ?: ""
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
