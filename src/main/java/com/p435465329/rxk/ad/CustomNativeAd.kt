/*
 * Hosts one native ad slot as a RelativeLayout that inflates custom_native_ad and first asks the
 * com.qq.e NativeUnifiedAD manager, which calls back into this view, for a single ad through
 * loadAd. When that ad arrives, onADLoaded hides the AdMob layout. It then binds the title,
 * description, icon and button label, and picks an image, video or three-image binding by pattern
 * type. When no ad arrives, onNoAD hides that container and loadAdMob requests a Google native ad,
 * which populateNativeAdView binds into admob_layout. Both paths record lastTime, which loadAd
 * uses to skip requests made within a minute of the last fill, and the host must forward onResume,
 * onPause and onDestroy to the held ads.
 */
package com.p435465329.rxk.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.util.AdError

/**
 * Acts as its own NativeADUnifiedListener, so onADLoaded and onNoAD are called on this instance; a
 * constructor must run before loadAd because it creates the manager and looks up the views.
 */
class CustomNativeAd : RelativeLayout, NativeADUnifiedListener {
    /**
     * Created in both constructors with this view as listener; loadAd calls loadData on it, which
     * leads to onADLoaded or onNoAD.
     */
    private var mAdManager: NativeUnifiedAD? = null
    /**
     * The ad bound from the com.qq.e path; it is destroyed and replaced on each onADLoaded and
     * cleared by the close button, after which onResume and onPause do nothing.
     */
    private var nativeAd: NativeUnifiedADData? = null
    /**
     * Time in milliseconds of the last fill from either network; it starts at 0, so the first
     * loadAd always passes the one-minute check.
     */
    private var lastTime = 0L
    private var mMediaView: MediaView? = null
    private var mImagePoster: ImageView? = null
    private var mContainer: NativeAdContainer? = null
    private var threeImageContainer: LinearLayout? = null
    private var adDescTextView: TextView? = null
    private var adTitleTextView: TextView? = null
    private var downBtn: TextView? = null
    private var adSmallView: ImageView? = null
    /**
     * NativeAdView in the same layout that receives the AdMob ad; it is shown only when an AdMob
     * ad loads and is hidden again on the next com.qq.e fill.
     */
    private var adMobLayout: NativeAdView? = null
    /**
     * The AdMob ad now on screen, kept so that the next AdMob load and onDestroy can destroy it.
     */
    private var currentNativeAd: NativeAd? = null

    /**
     * Used when the view is created in code; its body matches the XML constructor below, so a
     * change to one must be made in the other.
     */
    constructor(ctx: Context) : super(ctx) {
        mAdManager = NativeUnifiedAD(
            getContext(),
            "YOUR_TENCENT_NATIVE_POS_ID",
            this
        )
        mAdManager?.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter")
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById lookups below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.custom_native_ad, this)
        mMediaView = findViewById<MediaView>(R.id.native_media_media)
        mImagePoster = findViewById<ImageView>(R.id.native_img_poster)
        mContainer = findViewById<NativeAdContainer>(R.id.native_ad_container)
        threeImageContainer = findViewById<LinearLayout>(R.id.native_3img_ad_container)
        adDescTextView = findViewById<TextView>(R.id.native_desc)
        adTitleTextView = findViewById<TextView>(R.id.native_title)
        downBtn = findViewById<TextView>(R.id.native_down)
        adSmallView = findViewById<ImageView>(R.id.native_logo)
        adMobLayout = findViewById<NativeAdView>(R.id.admob_layout)
        // Closing destroys and drops the com.qq.e ad and hides the whole view.
        findViewById<AppCompatImageView>(R.id.ad_close).setOnClickListener { v ->
            nativeAd?.destroy()
            nativeAd = null
            visibility = GONE
        }
    }

    /**
     * Used when the view is inflated from XML with attributes; it mirrors the code constructor
     * above.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        mAdManager = NativeUnifiedAD(
            getContext(),
            "YOUR_TENCENT_NATIVE_POS_ID",
            this
        )
        mAdManager?.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter")
        LayoutInflater.from(context).inflate(R.layout.custom_native_ad, this)
        mMediaView = findViewById<MediaView>(R.id.native_media_media)
        mImagePoster = findViewById<ImageView>(R.id.native_img_poster)
        mContainer = findViewById<NativeAdContainer>(R.id.native_ad_container)
        threeImageContainer = findViewById<LinearLayout>(R.id.native_3img_ad_container)
        adDescTextView = findViewById<TextView>(R.id.native_desc)
        adTitleTextView = findViewById<TextView>(R.id.native_title)
        downBtn = findViewById<TextView>(R.id.native_down)
        adSmallView = findViewById<ImageView>(R.id.native_logo)
        adMobLayout = findViewById<NativeAdView>(R.id.admob_layout)
        findViewById<AppCompatImageView>(R.id.ad_close).setOnClickListener { v ->
            nativeAd?.destroy()
            nativeAd = null
            visibility = GONE
        }
    }

    /**
     * Falls back to AdMob when the com.qq.e request returns nothing, hiding that container first
     * so that only one ad shows; adError is not inspected.
     */
    override fun onNoAD(adError: AdError?) {
        mContainer?.visibility = GONE
        loadAdMob()
    }

    private fun loadAdMob() {
        // Each call builds a fresh loader with its own listeners.
        val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
        builder.forNativeAd { nativeAd ->
            // OnNativeAdLoadedListener implementation.
            if (context == null) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // Records the fill time, then destroys the previous AdMob ad before holding the new
            // one, so that at most one is kept across repeated fallbacks.
            lastTime = System.currentTimeMillis()
            currentNativeAd?.destroy()
            currentNativeAd = nativeAd
            // Shown before binding; onADLoaded hides it again if a com.qq.e ad arrives later.
            adMobLayout?.visibility = View.VISIBLE
            populateNativeAdView(nativeAd)
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        // Only clicks are handled, and they set MyApp.isShareAction, the same flag the com.qq.e
        // click callback sets.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked()
                MyApp.isShareAction = true
            }
        }).build()
        // Loading is asynchronous; the forNativeAd callback above runs when an ad is ready.
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Binds the AdMob ad into views inflated from custom_native_ad. The ad goes to the layout's
     * own NativeAdView (admob_layout), the one on screen that holds the asset views.
     */
    private fun populateNativeAdView(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        if (context == null) {
            return
        }
        val adView: NativeAdView = adMobLayout ?: return
        // The asset views are looked up from this whole view rather than from adView, so their ids
        // must be unique in the inflated layout; all of them are registered on adView before
        // setNativeAd runs at the end.
        var mediaView = findViewById<com.google.android.gms.ads.nativead.MediaView>(R.id.ad_media)
        var bodyView = findViewById<TextView>(R.id.ad_body)
        var headlineView = findViewById<TextView>(R.id.ad_headline)
        var callToActionView = findViewById<Button>(R.id.ad_call_to_action)
        var iconView = findViewById<ImageView>(R.id.ad_app_icon)
        var priceView = findViewById<TextView>(R.id.ad_price)
        var starRatingView = findViewById<RatingBar>(R.id.ad_stars)
        var storeView = findViewById<TextView>(R.id.ad_store)
        var advertiserView = findViewById<TextView>(R.id.ad_advertiser)
        adView.mediaView = mediaView
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.iconView = iconView
        adView.priceView = priceView
        adView.starRatingView = starRatingView
        adView.storeView = storeView
        adView.advertiserView = advertiserView

        // The headline is guaranteed to be in every NativeAd.
        headlineView.text = nativeAd.headline
        val mediaContent: MediaContent? = nativeAd.mediaContent
        if (mediaContent != null) {
            // Media content is set only when the ad carries it and the media view exists.
            mediaView?.let { mediaView.setMediaContent(mediaContent) }
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            bodyView.visibility = View.INVISIBLE
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            callToActionView.visibility = View.INVISIBLE
        } else {
            callToActionView.visibility = View.VISIBLE
            callToActionView.text = nativeAd.callToAction
        }
        // A missing icon uses GONE rather than INVISIBLE, so its space collapses, while the other
        // missing assets keep their space.
        if (nativeAd.icon == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageDrawable(nativeAd.icon?.drawable)
            iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            priceView.visibility = View.INVISIBLE
        } else {
            priceView.visibility = View.VISIBLE
            priceView.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            storeView.visibility = View.INVISIBLE
        } else {
            storeView.visibility = View.VISIBLE
            storeView.text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            starRatingView.visibility = View.INVISIBLE
        } else {
            // starRating is a Double converted to Float for the RatingBar; for example, 4.5 stays
            // 4.5.
            starRatingView.rating = nativeAd.starRating!!.toFloat()
            starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            advertiserView.visibility = View.INVISIBLE
        } else {
            advertiserView.text = nativeAd.advertiser
            advertiserView.visibility = View.VISIBLE
        }
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Only the first entry of the list is used; with a null or empty list the previous ad is still
     * destroyed and no new one is bound.
     */
    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
        adMobLayout?.visibility = View.GONE
        // Counts as a fill for loadAd's one-minute check even when the list is empty.
        lastTime = System.currentTimeMillis()
        mContainer?.visibility = View.VISIBLE
        val firstAd = ads?.getOrNull(0)
        nativeAd?.destroy()
        firstAd?.let {
            val adData = it
            //开发者根据广告的类型创建广告容器和View的层级,完成广告样式渲染和组装
            nativeAd = it
            adTitleTextView?.text = it.title
            adDescTextView?.text = it.desc
            // clickViews collects the views that open the ad, and each branch below adds to it
            // before calling bindAdToView; customClickViews stays empty.
            var clickViews: MutableList<View> = ArrayList()
            var customClickViews: MutableList<View> = ArrayList()
            downBtn?.let { btn ->
                clickViews.add(btn)
            }
            // The icon loads through Glide with the application context, so the request is not
            // tied to the hosting activity's lifecycle.
            adSmallView?.let { smallIconView ->
                Glide.with(context.applicationContext)
                    .load(it.iconUrl)
                    .skipMemoryCache(false)
                    .into(smallIconView)
                clickViews.add(smallIconView)
            }
            // Inside these let blocks, it is the text view, not the ad.
            adTitleTextView?.let {
                clickViews.add(it)
            }
            adDescTextView?.let {
                clickViews.add(it)
            }
            // Clicks set the shared MyApp.isShareAction flag; status changes re-run updateAdAction
            // on adData, so the button label follows the app status and download progress.
            it.setNativeAdEventListener(object : NativeADEventListenerWithClickInfo() {
                override fun onADExposed() {
                }

                override fun onADClicked(view: View?) {
                    MyApp.isShareAction = true
                }

                override fun onADError(adError: AdError?) {
                }
                override fun onADStatusChanged() {
                    updateAdAction(adData)
                }
            })
            // Sets the initial label before any status change arrives.
            updateAdAction(it)
            // Pattern types 1 and 4 bind one poster, NATIVE_VIDEO binds the media view and 3 binds
            // three images; any other value matches no branch, so bindAdToView is never called for
            // that ad.
            when(it.adPatternType) {
                 // single image ads
                 1,
                 4 -> {
                     threeImageContainer?.visibility = View.GONE
                     mImagePoster?.visibility = View.VISIBLE
                     var imagePoster: MutableList<ImageView> = ArrayList()
                     mImagePoster?.let {
                         clickViews.add(it)
                         imagePoster.add(it)
                     }
                     it.bindAdToView(
                         context,
                         mContainer, null, clickViews, customClickViews
                     )
                     it.bindImageViews(imagePoster, 0)
                 }
                // video ads
                AdPatternType.NATIVE_VIDEO -> {
                    threeImageContainer?.visibility = View.GONE
                    mMediaView?.visibility = View.VISIBLE
                    mMediaView?.let {
                        clickViews.add(it)
                    }
                    it.bindAdToView(
                        context,
                        mContainer, null, clickViews, customClickViews
                    )
                    // Reads the videoOption getter, which builds a new VideoOption on each access.
                    it.bindMediaView(mMediaView, videoOption, null)
                }
                // three image ads
                3 -> {
                    threeImageContainer?.visibility = View.VISIBLE
                    // The three-image layout hides the media and poster views; the single-image
                    // and video branches show again the one they bind.
                    mMediaView?.visibility = View.GONE
                    mImagePoster?.visibility = View.GONE
                    threeImageContainer?.let {
                        it.visibility = View.VISIBLE
                        clickViews.add(it)
                    }
                    it.bindAdToView(
                        context,
                        mContainer, null, clickViews, customClickViews
                    )
                    val imageViewList: MutableList<ImageView> = ArrayList()
                    // The ad's images fill img_1, img_2 and img_3 in that order.
                    var iv: ImageView = findViewById<ImageView>(R.id.img_1)
                    imageViewList.add(iv)
                    iv = findViewById<ImageView>(R.id.img_2)
                    imageViewList.add(iv)
                    iv = findViewById<ImageView>(R.id.img_3)
                    imageViewList.add(iv)
                    it.bindImageViews(imageViewList, 0)
                }
            }
        }
    }

    /**
     * Sets the button label: non-app ads get a fixed label, app ads get one chosen by appStatus,
     * and any unmatched status gets the same label as non-app ads.
     */
    private fun updateAdAction(data: NativeUnifiedADData) {
        if (!data.isAppAd) {
            downBtn?.run {
                text = "了解详情"
            }
            return
        }
        when (data.appStatus) {
            1 -> {
                downBtn?.run {
                    text = "打开应用"
                }
                return
            }
            4 -> {
                downBtn?.run {
                    // Shows the progress value followed by a percent sign; for example, progress
                    // 45 gives "45%".
                    text = "" + data.progress + "%"
                }
                return
            }
            8 -> {
                downBtn?.run {
                    text = "安装应用"
                }
                return
            }
            // Statuses 0 and 32 share one label.
            0, 32 -> {
                downBtn?.run {
                    text = "下载应用"
                }
                return
            }
            16 -> {
                downBtn?.run {
                    text = "下载失败"
                }
                return
            }
            else -> {
                downBtn?.run {
                    text = "了解详情"
                }
                return
            }
        }
    }

    /**
     * A computed property, so each read builds a new option object and changes here apply to the
     * next video bind.
     */
    private val videoOption: VideoOption
        private get() {
            val builder = VideoOption.Builder()
            builder.setAutoPlayPolicy(1)
            builder.setAutoPlayMuted(true)
            builder.setDetailPageMuted(false)
            builder.setNeedCoverImage(true)
            builder.setNeedProgressBar(true)
            builder.setEnableDetailPage(true)
            builder.setEnableUserControl(false)
            return builder.build()
        }

    /**
     * Requests one ad only when more than 60,000 ms have passed since lastTime; for example, a
     * call 30 seconds after a fill does nothing, while a call at 61 seconds requests again.
     */
    fun loadAd() {
        if (System.currentTimeMillis() - lastTime > (1000 * 60).toLong()) {
            mAdManager?.loadData(1)
        }
    }

    /**
     * Releases whichever ad each network left behind; the host calls this from its own destroy.
     */
    fun onDestroy() {
        nativeAd?.destroy()
        currentNativeAd?.destroy()
    }

    /**
     * Affects only the com.qq.e ad's video and does nothing once the close button has cleared that
     * ad.
     */
    fun onResume() {
        nativeAd?.resumeVideo()
    }

    /**
     * Like onResume, this reaches only the com.qq.e ad and pauses its video.
     */
    fun onPause() {
        nativeAd?.pauseVideo()
    }
}
