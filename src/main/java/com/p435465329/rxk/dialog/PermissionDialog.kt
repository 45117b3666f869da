/*
 * Shows a bottom-anchored permission prompt whose title, message and positive-button text come
 * from chained setters. onCreate inflates the layout, looks up the views, copies the stored
 * strings into them and wires both buttons to the listener. show() copies the strings again, so
 * values set after the first display appear on the next show. Neither button closes the dialog:
 * the listener receives the dialog and decides.
 */
package com.p435465329.rxk.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.p435465329.rxk.R

class PermissionDialog(context: Context?) : AlertDialog(context, R.style.bottomDialog) {
    private var posBtn: Button? = null
    private var negBtn: Button? = null
    private var titleTx: TextView? = null
    private var infoTx: TextView? = null
    private var pos: String? = null
    private var info: String? = null
    private var title: String? = null
    private var onClickBtnListener: OnClickBtnListener? = null
    /**
     * Defaults to true, so back presses and outside taps dismiss the dialog unless
     * setPermCancelable(false) is called.
     */
    private var isCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_permission_layout)
        window?.setGravity(Gravity.BOTTOM)
        // initView must run first: initData and initEvent read the view fields it fills, and would
        // do nothing while those are null.
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        posBtn?.setOnClickListener {
            onClickBtnListener?.onPosClick(this)
        }
        negBtn?.setOnClickListener {
            onClickBtnListener?.onNegClick(this)
        }
    }

    /**
     * A null string leaves the layout's own text in place, and the negative button always keeps
     * its layout text.
     */
    private fun initData() {
        pos?.let {
            posBtn?.let { button ->
                button.text = it
            }
        }
        title?.let {
            titleTx?.let { textView ->
                textView.text = it
            }
        }
        info?.let {
            infoTx?.let { textView ->
                textView.text = it
            }
        }
        setCancelable(isCancel)
    }

    private fun initView() {
        posBtn = findViewById(R.id.perm_d_pos)
        negBtn = findViewById(R.id.perm_d_neg)
        titleTx = findViewById(R.id.perm_d_title)
        infoTx = findViewById(R.id.perm_d_info)
    }

    /**
     * On first use super.show() creates the views through onCreate, so the initData call
     * afterwards finds them and applies any setter changes made since creation.
     */
    override fun show() {
        super.show()
        initData()
    }

    fun setPermTitle(title: String?): PermissionDialog {
        this.title = title
        return this
    }

    fun setPermInfo(info: String?): PermissionDialog {
        this.info = info
        return this
    }


    fun setPermPos(pos: String?): PermissionDialog {
        this.pos = pos
        return this
    }

    fun setOnClickBtnListener(onClickBtnListener: OnClickBtnListener): PermissionDialog {
        this.onClickBtnListener = onClickBtnListener
        return this
    }


    interface OnClickBtnListener {
        fun onPosClick(permissionDialog: PermissionDialog)
        fun onNegClick(permissionDialog: PermissionDialog)
    }

    fun setPermCancelable(cancelable: Boolean): PermissionDialog {
        isCancel = cancelable
        return this
    }
}
