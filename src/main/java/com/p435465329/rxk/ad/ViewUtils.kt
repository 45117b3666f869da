package com.p435465329.rxk.ad

import android.view.View
import android.view.ViewGroup

/**
 * Used before re-adding a view elsewhere, since a view may have only one parent.
 */
object ViewUtils {
    /**
     * Detaches the view from its parent; a view without a parent is left as it is.
     */
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
