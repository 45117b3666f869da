/*
 * Presents a non-cancelable privacy consent dialog whose body text embeds two tappable links, one
 * opening the agreement screen and one the privacy statement screen. onCreate builds the text from
 * a format string and the two document names, finds where each bracketed name sits, and attaches a
 * ClickableSpan there. The accept and decline buttons only forward to the listener set by
 * setOnClickBottomListener, which has to close the dialog itself.
 */
package com.p435465329.rxk.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.p435465329.rxk.R
import com.p435465329.rxk.ui.privacy.AgreementActivity
import com.p435465329.rxk.activity.PrivacyActivity

class PrivacyDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var onClickBottomListener: OnClickBottomListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_dialog)
        // With cancel disabled, back presses and outside taps do nothing, so the user must pick
        // one of the two buttons.
        setCancelable(false)

        findViewById<Button>(R.id.dialog_negative)?.setOnClickListener {
            onClickBottomListener?.onNegativeClick(this)
        }

        findViewById<Button>(R.id.dialog_positive)?.setOnClickListener {
            onClickBottomListener?.onPositiveClick(this)
        }

        val textView = findViewById<TextView>(R.id.privacy_text)
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would render but not respond.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        val s = String.format(
            context.getString(R.string.privacy_info),
            context.getString(R.string.privacy_agreement),
            context.getString(R.string.privacy_statement)
        )
        val spannableString = SpannableString(s)
        // The spans are located by searching for each name wrapped in 《 》, so privacy_info must
        // surround its placeholders with those marks; lastIndexOf takes the final match if a name
        // appears twice.
        val agreement = String.format("《%s》", context.getString(R.string.privacy_agreement))
        val privacy = String.format("《%s》", context.getString(R.string.privacy_statement))
        val u = s.lastIndexOf(agreement)
        val p = s.lastIndexOf(privacy)


        // 《用户协议》
        val agreeClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, AgreementActivity::class.java)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The blue color filter is set before super, which applies the link color and
                // underline, so the link glyphs end up tinted blue.
                ds.colorFilter = PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP)
                super.updateDrawState(ds)
            }
        }

        // 《隐私政策》
        val privateClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, PrivacyActivity::class.java)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.colorFilter = PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP)

                super.updateDrawState(ds)
            }
        }


        // Each span covers the bracketed name including both marks: a 4-character name found at
        // index 10 gives a 6-character match, so the span runs from 10 to 16.
        spannableString.setSpan(
            agreeClick,
            u,
            u + agreement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privateClick,
            p,
            p + privacy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView?.setText(spannableString)
    }

    /**
     * Returns the dialog so it can be chained with show(); while no listener is set, both buttons
     * do nothing.
     */
    fun setOnClickBottomListener(onClickBottomListener: OnClickBottomListener): PrivacyDialog {
        this.onClickBottomListener = onClickBottomListener
        return this
    }

    interface OnClickBottomListener {
        fun onPositiveClick(privacyDialog: PrivacyDialog)
        fun onNegativeClick(privacyDialog: PrivacyDialog)
    }

}
