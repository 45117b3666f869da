/*
 * Shows a launch screen that first checks a privacy-consent flag in shared preferences, showing
 * PrivacyDialog until it is accepted, then fetches a splash ad into the splash container. The ad
 * SDK drives the rest through the listener callbacks: dismissal, zoom-out and a delayed no-ad
 * result all lead into goToMainActivity. canJump is shared between those callbacks and the
 * lifecycle, so that onPause clears it and onResume sets it. That makes a jump requested while
 * another activity covers this one wait until the user returns. When isFirst is true the exit also
 * starts MainActivity; otherwise the activity just finishes.
 */
package com.p435465329.rxk

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.p435465329.rxk.ad.AdId
import com.p435465329.rxk.ad.DownloadConfirmHelper
import com.p435465329.rxk.ad.SplashZoomOutManager
import com.p435465329.rxk.ad.ViewUtils
import com.p435465329.rxk.dialog.PrivacyDialog
import com.p435465329.rxk.utils.QMUIStatusBarHelper
import com.p435465329.rxk.utils.SharePreferencesUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADZoomOutListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity(), SplashADZoomOutListener,
    ADRewardListener {

    // 开屏拉取请求时间
    private var fetchSplashADTime: Long = 0

    /**
     * Used only for the delayed jump after a no-ad result; onDestroy empties its queue so that
     * jump cannot run on a destroyed activity.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 为防止无广告时造成视觉上类似于 "闪退" 的情况，设定无广告时页面跳转根据需要延迟一定时间，demo
     * 给出的延时逻辑是从拉取广告开始算开屏最少持续多久，仅供参考，开发者可自定义延时逻辑，如果开发者采用demo
     * 中给出的延时逻辑，也建议开发者考虑用户在此页面的停留时间从而确定最终跳转的时机
     */
    private val minSplashTimeWhenNoAD = 2000

    // 是否发生了点睛
    private var isZoomOut = false

    // 表示该开屏广告是否可以跳转了,为了避免各种跳转、回调，各种判断，这里用了一个变量来标志
    // 开屏广告是否可跳转，每次与开屏广告相关的跳转发生的时候，都判断这个变量是否为true
    private var canJump = false

    // 表示拉取开屏广告是否没有广告返回
    private var isNoAd = false

    // 是否支持点睛
    private val isSupportZoomOut = true

    // 是否在另一个Activity中展示点睛
    private val isZoomOutInAnother = true

    // 在当前页面展示点睛时的点睛View
    private var zoomOutView: ViewGroup? = null

    private var mSplashContainer: FrameLayout? = null

    private var splashAD: SplashAD? = null

    // 广告加载超时时间
    private var fetchDelay = 0

    /**
     * When false, nextStep skips SDK initialisation and goToMainActivity finishes without starting
     * MainActivity.
     */
    private var isFirst = true

    // 是否全屏显示开屏
    private var isFullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        QMUIStatusBarHelper.translucent(this)

        mSplashContainer = findViewById(R.id.splash_container)
        isFirst = intent.getBooleanExtra("isFirst", true)
        // A stored true under this key skips the dialog on every later launch.
        val isAgreed =
            SharePreferencesUtil.getBooleanSharePreferences(this, "1.0.60", false)
        if (isAgreed) { //隐私政策同意了
            nextStep()
        } else { //没点过同意
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.setOnClickBottomListener(object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick(privacyDialog: PrivacyDialog) {
                    privacyDialog.dismiss()
                    // Consent is saved before nextStep, so an ad failure or crash afterwards still
                    // leaves the dialog dismissed for good.
                    SharePreferencesUtil.setBooleanSharePreferences(
                        this@SplashActivity,
                        "1.0.60", true
                    )
                    nextStep()
                }

                override fun onNegativeClick(privacyDialog: PrivacyDialog) {
                    privacyDialog.dismiss()
                    // Declining closes the screen without initialising the SDK or fetching an ad.
                    finish()
                }
            }).show()
        }
    }

    /**
     * 拉取并展示开屏广告
     */
    private fun nextStep() {
        if (isFirst) {
            MyApp.initMySDK()
        }
        // onNoAD measures from this moment to work out how much of the minimum display time is
        // left.
        fetchSplashADTime = System.currentTimeMillis()
        splashAD = SplashAD(this, AdId.splashId, this, fetchDelay)
        splashAD!!.setRewardListener(this)
        // isFullScreen is never set to true in this class, so fetchAndShowIn is the branch that
        // runs.
        if (isFullScreen) {
            splashAD!!.fetchFullScreenAndShowIn(mSplashContainer!!)
        } else {
            splashAD!!.fetchAndShowIn(mSplashContainer!!)
        }
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个新的Activity，
     * 并且会在用户返回时执行开屏的onResume方法，导致代码逻辑在一次开屏中重复执行。所以需要设置一个变量
     * 来标识当前开屏是否可以跳转，以避免逻辑的重复执行
     */
    private fun goToMainActivity() {
        // Stops a second callback from starting MainActivity again after the first jump has begun
        // finishing.
        if (isFinishing) {
            return
        }
        // The jump takes two steps: a call with canJump false only arms it. For example, an ad
        // click opens another activity, onPause clears the flag, onADDismissed then sets it, and
        // the onResume that follows sees true and jumps.
        if (canJump) {
            if (isFirst) {
                try {
                    val intent = Intent(
                        this, MainActivity::class.java
                    )
                    intent.putExtra("isNoSplashAd", isNoAd)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 开屏广告点睛功能，高级功能，首先需要通知 SDK 发生了跳转
            if (isZoomOut && isZoomOutInAnother) {
                SplashZoomOutManager.getInstance()
                    .setSplashInfo(
                        splashAD, mSplashContainer!!.getChildAt(0), window.decorView
                    )
                setResult(RESULT_OK)
            }
            this.finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            canJump = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so back cannot leave the splash while the ad is
        // showing.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // 开屏期间不允许按返回键或HOME键
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Jumps must not happen while another activity, such as one opened by an ad click, is in
        // front.
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        if (canJump) {
            goToMainActivity()
        }
        // Arming after the check means the first dismiss callback after any resume jumps at once.
        canJump = true
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 和 [SplashADZoomOutListener] 相关联的回调方法
     */
    override fun onZoomOut() {
        isZoomOut = true
        // With isZoomOutInAnother always true, the in-place animation branch below never runs in
        // this class.
        if (isZoomOutInAnother) {
            goToMainActivity()
        } else {
            val group = findViewById<View>(android.R.id.content) as ViewGroup
            zoomOutView = SplashZoomOutManager.getInstance()
                .startZoomOut(
                    mSplashContainer!!.getChildAt(0),
                    group,
                    group,
                    object : SplashZoomOutManager.AnimationCallBack {
                        override fun animationStart(animationTime: Int) {}
                        override fun animationEnd() {
                            // Tells the SDK that the in-place zoom-out animation has finished.
                            splashAD!!.zoomOutAnimationFinish()
                        }
                    })
        }
    }

    override fun onZoomOutPlayFinish() {}

    override fun onADExposure() {}

    override fun isSupportZoomOut(): Boolean {
        return isSupportZoomOut
    }

    /**
     * 开屏展示成功
     */
    override fun onADPresent() {}

    override fun onADLoaded(expireTimestamp: Long) {
        // Only when the helper's flag is on does the SDK get its custom download-confirm listener.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            if (splashAD != null) {
                splashAD!!.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
            }
        }
    }

    override fun onADClicked() {}

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     * 通过这个接口，开发者可以自行决定是否显示倒计时提示，或者还剩几秒的时候显示倒计时
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    override fun onADTick(millisUntilFinished: Long) {}

    /**
     * 广告被关闭回调，无论是开屏展示完毕自动关闭，还是用户主动点击后回到了应用，都会回调该接口，开发者可以
     * 在该接口进行一些风险控制，如开屏后resume到应用内，用户切出应用的判断
     */
    override fun onADDismissed() {
        // Removes the in-place zoom-out view, if one was created, before leaving.
        zoomOutView?.let { ViewUtils.removeFromParent(it) }
        goToMainActivity()
    }

    /**
     * 广告加载失败回调，容错原则，初始化SDK异常、获取广告数据异常、广告展示异常都会回调该接口，开发者不用考虑
     * 该接口引起的严重后果
     *
     * @param adError 广告错误信息，详情见 [AdError]
     */
    override fun onNoAD(adError: AdError?) {
        isNoAd = true
        val alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime
        // Example: a failure 500 ms after fetching waits 1500 ms more; a failure after 2500 ms
        // jumps with no delay.
        val shouldDelayMills =
            if (alreadyDelayMills > minSplashTimeWhenNoAD) 0L else minSplashTimeWhenNoAD - alreadyDelayMills
        // The activity has normally been resumed by now, so canJump is true and the jump happens
        // at once; the interstitial is requested afterwards.
        handler.postDelayed({
            goToMainActivity()
            MyApp.showInsertAd()
        }, shouldDelayMills)
    }

    override fun onReward(map: Map<String, Any>?) {}
}
