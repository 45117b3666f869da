/*
 * Reads a latitude and longitude typed by the user, converts them to Baidu coordinates with the
 * Baidu SDK according to the selected radio button, and sends them to one shared GeoCoder for a
 * reverse geocode. The geocoder listener fills the result panel with the returned coordinates in
 * decimal and formatted-degree form, the address, and a postcode looked up from province, city and
 * district. When the country code is 0, it also shows GCJ-02 and WGS-84 back-conversions. Each
 * successful lookup then requests one native express ad, whose load callback swaps it into the ad
 * container. The root view is cached across onCreateView calls, and the geocoder and ad view are
 * released in onDestroy.
 */
package com.p435465329.rxk.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.CoordinateConverter as BaiduCoordinateConverter
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.CoordinateConverter
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PostCodeUtil
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.util.AdError

/**
 * GPS、bd09、腾讯坐标系、经纬度转邮编
 */
class CoordinateFragment : Fragment(), NativeExpressADListener {
    /**
     * Stays non-null after the first onCreateView, so later calls reuse this view and the
     * listeners already set on it instead of inflating again.
     */
    var rootView: View? = null
    /**
     * Shared by the search button and the listener set in initGeoCoder; it is destroyed in
     * onDestroy, so no search can be made after that.
     */
    val geoCoder: GeoCoder = GeoCoder.newInstance()
    private lateinit var loading: LinearLayout
    private lateinit var rg: RadioGroup
    lateinit var cord_lon: EditText
    lateinit var cord_lat: EditText
    private lateinit var bdLon: TextView
    private lateinit var bdLat: TextView
    private lateinit var cordAddress: TextView
    private lateinit var cordType: TextView
    private lateinit var cordPost: TextView
    private lateinit var addressInfo: LinearLayout
    private lateinit var cord_convert: LinearLayout
    private lateinit var gc_tran_lon: TextView
    private lateinit var gc_tran_lat: TextView
    private lateinit var wg_tran_lon: TextView
    private lateinit var wg_tran_lat: TextView
    private lateinit var express_ad_container: FrameLayout
    private var nativeExpressAD: NativeExpressAD? = null
    private var nativeExpressADView: NativeExpressADView? = null
    /**
     * When true, a video ad is only preloaded in onADLoaded and added to the container later in
     * onVideoCached; when false, onADLoaded adds and renders the ad at once.
     */
    private var isPreloadVideo = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call builds the view. The else branch detaches the cached view from its
        // old parent, because a view with a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_coordinate, container,false)
            rootView?.let { root ->
                rg = root.findViewById(R.id.coord_rg)
                // This local is captured by both the radio listener and the search button, so it
                // belongs to this inflated view and is not saved in state. Example: checking rg_bd
                // sets it to 3.
                var checkedType = 0
                rg.setOnCheckedChangeListener {group, id->
                    when(id){
                        R.id.rg_gps-> checkedType=0
                        R.id.rg_ot-> checkedType=1
                        R.id.rg_bd-> checkedType=3
                    }
                }
                cord_convert = root.findViewById(R.id.cord_convert)
                loading = root.findViewById(R.id.cord_loading)
                // Must run before any result arrives, because the geocoder listener writes to the
                // gc_ and wg_ views that initConvert assigns.
                initConvert(root)
                cord_lat = root.findViewById(R.id.cord_lat)
                cord_lon = root.findViewById(R.id.cord_lon)

                addressInfo = root.findViewById(R.id.cord_info)
                cordType = root.findViewById(R.id.cord_type)
                bdLat = root.findViewById(R.id.bd_lat)
                bdLon = root.findViewById(R.id.bd_lon)
                cordAddress = root.findViewById(R.id.cord_address)
                cordAddress.setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.address), cordAddress.text as String) }
                express_ad_container = root.findViewById(R.id.express_ad_container)
                // The lambda reads cordPost only when clicked, so assigning it on the next line is
                // enough.
                root.findViewById<RelativeLayout>(R.id.cord_post_con).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.postCode), cordPost.text as String) }
                cordPost = root.findViewById(R.id.cord_post)

                root.findViewById<LinearLayout>(R.id.bd_lon_con).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.longitude), bdLon.text as String) }
                root.findViewById<LinearLayout>(R.id.bd_lat_con).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.latitude), bdLat.text as String) }
                // The listener touches loading, addressInfo and the result views, all of which are
                // assigned above.
                initGeoCoder()
                root.findViewById<Button>(R.id.cord_btn).setOnClickListener {
                    // Empty fields count as 0.0; text that does not parse as a number stops the
                    // search with a message.
                    val lat = if (cord_lat.text.isEmpty()) 0.0 else cord_lat.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context, "请输入有效值", Toast.LENGTH_LONG).show()
                    val lon = if (cord_lon.text.isEmpty()) 0.0 else cord_lon.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context, "请输入有效值", Toast.LENGTH_LONG).show()
                    // LatLng takes latitude first, then longitude.
                    var point = LatLng(lat, lon)
                    // Shown here and hidden again by either geocoder callback when the
                    // asynchronous search returns.
                    loading.visibility = View.VISIBLE
                    // checkedType stays 0 (GPS) until the radio group reports a change. The value 3
                    // matches neither branch, so Baidu input goes to the geocoder unchanged.
                    when (checkedType) {
                        0 -> { //gps坐标转换
                            // Converts the input to Baidu coordinates, so the geocoder always
                            // receives a Baidu-system point.
                            val pos = BaiduCoordinateConverter().from(BaiduCoordinateConverter.CoordType.GPS).coord(point)
                            point = pos.convert()
                        }

                        1 -> {
                            val pos = BaiduCoordinateConverter().from(BaiduCoordinateConverter.CoordType.COMMON).coord(point)
                            point = pos.convert()
                        }
                    }
                    // The answer arrives asynchronously in onGetReverseGeoCodeResult, registered
                    // in initGeoCoder.
                    geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(point).newVersion(1).radius(500))
                }
            }
        } else {
            val parent = rootView!!.parent
            val parentViewGroup = parent as? ViewGroup
            parentViewGroup?.removeView(rootView)
        }
        return rootView
    }

    private fun initGeoCoder() {
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            // No forward geocode is requested in this class; this only clears the spinner.
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                loading.visibility = View.GONE
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                loading.visibility = View.GONE
                // All three conditions are needed before the panel is filled; otherwise a toast is
                // shown and the panel is hidden.
                if (result != null && result.error === SearchResult.ERRORNO.NO_ERROR && result.location != null) {
                    addressInfo.visibility = View.VISIBLE
                    // Uses the location returned by the service, not the point that was sent.
                    val lat = result.location.latitude
                    val lon = result.location.longitude
                    bdLon.text = "${lon}\n${Convert.formatDegree(lon)}"
                    bdLat.text = "${lat}\n${Convert.formatDegree(lat)}"
                    cordAddress.text = result.address
                    // Any missing addressDetail passes nulls through to PostCodeUtil.getPost.
                    cordPost.text = PostCodeUtil.getPost(result.addressDetail?.province,result.addressDetail?.city, result.addressDetail?.district)
                    // A country code of 0 shows the BD09 label and the converted values. Any other
                    // code hides the conversion block and labels the coordinates WGS-84.
                    if(result.addressDetail?.countryCode==0){
                        cord_convert.visibility = View.VISIBLE
                        cordType.text = getString(R.string.bd09ll)
                        //GCJ-02
                        var point = CoordinateConverter.bd092GCJ(lat, lon)
                        gc_tran_lat.text = "${point[0]}\n${Convert.formatDegree(point[0])}"
                        gc_tran_lon.text = "${point[1]}\n${Convert.formatDegree(point[1])}"
                        //WGS-84
                        point = CoordinateConverter.bd092WGS(lat, lon)
                        wg_tran_lat.text = "${point[0]}\n${Convert.formatDegree(point[0])}"
                        wg_tran_lon.text = "${point[1]}\n${Convert.formatDegree(point[1])}"
                    }else{
                        cord_convert.visibility = View.GONE
                        cordType.text = getString(R.string.wgs84)
                        bdLon.text = "${lon}\n${Convert.formatDegree(lon)}"
                        bdLat.text = "${lat}\n${Convert.formatDegree(lat)}"
                    }
                    // Requested once after every successful lookup, so each search refreshes the
                    // ad.
                    loadNativeAd()
                } else {
                    Toast.makeText(context, "没有检索到结果", Toast.LENGTH_LONG).show()
                    addressInfo.visibility = View.GONE
                }
            }
        })
    }

    private fun loadNativeAd() {
        context?.let {
            if (nativeExpressAD == null) {
                // Created only once. The position id is picked from the night-mode bits of uiMode
                // when it is created, and this fragment receives the callbacks.
                nativeExpressAD = NativeExpressAD(it, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) "YOUR_NATIVE_POS_ID_DAY" else "YOUR_NATIVE_POS_ID_NIGHT", this)
                // Video ads autoplay only on Wi-Fi and start muted.
                val videoOption = VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build()
                nativeExpressAD!!.setVideoOption(videoOption)
            }
            nativeExpressAD?.let {
                // Requests a single ad. The result comes back through onADLoaded or onNoAD.
                it.loadAD(1)
            }
        }
    }

    /**
     * Binds the GCJ-02 and WGS-84 result views and makes each row open the copy dialog for its
     * current text.
     */
    private fun initConvert(root: View) {
        gc_tran_lon = root.findViewById(R.id.gc_tran_lon)
        gc_tran_lat = root.findViewById(R.id.gc_tran_lat)
        wg_tran_lon = root.findViewById(R.id.wg_tran_lon)
        wg_tran_lat = root.findViewById(R.id.wg_tran_lat)
        root.findViewById<LinearLayout>(R.id.gc_lon_click).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.longitude), gc_tran_lon.text as String) }
        root.findViewById<LinearLayout>(R.id.gc_lat_click).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.latitude), gc_tran_lat.text as String) }
        root.findViewById<LinearLayout>(R.id.wg_lon_click).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.longitude), wg_tran_lon.text as String) }
        root.findViewById<LinearLayout>(R.id.wg_lat_click).setOnClickListener { DialogUtil.showToCopy(context, getString(R.string.latitude), wg_tran_lat.text as String) }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the geocoder and any ad view currently held.
        geoCoder.destroy()
        nativeExpressADView?.destroy()
    }

    /**
     * Destroys the previous ad view and clears the container before the new ad goes in, so at most
     * one ad view is shown. Only the first ad in the list is used.
     */
    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        nativeExpressADView?.let { it.destroy() }
        if (express_ad_container.visibility != View.VISIBLE) {
            express_ad_container.visibility = View.VISIBLE
        }
        if (express_ad_container.childCount > 0) {
            express_ad_container.removeAllViews()
        }
        nativeExpressADView = list?.get(0)
        // Only video ads get the media listener. For any other type, preloading is turned off so
        // the ad is rendered immediately below.
        if (nativeExpressADView!!.boundData.adPatternType == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView!!.setMediaListener(mediaListener)
            if (isPreloadVideo) {
                nativeExpressADView!!.preloadVideo()
            }
        } else {
            isPreloadVideo = false
        }
        if (!isPreloadVideo) {
            express_ad_container.addView(nativeExpressADView)
            nativeExpressADView!!.render()
        }
    }

    /**
     * The remaining ad callbacks do nothing. After onNoAD or onRenderFail, the container keeps
     * whatever it already showed.
     */
    override fun onRenderSuccess(adView: NativeExpressADView?) {}

    override fun onADExposure(adView: NativeExpressADView?) {}

    override fun onADClicked(adView: NativeExpressADView?) {}

    override fun onADClosed(adView: NativeExpressADView?) {}

    override fun onADLeftApplication(adView: NativeExpressADView?) {}

    override fun onADOpenOverlay(adView: NativeExpressADView?) {}

    override fun onRenderFail(adView: NativeExpressADView?) {}

    override fun onNoAD(adError: AdError?) {}

    override fun onADCloseOverlay(adView: NativeExpressADView?) {}

    /**
     * Of these callbacks, only onVideoCached acts. It finishes the preload path started in
     * onADLoaded.
     */
    private val mediaListener = object : NativeExpressMediaListener {
        override fun onVideoInit(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoCached(adView: NativeExpressADView?) {
            // Its parameter is named adView, so nativeExpressADView here is the fragment's field,
            // not the callback argument. In the other callbacks, the parameter shadows the field.
            if (isPreloadVideo && nativeExpressADView != null) {
                if (express_ad_container.childCount > 0) {
                    express_ad_container.removeAllViews()
                }
                // Clears the container first, so the cached video replaces anything already there.
                express_ad_container.addView(nativeExpressADView)
                nativeExpressADView!!.render()
            }
        }

        override fun onVideoReady(nativeExpressADView: NativeExpressADView?, videoDuration: Long) {

        }

        override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoError(nativeExpressADView: NativeExpressADView?, adError: AdError?) {

        }

        override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) {

        }

        override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) {

        }
    }
}
