package com.p435465329.rxk.ad

import com.qq.e.comm.compliance.DownloadConfirmListener

/**
 * Download confirmation for GDT ads that download an app when clicked.
 */
object DownloadConfirmHelper {
    /**
     * Whether the custom confirmation listener is attached to ads. Off, so the SDK's own
     * confirmation applies.
     */
    const val USE_CUSTOM_DIALOG = false

    /**
     * Confirms the download straight away, without showing a dialog of its own.
     */
    val DOWNLOAD_CONFIRM_LISTENER = DownloadConfirmListener { _, _, _, callBack ->
        callBack.onConfirm()
    }
}
