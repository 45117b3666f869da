package com.p435465329.rxk.utils

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect

object CanvasUtil {
    /**
     * Converts dp to pixels with the display density.
     */
    fun dpToPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Width in pixels of the text's tight bounds when drawn with this paint.
     */
    fun getCharWidth(text: String, paint: Paint): Int {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width()
    }

    /**
     * Height in pixels of the text's tight bounds when drawn with this paint.
     */
    fun getCharHeight(text: String, paint: Paint): Int {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height()
    }
}
