/*
 * Shows a splash ad and then hands over to MainActivity. canJump acts as a two-step latch: ad
 * dismissal or resume arms it first, and whichever comes second does the move. Leaving through an
 * ad click and coming back therefore still lands on MainActivity. When no ad arrives, the move is
 * delayed so the splash stays up at least two seconds. Back and home key events are consumed here.
 */
package com.p435465329.rxk.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

class SplashActivity : BaseActivity(), SplashADListener {


    /**
     * Cleared in onPause. jump navigates only when this is already true; otherwise it just sets
     * it.
     */
    var canJump = false
    private lateinit var container: ViewGroup
    private var skipView: TextView? = null
    private var splashAD: SplashAD? = null
    private val SKIP_TEXT = "跳过 %d"
    /**
     * In milliseconds, the shortest time the splash stays up when no ad is served.
     */
    private val minSplashTimeWhenNoAD = 2000
    private var fetchSplashADTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun initData() {
    }

    override fun intiLayout(): Int = R.layout.activity_splash
    override fun initView() {
        // When MyApp.isDug() is true, this jump only arms canJump. The following onResume finds it
        // set and navigates.
        if (MyApp.isDug()) jump() else {
            container = this.findViewById(R.id.splash_container)
            skipView = findViewById(R.id.skip_view)
            skipView?.visibility = View.VISIBLE
            fetchSplashAD(
                this,
                container,
                "YOUR_SPLASH_POS_ID",
                this,
                0,
                skipView!!
            )
        }
    }

    private fun fetchSplashAD(
        activity: SplashActivity,
        container: ViewGroup,
        posId: String,
        adListener: SplashADListener,
        fetchDelay: Int,
        skipView: TextView
    ) {
        // Start time that onNoAD measures against.
        fetchSplashADTime = System.currentTimeMillis()
        val splashAD = SplashAD(activity, skipView, posId, adListener, fetchDelay)
        this.splashAD = splashAD
        splashAD.fetchAndShowIn(container)
    }

    override fun onADExposure() {

    }

    override fun onADLoaded(expireTimestamp: Long) {


    }

    override fun onADClicked() {

    }

    override fun onADDismissed() {
        jump()
    }

    private fun jump() {
        // The fade transition replaces the default animation for the handover.
        if (this.canJump) {
            this.startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            this.finish()
            this.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        } else {
            this.canJump = true
        }
    }

    override fun onNoAD(adError: AdError?) {

        // Example: an error after 500 ms gives a 1,500 ms delay. An error after 2,500 ms gives 0,
        // so the move is immediate.
        val alreadyDelayMills: Long = System.currentTimeMillis() - this.fetchSplashADTime
        val shouldDelayMills: Long =
            if (alreadyDelayMills > minSplashTimeWhenNoAD) 0 else (minSplashTimeWhenNoAD - alreadyDelayMills)
        // Posted on the main-looper handler so onDestroy can cancel it.
        handler.postDelayed({
            this.startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            this.finish()
            this.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }, shouldDelayMills)
    }

    override fun onADPresent() {

    }

    override fun onADTick(millisUntilFinished: Long) {
        // Example: 4,600 ms left displays 5, because the seconds are rounded, not truncated.
        skipView?.text = String.format(SKIP_TEXT, (millisUntilFinished / 1000f).roundToInt())
    }

    override fun onPause() {
        super.onPause()
        // A dismissal while in the background then only arms the flag, and navigation waits for
        // the next resume.
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        // Navigates if dismissal already armed the flag; otherwise the flag is set so the coming
        // dismissal navigates.
        if (canJump) jump()
        canJump = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending onNoAD navigation if the activity is destroyed first.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns true for back and home so they go no further; other keys go to the superclass.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
        true
    } else super.onKeyDown(
        keyCode,
        event
    )
}
