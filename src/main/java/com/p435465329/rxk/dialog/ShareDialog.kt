/*
 * Offers two ways to share the app: sending its own installed APK file, or sending a fixed text
 * link. onCreate points apkFile at the app's installed package, swaps the loading view for the
 * file's name and size, and wires both buttons. The APK button relies on apkFile having been set
 * by that first step.
 */
package com.p435465329.rxk.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.ToastUtil
import java.io.File

class ShareDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var apkFile: File? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        // Any exception in this block is swallowed: the loading view then stays visible and, if
        // apkFile was never assigned, the APK button shows the loading toast.
        kotlin.runCatching {
            apkFile = File(context.applicationInfo.sourceDir)
            findViewById<LinearLayoutCompat>(R.id.app_loading)?.visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.app_info)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.app_name)?.text = apkFile!!.name
            findViewById<TextView>(R.id.app_size)?.text =
                Formatter.formatFileSize(context, apkFile?.let { it.length() } ?: 0)
        }

        findViewById<Button>(R.id.share_apk)?.setOnClickListener {
            if (apkFile == null) {
                ToastUtil.showToast(context.getString(R.string.apk_loading))
                return@setOnClickListener
            }
            val uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        apkFile!!
                    )
                } else Uri.fromFile(apkFile)
            // If starting the chooser throws, the dialog stays open and a failure toast is shown;
            // dismiss runs only after startActivity returns.
            kotlin.runCatching {
                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "application/vnd.android.package-archive"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    context.startActivity(Intent.createChooser(this, apkFile!!.name))
                    dismiss()
                }
            }.onFailure {
                ToastUtil.showToast(context.getString(R.string.apk_share_failed))
            }
        }

        // Shares plain text through the system chooser and closes the dialog right after launching
        // it.
        findViewById<Button>(R.id.share_link)?.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, "https://share.example/app?package=latlon")
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_link)))
            dismiss()
        }
    }
}
