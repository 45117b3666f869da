/*
 * Shows two kinds of dialog: a copy dialog whose positive button puts the message on the clipboard
 * and confirms with a toast, and a search-info dialog built from a SearchBean. Both return without
 * showing anything when the context is null.
 */
package com.p435465329.rxk.utils

import android.content.Context
import com.p435465329.rxk.R
import com.p435465329.rxk.dialog.CustomDialog
import com.p435465329.rxk.dialog.SearchInfoDialog
import com.p435465329.rxk.ui.search.SearchBean

object DialogUtil {
    fun showCopyDialog(
        context: Context?, title: String?, message: String?,
        messageInfo: String? = null
    ) {
        if (context == null) return
        // Only message is copied; title and messageInfo are just displayed.
        CustomDialog(context).setMyTitle(title).setMyMessage(message).setMessageInfo(messageInfo)
            .setPositive(context.resources.getString(R.string.action_copy))
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick(customDialog: CustomDialog) {
                    CopyUtil.copy(context, message)
                    customDialog.dismiss()
                    // The confirmation toast appears after the dialog has closed.
                    ToastUtil.showToast(context.resources.getString(R.string.copy_success))
                }

                // The negative button only closes the dialog, copying nothing.
                override fun onNegativeClick(customDialog: CustomDialog) {
                    customDialog.dismiss()
                }
            })
            .show()
    }

    /** The older name of showCopyDialog; older callers also pass a number as the message. */
    fun showToCopy(context: Context?, title: String?, message: Any?) =
        showCopyDialog(context, title, message?.toString())

    fun showSearchInfo(context: Context?, searchBean: SearchBean) {
        if (context == null) return
        SearchInfoDialog(context).setAddress(searchBean).show()
    }
}
