/*
 * Sets up the process at launch: toasts, statistics with consent off, and the stored night mode.
 * It also drives full-screen ads when the app comes back to the foreground. The listener records
 * when the app goes to the background. On return after at least fetchIntADTime milliseconds, it
 * shows a fresh AdMob app-open ad, or opens SplashActivity and starts a new load. The companion
 * holds the shared static state: loaded ads, loading flags, isAdShow and isShareAction. Ad clicks
 * set isShareAction so the next return is skipped. initMySDK grants statistics consent, starts the
 * map, GDT and AdMob SDKs, and begins loading one app-open ad and one interstitial.
 */
package com.p435465329.rxk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mobstat.StatService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.p435465329.rxk.ad.DownloadConfirmHelper
import com.p435465329.rxk.ad.ForegroundCallbacks
import com.p435465329.rxk.db.PostDataRoom
import com.p435465329.rxk.postcode.PostArea
import com.p435465329.rxk.utils.SharePreferencesUtil
import com.p435465329.rxk.utils.ToastUtil
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.util.Date

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first, because the companion's lazy values and initMySDK read it. postList
        // dereferences it with !!, so it must not be read before onCreate runs.
        application = this
        ToastUtil.init(this)
        // Statistics start unauthorized here; only initMySDK switches them on.
        StatService.setAuthorizedState(application, false)
        // Uses the "myMode" preference and falls back to following the system theme.
        AppCompatDelegate.setDefaultNightMode(
            SharePreferencesUtil.getIntSharePreferences(
                this,
                "myMode",
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
        )
        //初始化插屏广告
        initInsAd()
    }

    /**
     * lastInsTime is stamped on going to the background, showInsTime is the elapsed time away, and
     * fetchIntADTime is the minimum in milliseconds. For example, backgrounded at 10,000 and back
     * at 13,000 gives 3,000, so no ad; back at 16,000 gives 6,000, so an ad is tried. Because
     * lastInsTime starts at 0, the first foreground event always passes the threshold.
     */
    var lastInsTime: Long = 0
    var showInsTime: Long = 0
    var fetchIntADTime: Long = 5000

    //初始化插屏广告
    private fun initInsAd() {
        ForegroundCallbacks.init(this)
        ForegroundCallbacks.get().addListener(
            object : ForegroundCallbacks.Listener {
                override fun onBecameForeground(activity: Activity) {
                    // No new ad while a GDT interstitial is still on screen.
                    if (isAdShow) {
                        return
                    }
                    // A click on any ad sets isShareAction. This swallows exactly one return to
                    // the foreground, so coming back from the ad's target does not trigger another
                    // ad, and then the flag is cleared.
                    if (isShareAction) {
                        isShareAction = !isShareAction
                        return
                    }
                    showInsTime = System.currentTimeMillis() - lastInsTime
                    // The splash and privacy screens are excluded by class name. They are the
                    // screens the ad flow itself opens or that must not be interrupted.
                    if (!activity.localClassName.contains("SplashActivity")
                        && showInsTime >= fetchIntADTime
                        && !activity.localClassName.contains("PrivacyActivity")
                    ) {
                        // Remembered so that showInsertAd and showTencentInsertAd have an activity
                        // to attach to.
                        currentActivity = activity
                        if (isAdMobCanShow) {
                            showAdMobSplashAdIfAvailable(activity)
                        } else {
                            // The fallback shows SplashActivity with isFirst=false. The start goes
                            // through the Application context, which needs FLAG_ACTIVITY_NEW_TASK.
                            // Next, a new app-open load begins so that one may be ready for the
                            // next return.
                            val intent = Intent(activity, SplashActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("isFirst", false)
                            startActivity(intent)
                            activity.overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                            loadAdMobSplash(activity.applicationContext)
                        }
                    }
                }

                override fun onBecameBackground() {
                    lastInsTime = System.currentTimeMillis()
                }
            }
        )
    }

    companion object {
        var application: Application? = null

        /**
         * The province → city → county tree with zip codes that the older PostCodeUtil walks,
         * built once from the shipped post_code table. Province names lose the suffixes PostCodeUtil
         * strips from the name it is given.
         */
        val postList: List<PostArea> by lazy {
            PostDataRoom.getInstance(application!!).postDao().getAll()
                .groupBy { it.province?.replace("市", "")?.replace("自治区", "")?.replace("省", "") }
                .map { (province, inProvince) ->
                    PostArea(province, inProvince.groupBy { it.city }.map { (city, inCity) ->
                        PostArea(city, inCity.map { PostArea(it.county, zipcode = it.zipCode.orEmpty()) })
                    })
                }
        }

        /**
         * The Baidu location client the older screens share (the older home tab starts, stops and
         * listens to it). Its fixes come in BD09, the system those screens convert from and send
         * to the map, and carry their address.
         */
        val locationClient: LocationClient by lazy {
            LocationClient(application).apply { setLocOption(LocationClientOption().apply { setCoorType("bd09ll"); setIsNeedAddress(true) }) }
        }

        /** True in a debug build, where the older splash skips its ad. */
        fun isDug(): Boolean = BuildConfig.DEBUG

        /**
         * MobileAds initialization and the two ad loads run only when application is set.
         */
        fun initMySDK() {
            StatService.setAuthorizedState(application, true)
            StatService.start(application)
            SDKInitializer.initialize(application)
            GlobalSetting.setEnableCollectAppInstallStatus(true)
            GDTAdSdk.init(application, "YOUR_GDT_APP_ID")
            application?.let {
                MobileAds.initialize(it)
                loadAdMobSplash(it)
                loadAdMobInsert(it)
            }
        }

        private var isLoadingAdMobInsert = false
        private var mInterstitialAd: InterstitialAd? = null
        /**
         * The flag keeps overlapping requests from being sent. Both callbacks clear it, and a
         * successful load stores the ad for showInsertAd.
         */
        private fun loadAdMobInsert(context: Context) {
            if (isLoadingAdMobInsert) {
                return
            }
            isLoadingAdMobInsert = false
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        isLoadingAdMobInsert = false
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                        isLoadingAdMobInsert = false
                    }
                }
            )
        }

        /**
         * Shared between the ad click callbacks, which set it, and the foreground listener, which
         * consumes it.
         */
        var isShareAction = false
        private var currentActivity: Activity? = null
        private var iad: UnifiedInterstitialAD? = null
        /**
         * True from the moment a GDT interstitial is received until it closes or reports no ad. It
         * also blocks the app-open ad through isAdMobCanShow.
         */
        private var isAdShow = false

        //展示插屏广告
        fun showInsertAd() {
            if (currentActivity == null) {
                return
            }
            if (currentActivity != null && currentActivity!!.isFinishing) {
                return
            }
            if (mInterstitialAd != null) {
                //AdMob插屏广告
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        //插屏广告展示失败，展示腾讯插屏
                        showTencentInsertAd()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // A shown interstitial is spent: it is dropped and the next one loaded.
                        mInterstitialAd = null
                        application?.let { loadAdMobInsert(it) }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        isShareAction = true
                    }
                }
                mInterstitialAd!!.show(currentActivity!!)
                return
            }

            //展示腾讯插屏广告
            showTencentInsertAd()
        }

        //展示腾讯插屏广告
        private fun showTencentInsertAd() {
            // Any earlier GDT interstitial is closed and destroyed before a new one is built for
            // currentActivity. The new ad shows as a popup as soon as it is received.
            if (isAdShow) {
                return
            }
            if (iad != null) {
                iad!!.close()
                iad!!.destroy()
            }
            iad = UnifiedInterstitialAD(
                currentActivity,
                "YOUR_GDT_INTERSTITIAL_POS_ID",
                object : UnifiedInterstitialADListener {
                    override fun onADReceive() {
                        if (iad != null) iad!!.showAsPopupWindow()
                        isAdShow = true
                    }

                    override fun onVideoCached() {}
                    override fun onNoAD(adError: com.qq.e.comm.util.AdError?) {
                        isAdShow = false
                    }

                    override fun onADOpened() {}
                    override fun onADExposure() {}
                    override fun onADClicked() {
                        isShareAction = true
                    }

                    override fun onADLeftApplication() {}
                    override fun onADClosed() {
                        isAdShow = false
                    }

                    override fun onRenderSuccess() {}
                    override fun onRenderFail() {}
                },
                null
            )
            // The custom download-confirm listener is attached only when DownloadConfirmHelper
            // enables it.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                //只有为true的时候设置自定义弹窗
                iad?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
            }
            iad?.loadAD()
        }

        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAdMobSplashAd = false
        /**
         * Loads a portrait app-open ad behind a guard flag. On success it stamps loadTime, which
         * isAdAvailable later checks for freshness.
         */
        private fun loadAdMobSplash(context: Context) {
            if (isLoadingAdMobSplashAd) {
                return
            }
            isLoadingAdMobSplashAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                "YOUR_ADMOB_APP_OPEN_UNIT_ID",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAdMobSplashAd = false
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAdMobSplashAd = false
                    }
                }
            )
        }

        private var loadTime: Long = 0
        /**
         * Showable only when an ad is loaded, no GDT interstitial is up, and the load is under 4
         * hours old, that is 4 × 3,600,000 = 14,400,000 ms. A stale ad sends the foreground path
         * to SplashActivity, and the new load replaces it.
         */
        private val isAdMobCanShow: Boolean
            get() = appOpenAd != null && !isAdShow && (isAdAvailable())

        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /** Check if ad was loaded less than n hours ago.  */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /**
         * appOpenAd is dereferenced with !!, so callers must first confirm a loaded ad; the
         * foreground listener does this through isAdMobCanShow.
         */
        fun showAdMobSplashAdIfAvailable(activity: Activity) {
            // Both dismissal and failure drop the spent ad and start a new load, so until that load
            // succeeds no app-open ad counts as available.
            appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    appOpenAd = null
                    application?.let { loadAdMobSplash(it) }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    appOpenAd = null
                    application?.let { loadAdMobSplash(it) }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    isShareAction = true
                }
            }
            appOpenAd!!.show(activity)
        }
    }

}
