/*
 * AlertDialog with a custom layout whose texts and button labels are given through chained
 * setters. The setters only store strings. onCreate looks up the views, applies the stored values
 * and wires the buttons, and show() applies them again so that setter calls made between showings
 * take effect. Button clicks go only to the optional OnClickBottomListener, so the dialog stays
 * open unless that listener closes it.
 */
package com.p435465329.rxk.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.p435465329.rxk.R

class CustomDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    /**
     * Divider between the two buttons; it is hidden together with the negative button in single
     * mode.
     */
    private var columnLineView: View? = null
    private var negativeBtn: AppCompatButton? = null
    private var positiveBtn: AppCompatButton? = null
    private var messageTv: TextView? = null
    private var titleTv: TextView? = null
    private var subTitleTv: TextView? = null

    private var title: String? = null

    private var message: String? = null
    private var positive: String? = null
    private var negtive: String? = null

    /**
     * Filled by setMessageInfo and shown in the sub_title view.
     */
    private var subTitle: String? = null

    private var onClickBottomListener: OnClickBottomListener? = null

    /**
     * When true, only the positive button is shown.
     */
    private var isSingle: Boolean = false

    /**
     * initView must run first, because initData and initEvent use the view fields it fills. Before
     * that the fields are null, and the ?. calls would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_dialog_layout)
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        // The listener is read at click time, so it can also be set after the dialog is shown.
        positiveBtn?.setOnClickListener {
            if (null != onClickBottomListener) {
                onClickBottomListener!!.onPositiveClick(this)
            }
        }
        negativeBtn?.setOnClickListener {
            if (null != onClickBottomListener) {
                onClickBottomListener!!.onNegativeClick(this)
            }
        }
    }

    private fun initData() {
        // A null or empty title hides the title view completely.
        if (!TextUtils.isEmpty(title)) {
            titleTv?.text = title
            titleTv?.visibility = View.VISIBLE
        } else {
            titleTv?.visibility = View.GONE
        }
        // An empty message leaves the text that the layout or an earlier call set.
        if (!TextUtils.isEmpty(message)) {
            messageTv?.text = message
        }
        // Empty labels fall back to the dialog_ok and cancel string resources.
        if (!TextUtils.isEmpty(positive)) {
            positiveBtn?.text = positive
        } else {
            positiveBtn?.text = context.resources.getString(R.string.dialog_ok)
        }
        if (!TextUtils.isEmpty(negtive)) {
            negativeBtn?.text = negtive
        } else {
            negativeBtn?.text = context.resources.getString(R.string.cancel)
        }
        // Single mode hides the negative button and the divider; turning it off shows both again.
        if (isSingle) {
            columnLineView?.visibility = View.GONE
            negativeBtn?.visibility = View.GONE
        } else {
            negativeBtn?.visibility = View.VISIBLE
            columnLineView?.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv?.visibility = View.VISIBLE
            subTitleTv?.text = subTitle
        } else {
            subTitleTv?.visibility = View.GONE
        }
    }

    private fun initView() {
        columnLineView = findViewById(R.id.column_line)
        titleTv = findViewById(R.id.dialog_title)
        messageTv = findViewById(R.id.dialog_message)
        negativeBtn = findViewById(R.id.dialog_negative)
        positiveBtn = findViewById(R.id.dialog_positive)
        subTitleTv = findViewById(R.id.sub_title)
    }

    /**
     * On the first showing, super.show() triggers onCreate, so initData runs twice. On later
     * showings this call is the only one that pushes setter changes into the views.
     */
    override fun show() {
        super.show()
        initData()
    }

    fun setOnClickBottomListener(onClickBottomListener: OnClickBottomListener): CustomDialog {
        this.onClickBottomListener = onClickBottomListener
        return this
    }

    fun setMyTitle(title: String?): CustomDialog {
        this.title = title
        return this
    }

    fun setMyMessage(msg: String?): CustomDialog {
        message = msg
        return this
    }

    fun setPositive(string: String?): CustomDialog {
        positive = string
        return this
    }

    fun setNegative(string: String?): CustomDialog {
        negtive = string
        return this
    }

    fun setSingle(isSingle: Boolean): CustomDialog {
        this.isSingle = isSingle
        return this
    }

    /**
     * Sets the subtitle, not the message view.
     */
    fun setMessageInfo(string: String?): CustomDialog {
        subTitle = string
        return this
    }

    /**
     * Both callbacks receive the dialog, so the listener can dismiss it.
     */
    interface OnClickBottomListener {
        fun onPositiveClick(customDialog: CustomDialog)
        fun onNegativeClick(customDialog: CustomDialog)
    }
}
