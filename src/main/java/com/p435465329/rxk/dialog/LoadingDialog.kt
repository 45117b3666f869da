package com.p435465329.rxk.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lantevo.rxk.databinding.LoadingDialogBinding
import com.p435465329.rxk.R

/**
 * Shown while a lookup is running; the caller dismisses it when the answer arrives.
 */
class LoadingDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    /**
     * Only outside touches are turned off; the dialog stays cancelable, so the back key still
     * closes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoadingDialogBinding.inflate(layoutInflater).root)
        // A stray touch beside the dialog does not hide it while the lookup is still running.
        setCanceledOnTouchOutside(false)
    }
}
