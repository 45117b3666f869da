package com.p435465329.rxk.ad

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD
import kotlin.math.min

/**
 * Carries a splash ad's view from SplashActivity to the next activity and shows it there as a small
 * zoom-out window in the bottom-right corner.
 */
class SplashZoomOutManager private constructor() {

    interface AnimationCallBack {
        fun animationStart(animationTime: Int)

        fun animationEnd()
    }

    /**
     * The splash ad handed over by setSplashInfo; cleared once its view has been zoomed out.
     */
    var splashAD: SplashAD? = null
        /**
         * Set only by setSplashInfo and cleared by startZoomOut.
         */
        private set

    private var splashView: View? = null

    // Size of the splash screen's window, which the zoom-out window keeps the proportions of.
    private var originWidth = 0
    private var originHeight = 0

    /**
     * Keeps the splash ad, its view and the size of the splash window, so the zoom-out can continue
     * after the splash activity has finished.
     */
    fun setSplashInfo(splashAD: SplashAD?, splashView: View, decorView: View) {
        this.splashAD = splashAD
        this.splashView = splashView
        // 0 if the decor view has not been laid out; startZoomOut then falls back to other sizes.
        originWidth = decorView.width
        originHeight = decorView.height
    }

    /**
     * Zooms out the splash view kept by setSplashInfo. Returns null, and adds nothing, when no
     * splash view was kept.
     */
    fun startZoomOut(
        animationContainer: ViewGroup,
        zoomOutContainer: ViewGroup,
        callBack: AnimationCallBack
    ): View? {
        val splash = splashView ?: return null
        val zoomOutView = startZoomOut(splash, animationContainer, zoomOutContainer, callBack)
        // The kept views belong to the finished splash activity, so they are handed over only once.
        splashAD = null
        splashView = null
        originWidth = 0
        originHeight = 0
        return zoomOutView
    }

    /**
     * Moves the splash view into a small window added to zoomOutContainer and returns that
     * window. The move has no animation, so animationContainer is not drawn on and animationStart
     * and animationEnd follow each other at once.
     */
    fun startZoomOut(
        splash: View,
        animationContainer: ViewGroup,
        zoomOutContainer: ViewGroup,
        callBack: AnimationCallBack
    ): ViewGroup? {
        callBack.animationStart(ANIMATION_TIME)
        val metrics = zoomOutContainer.resources.displayMetrics
        // The kept splash window's size is used when there is one, else the splash view's own size,
        // else the screen's.
        val sourceWidth = if (originWidth > 0) originWidth else (splash.width.takeIf { it > 0 } ?: metrics.widthPixels)
        val sourceHeight = if (originHeight > 0) originHeight else (splash.height.takeIf { it > 0 } ?: metrics.heightPixels)
        // The window is 30% of the shorter screen side wide and keeps the splash's proportions.
        val zoomOutWidth = (min(metrics.widthPixels, metrics.heightPixels) * 0.3f).toInt()
        // Multiplying before dividing keeps integer precision. Example: a 1080 x 2340 screen gives
        // a width of 324, and a 1080 x 2340 source gives 324 * 2340 / 1080 = 702.
        val zoomOutHeight = zoomOutWidth * sourceHeight / sourceWidth
        // At density 3, margin is 18 px and bottomMargin 300 px.
        val margin = (ZOOM_OUT_MARGIN_DP * metrics.density).toInt()
        val bottomMargin = (ZOOM_OUT_BOTTOM_DP * metrics.density).toInt()

        // A view can have only one parent, so addView below throws IllegalStateException unless
        // the splash is detached first.
        ViewUtils.removeFromParent(splash)
        val zoomOutView = FrameLayout(zoomOutContainer.context)
        zoomOutView.addView(
            splash,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val params = FrameLayout.LayoutParams(zoomOutWidth, zoomOutHeight, Gravity.BOTTOM or Gravity.RIGHT)
        params.rightMargin = margin
        params.bottomMargin = bottomMargin
        zoomOutContainer.addView(zoomOutView, params)
        callBack.animationEnd()
        return zoomOutView
    }

    companion object {
        /**
         * 0 because the zoom-out is not animated.
         */
        private const val ANIMATION_TIME = 0
        private const val ZOOM_OUT_MARGIN_DP = 6
        private const val ZOOM_OUT_BOTTOM_DP = 100

        /**
         * Created eagerly, so the kept splash state lives as long as the process until
         * startZoomOut clears it.
         */
        private val instance = SplashZoomOutManager()

        @JvmStatic
        fun getInstance(): SplashZoomOutManager = instance
    }
}
