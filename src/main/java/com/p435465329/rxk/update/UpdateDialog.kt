/*
 * Shows an update prompt whose message is the attached bean's ModifyContent, with buttons to close
 * it, open this app's store page, or open a developer page. Callers attach the bean with
 * setUpdateBean before calling show. show copies the text into the view only after super.show(),
 * which runs onCreate on first display, and onCreate is where the message view is found.
 */
package com.p435465329.rxk.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.ToastUtil

class UpdateDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var upDateBean: UpDateBean? = null
    private var messageText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        // Views can only be found after setContentView, so messageText stays null until the dialog
        // is first shown.
        messageText = findViewById(R.id.dialog_message)
        // The later button closes the dialog without any other action.
        val laterBtn = findViewById<Button>(R.id.dialog_cancel)
        laterBtn?.setOnClickListener {
            dismiss()
        }
        val marketBtn = findViewById<Button>(R.id.dialog_market)
        marketBtn?.setOnClickListener {
            // The store page is chosen by this app's own package name; if no app can open it, a
            // toast reports that instead.
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // The dialog is dismissed before the launch, so it closes even when no store app
                // is found.
                dismiss()
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(context.getString(R.string.no_market))
            }
        }
        val link = findViewById<Button>(R.id.dialog_link)
        link?.setOnClickListener {
            dismiss()
            //点击开发者链接
            try {
                val uri = Uri.parse("https://www.app-developer.example/app?package=latlon")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // If no app can open this page, the failure is ignored and nothing is shown.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    fun setUpdateBean(upDateBean: UpDateBean): UpdateDialog {
        this.upDateBean = upDateBean
        return this
    }

    override fun show() {
        super.show()
        // Setting the text here, not in onCreate, lets a bean attached after creation still appear
        // on the next show; a null bean or content leaves the text empty.
        messageText?.text = upDateBean?.ModifyContent
    }
}
