/*
 * Geocodes an address typed by the user within a city picked from a province/city picker, using
 * the Baidu map SDK's GeoCoder, and shows the found latitude and longitude, two converted
 * coordinate pairs, a formatted address and a postal code. onCreateView inflates and wires
 * everything once. A button tap goes to initData, which starts a forward geocode; its success
 * hands off to a reverse geocode and also requests a native express ad. Most result fields open a
 * copy dialog with their current text when tapped. The fragment itself is the ad listener, so
 * loaded ads arrive in onADLoaded and are placed in express_ad_container.
 */
package com.p435465329.rxk.home

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.p435465329.rxk.R
import com.p435465329.rxk.city.CityBean
import com.p435465329.rxk.city.GetJsonDataUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.CoordinateConverter
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PostCodeUtil
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.util.AdError
import org.json.JSONArray
import org.json.JSONObject

/**
 * Passing this@AddressFragment to NativeExpressAD makes the onAD* callbacks below receive that
 * ad's events.
 */
class AddressFragment : Fragment(), NativeExpressAD.NativeExpressADListener {

    private val REQUEST_CODE_CITY = 1002

    /**
     * Kept across onCreateView calls so the inflated tree and the results already shown in it
     * survive when the fragment's view is recreated.
     */
    var rootView: View? = null

    private lateinit var edit_address: EditText

    private lateinit var btn_address: Button

    lateinit var addressCity: TextView

    private lateinit var loading: LinearLayout

    private lateinit var address_address: TextView

    private lateinit var address_post: TextView

    lateinit var bd_lat: TextView

    private lateinit var bd_lon: TextView

    private lateinit var address_info: LinearLayout
    private lateinit var address_trans: LinearLayout


    private lateinit var express_ad_container: FrameLayout
    private var nativeExpressAD: NativeExpressAD? = null
    /**
     * When true, a video ad is attached to the container only once onVideoCached fires, not
     * directly in onADLoaded; nothing in this class sets it to true.
     */
    private var isPreloadVideo: Boolean = false



    private var options1Items: List<CityBean> = ArrayList()
    /**
     * Parallel to options1Items: options2Items[i] holds the city names of province i, so the
     * picker's index pair (i, j) maps directly to options2Items[i][j].
     */
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()

    private lateinit var gc_tran_lat: TextView
    private lateinit var gc_tran_lon: TextView
    private lateinit var wg_tran_lat: TextView
    private lateinit var wg_tran_lon: TextView
    /**
     * Created in onCreateView and released in onDestroy; one listener on it receives both the
     * forward and the reverse geocode results.
     */
    var mCoder: GeoCoder? = null
    private var nativeExpressADView: NativeExpressADView? = null

    /**
     * Attached in onADLoaded only to ads whose pattern type is video; only onVideoCached does
     * anything.
     */
    private val mediaListener: NativeExpressMediaListener =object :NativeExpressMediaListener{
        override fun onVideoLoading(adView: NativeExpressADView?) {

        }

        override fun onVideoError(adView: NativeExpressADView?, error: AdError?) {
        }

        override fun onVideoPageOpen(adView: NativeExpressADView?) {
        }

        override fun onVideoInit(adView: NativeExpressADView?) {
        }

        override fun onVideoCached(adView: NativeExpressADView?) {
            // In preload mode this is where the ad becomes visible: any earlier ad view is removed
            // first so the container holds one ad.
            if (isPreloadVideo && nativeExpressADView != null) {
                if (express_ad_container!!.childCount > 0) {
                    express_ad_container!!.removeAllViews()
                }
                express_ad_container!!.addView(nativeExpressADView)

                nativeExpressADView!!.render()
            }
        }

        override fun onVideoPause(adView: NativeExpressADView?) {
        }

        override fun onVideoStart(adView: NativeExpressADView?) {
        }

        override fun onVideoPageClose(adView: NativeExpressADView?) {
        }

        override fun onVideoComplete(adView: NativeExpressADView?) {
        }

        override fun onVideoReady(adView: NativeExpressADView?, videoDuration: Long) {
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wiring runs only on the first call. On later calls the same rootView is returned after
        // being detached from its old parent, since a View with a parent cannot be added to
        // another ViewGroup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_address, container, false)
            edit_address = rootView!!.findViewById(R.id.edit_address)
            btn_address = rootView!!.findViewById(R.id.btn_address)
            address_info = rootView!!.findViewById(R.id.address_info)
            address_trans = rootView!!.findViewById(R.id.address_trans)
            addressCity = rootView!!.findViewById(R.id.address_city)
            // Must run before the picker is first shown, because showPickerView copies
            // options1Items and options2Items into the picker only when it builds it.
            initJsonData()

            addressCity.setOnClickListener {
                showPickerView()
            }

            // Binds the four converted-coordinate views before the geocoder listener that writes
            // them is installed.
            initConvert(rootView!!)

            loading = rootView!!.findViewById(R.id.address_loading)
            address_address = rootView!!.findViewById(R.id.address_address)
            address_address.setOnClickListener {
                DialogUtil.showToCopy(context, "地址", address_address.text as String)
            }
            address_post = rootView!!.findViewById(R.id.address_post)
            bd_lat = rootView!!.findViewById(R.id.bd_lat)
            bd_lon = rootView!!.findViewById(R.id.bd_lon)

            bd_lat.setOnClickListener {
                DialogUtil.showToCopy(context,getString(R.string.latitude),bd_lat.text as String)
            }

            bd_lon.setOnClickListener {
                DialogUtil.showToCopy(context,getString(R.string.longitude),bd_lon.text as String)
            }

            rootView!!.findViewById<RelativeLayout>(R.id.address_post_con).setOnClickListener {
                DialogUtil.showToCopy(context,getString(R.string.postCode),address_post.text as String)
            }

            express_ad_container = rootView!!.findViewById(R.id.express_ad_container)

            mCoder = GeoCoder.newInstance()
            mCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                    // A null result, any error code other than NO_ERROR, or a missing location all
                    // count as failure: the result panels are hidden and the spinner that initData
                    // showed is turned off.
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                            || geoCodeResult.location == null) {
                        Toast.makeText(context, "没有检索到结果", Toast.LENGTH_LONG).show()
                        address_trans.visibility = View.GONE
                        address_info.visibility = View.GONE
                        loading.visibility = View.GONE
                    } else {
                        // Requested only on success, so each successful search loads one new ad
                        // into the container.
                        loadNativeAd()

                        val location = geoCodeResult.location
                        // Look up the address details of the found location
                        mCoder?.reverseGeoCode(ReverseGeoCodeOption().location(location).newVersion(1).radius(500))

                        val latitude: Double = location.latitude
                        val longitude: Double = location.longitude
                        // Each view gets the raw decimal on the first line and
                        // Convert.formatDegree's form of it on the second.
                        bd_lat.text = latitude.toString()+"\n"+Convert.formatDegree(latitude)
                        bd_lon.text = longitude.toString()+"\n"+Convert.formatDegree(longitude)

                        // Index 0 is used as latitude and index 1 as longitude, here and for wgs84.
                        val gcj02 = CoordinateConverter.bd092GCJ(latitude, longitude)

                        gc_tran_lat.text = gcj02[0].toString()+"\n"+Convert.formatDegree(gcj02[0])
                        gc_tran_lon.text = gcj02[1].toString()+"\n"+Convert.formatDegree(gcj02[1])

                        val wgs84 = CoordinateConverter.bd092WGS(latitude, longitude)

                        wg_tran_lat.text = wgs84[0].toString()+"\n"+Convert.formatDegree(wgs84[0])
                        wg_tran_lon.text = wgs84[1].toString()+"\n"+Convert.formatDegree(wgs84[1])

                    }
                }

                override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                    // The spinner spans both requests, so it is cleared here on the reverse step;
                    // the failure branch of the forward step clears it itself.
                    loading.visibility = View.GONE
                    if (reverseGeoCodeResult != null) {
                        val addressDetail: ReverseGeoCodeResult.AddressComponent? = reverseGeoCodeResult.addressDetail

                        if (addressDetail != null) {
                            // The translation panel is only ever shown here, when countryCode is
                            // 0; it stays visible until a failed forward search hides it.
                            if (addressDetail.countryCode == 0) {
                                address_trans.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The info panel is shown even when the reverse result is null; the address
                    // text is then set from null and the postcode lookup gets null parts.
                    address_info.visibility = View.VISIBLE
                    address_address.text = reverseGeoCodeResult?.address
                    // The postal code comes from PostCodeUtil using the province, city and
                    // district of the reverse result.
                    val post = PostCodeUtil.getPost(reverseGeoCodeResult?.addressDetail?.province,
                            reverseGeoCodeResult?.addressDetail?.city, reverseGeoCodeResult?.addressDetail?.district)

                    address_post.text = post
                }

            })

            btn_address.setOnClickListener {
                val text = edit_address.text
                // Only an empty field is rejected here; a whitespace-only entry such as "  "
                // passes and is rejected by the trimmed check in initData.
                if (text.length == 0) {
                    Toast.makeText(context, "请输入有效的地址", Toast.LENGTH_LONG).show()
                } else {
                    initData(edit_address.text.toString())
                }
            }
        } else {
            (rootView!!.parent as? ViewGroup)?.removeView(rootView)
        }

        return rootView
    }

    /**
     * Returns at once when the fragment has no context. The NativeExpressAD is built lazily on
     * first use and reused, and each call asks it for one ad via loadAD(1), which is delivered to
     * onADLoaded or onNoAD.
     */
    private fun loadNativeAd() {
        val context = this.context ?: return
        if (nativeExpressAD == null) {
            // The placement is chosen by the current night mode
            nativeExpressAD = NativeExpressAD( context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                    if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO)
                        "YOUR_POS_ID_1" else "YOUR_POS_ID_2", this@AddressFragment
            )
            // Video ads auto-play only on Wi-Fi and start muted.
            nativeExpressAD?.setVideoOption(VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .build())
        }
        nativeExpressAD?.loadAD(1)
    }

    // Fills the province and city lists of the picker from assets/province.json
    private fun initJsonData() {
        val JsonData = GetJsonDataUtil().getJson(context, "province.json")
        val jsonBean = parseData(JsonData)
        options1Items = jsonBean

        // The !! on cityList means every province in the JSON needs a cityList; a missing one
        // throws a NullPointerException here.
        for (provinceId in jsonBean.indices) {
            var cityList: ArrayList<String> = ArrayList()
            val provinceAreaList: ArrayList<ArrayList<String>> = ArrayList()

            for (cityId in jsonBean[provinceId].cityList!!.indices) {
                val cityName: String = jsonBean[provinceId].cityList!![cityId].name
                cityList.add(cityName)

                val cityAreaList: ArrayList<String> = ArrayList()
                cityAreaList.addAll(jsonBean[provinceId].cityList!![cityId].area)
                provinceAreaList.add(cityAreaList)
            }
            // Added once per province in order, keeping options2Items index-aligned with
            // options1Items.
            options2Items.add(cityList)

        }
    }

    /**
     * Reads edit_address directly, rejects blank input, then requires a city chosen in the picker.
     * On success it shows the spinner and starts an asynchronous geocode whose result goes to the
     * listener set in onCreateView.
     */
    private fun initData(address: String) {
        val addressString: String = edit_address.text.toString()
        if (addressString.trim().isEmpty()) {
            Toast.makeText(context, "请输入有效的地址信息", Toast.LENGTH_LONG).show()
        } else {
            if (addressCity.text.isEmpty()) {
                Toast.makeText(context, "请先选择地址所在城市", Toast.LENGTH_LONG).show()
            } else {
                loading.visibility = View.VISIBLE
                mCoder?.geocode(GeoCodeOption().city(addressCity.text.toString())
                        .address(edit_address.text.toString()))
            }
        }
    }

    /**
     * Binds the converted-coordinate views and makes each of their row containers open a copy
     * dialog with that view's current text.
     */
    private fun initConvert(root: View) {

        gc_tran_lon = root.findViewById(R.id.gc_tran_lon)
        gc_tran_lat = root.findViewById(R.id.gc_tran_lat)
        wg_tran_lon = root.findViewById(R.id.wg_tran_lon)
        wg_tran_lat = root.findViewById(R.id.wg_tran_lat)

        root.findViewById<LinearLayout>(R.id.gc_lon_click).setOnClickListener {
            DialogUtil.showToCopy(context , getString(R.string.longitude), gc_tran_lon.text as String)
        }

        root.findViewById<LinearLayout>(R.id.gc_lat_click).setOnClickListener {
            DialogUtil.showToCopy(context, getString(R.string.latitude), gc_tran_lat.text as String)
        }

        root.findViewById<LinearLayout>(R.id.wg_lon_click).setOnClickListener {
            DialogUtil.showToCopy(context, getString(R.string.longitude), wg_tran_lon.text as String)
        }

        root.findViewById<LinearLayout>(R.id.wg_lat_click).setOnClickListener {
            DialogUtil.showToCopy(context, getString(R.string.latitude), wg_tran_lat.text as String)
        }
    }

    /**
     * Each array element is mapped by Gson to a CityBean. Any exception, including from a
     * malformed string or a non-object element, is printed and ends the loop, so the list returned
     * holds only the provinces parsed before it, possibly none.
     */
    private fun parseData(result: String): ArrayList<CityBean> {
        val detail: ArrayList<CityBean> = ArrayList()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val jsonObject: JSONObject = data.optJSONObject(i)
                val entity: CityBean = gson.fromJson(jsonObject.toString(), CityBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    /**
     * Built on the first showPickerView call and reused, so later data changes do not reach it.
     */
    var pvOptions: OptionsPickerView<Any>? = null

    private fun showPickerView() {
        if (pvOptions == null) {
            // Only two picker levels are used. With options1 = 2 and options2 = 0 the first city
            // of the third province is taken; if there is no city data, or that province has no
            // cities, a fixed default city name is used.
            pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                val tx: String = if (options2Items.size > 0 && options2Items[options1].size > 0) {
                    options2Items[options1][options2]
                } else {
                    "北京市"
                }
                addressCity.text = tx

            }).setTitleText("选择城市").setDividerColor(Color.GRAY).setTextColorCenter(Color.BLACK)
                    .setContentTextSize(18).isRestoreItem(true).build()

            // Loads provinces as the first column and each province's city list as the second.
            pvOptions?.setPicker(options1Items, options2Items)
        }

        pvOptions?.show()

    }

    /**
     * Releases the geocoder and the ad view currently shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCoder?.destroy()
        nativeExpressADView?.destroy()
    }

    /**
     * The previous ad view is destroyed and the container cleared so only the new ad is shown. The
     * first view of the list is used. Video ads get mediaListener and, in preload mode, start
     * caching; any other type turns preload mode off. Without preload the view is added and
     * rendered immediately.
     */
    override fun onADLoaded(adViews: MutableList<NativeExpressADView>?) {
        if (nativeExpressADView != null) {
            nativeExpressADView!!.destroy()
        }
        if (express_ad_container!!.visibility != View.VISIBLE) {
            express_ad_container!!.visibility = View.VISIBLE
        }

        if (express_ad_container!!.childCount > 0) {
            express_ad_container!!.removeAllViews()
        }

        nativeExpressADView = adViews?.get(0)

        val boundData = nativeExpressADView!!.boundData
        // Pattern type 2 is a video ad
        if (boundData.adPatternType == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView!!.setMediaListener(mediaListener)

            if (isPreloadVideo) {
                nativeExpressADView!!.preloadVideo()
            }
        } else {
            isPreloadVideo = false;
        }

        if (!isPreloadVideo) {
            express_ad_container!!.addView(nativeExpressADView)
            nativeExpressADView!!.render()
        }


    }

    /**
     * No handling on failure: the container keeps whatever ad it showed before.
     */
    override fun onNoAD(adError: AdError?) {

    }

    override fun onADExposure(adView: NativeExpressADView?) {
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
    }

    override fun onADClicked(adView: NativeExpressADView?) {
    }

    override fun onADCloseOverlay(adView: NativeExpressADView?) {
    }

    override fun onADClosed(adView: NativeExpressADView?) {
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {
    }

    override fun onADOpenOverlay(adView: NativeExpressADView?) {
    }
}
