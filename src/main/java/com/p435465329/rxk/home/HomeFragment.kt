/*
 * Shows the device's latest location fix on a home screen. A shared location client pushes each
 * fix into mListener. mListener stores the fix and calls initData, which fills the coordinate,
 * address and time views, rebuilds the detail list and computes GCJ-02 and WGS84 conversions.
 * onCreateView builds the view once, wires copy dialogs, a stop/start toggle and a map button, and
 * registers the listener; onDestroy stops the client and unregisters it. The first handled fix
 * also starts a single native express ad request, whose result lands in express_ad_container.
 */
package com.p435465329.rxk.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.p435465329.rxk.activity.MainActivity
import com.p435465329.rxk.activity.MapActivity
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.CoordinateConverter
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PostCodeUtil
import com.p435465329.rxk.view.SpeedControlView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.util.AdError
import java.util.Locale

/**
 * The fragment is its own ad listener: loadNativeAd passes this to NativeExpressAD, so onADLoaded,
 * onNoAD and the other callbacks below receive the ad results.
 */
class HomeFragment : Fragment(), NativeExpressAD.NativeExpressADListener {
    /**
     * Holds the cached inflated layout. While it is non-null, onCreateView reuses it instead of
     * inflating again; onDestroy clears it.
     */
    var rootView: View? = null
    /**
     * Holds the most recent fix from mListener. It stays null until the first fix arrives, so an
     * early map tap starts MapActivity with no extras.
     */
    var bdLocation: BDLocation? = null

    private lateinit var homeCon: LinearLayout
    internal lateinit var home_lat: TextView
    internal lateinit var home_lon: TextView
    private lateinit var home_address: TextView
    private lateinit var home_coordinate: TextView
    private lateinit var home_time: TextView
    private lateinit var home_locType: TextView
    private lateinit var home_trans: LinearLayout
    private lateinit var loading: LinearLayout
    private lateinit var btn_stop: Button
    private lateinit var btn_map: Button
    private lateinit var recycler: RecyclerView

    private lateinit var gc_tran_lon: TextView
    private lateinit var gc_tran_lat: TextView
    private lateinit var wg_tran_lon: TextView
    private lateinit var wg_tran_lat: TextView

    private val customAdapter = CustomAdapter()
    /**
     * Tracks the stop button toggle. It is true after the user stopped the client, so the next tap
     * restarts the client and restores the stop label.
     */
    var isStop = false
    /**
     * Recomputed from countryCode on every handled fix; it decides whether home_trans, with the
     * converted coordinates, is visible.
     */
    var isCN = true
    /**
     * Keeps its initial placeholder until a fix is handled. It is shown as a list row and also
     * passed to MapActivity.
     */
    var postCode = "未知"
    /**
     * Non-null only while the speed dialog is open; initData pushes each new speed into it, and
     * the dismiss listener clears it.
     */
    var speedView: SpeedControlView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once per fragment object and reused on later calls, so
        // listeners, the adapter and the location listener are attached a single time; newInstance
        // hands back one shared fragment, which makes this reuse common. onDestroy drops the view
        // and the shared fragment, so a fragment used again inflates and registers anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_tabs, container, false)
            rootView?.let {
                // Binds the four conversion views and their copy handlers before any fix can reach
                // initData, which writes to them.
                initConvert(it)
                homeCon = it.findViewById(R.id.home_con)
                home_address = it.findViewById(R.id.home_address)
                home_coordinate = it.findViewById(R.id.home_coordinate)

                home_lon = it.findViewById(R.id.home_lon)
                home_lat = it.findViewById(R.id.home_lat)

                home_time = it.findViewById(R.id.home_time)

                //loading
                loading = it.findViewById(R.id.home_loading)

                // Tapping the whole row opens a copy dialog with the view's full text, meaning
                // both the decimal line and the formatted degree line.
                val lat_click = it.findViewById<LinearLayout>(R.id.home_lat_click)
                val lon_click = it.findViewById<LinearLayout>(R.id.home_lon_click)

                lat_click.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogUtil.showToCopy(it.context,getString(R.string.latitude),home_lat.text as String)
                    }
                })
                lon_click.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogUtil.showToCopy(it.context,getString(R.string.longitude),home_lon.text as String)
                    }
                })

                home_locType = it.findViewById(R.id.home_locType)
                home_trans = it.findViewById(R.id.home_trans)

                //按键
                btn_map = it.findViewById(R.id.btn_map)
                btn_stop = it.findViewById(R.id.btn_stop)
                //recycler
                recycler = it.findViewById(R.id.home_recycler)

                //广告
                express_ad_container = it.findViewById(R.id.express_ad_container)
            }

            val layoutManager = LinearLayoutManager(context)

            recycler.layoutManager = layoutManager

            customAdapter.setOnItemClickListener(object : CustomAdapter.OnItemClickListener {
                override fun onClick(item: ReBean) {
                    // The speed row is matched by its localized title, so this check and the title
                    // used in initData must come from the same string resource.
                    if (item.title.equals(getString(R.string.speed))) {
                        // A new dialog and gauge are built for each tap. The gauge gets a value
                        // only when the next fix arrives through speedView.
                        val dialog = AlertDialog.Builder(context,
                            com.google.android.material.R.style.Theme_MaterialComponents_BottomSheetDialog)
                            .create()
                        speedView = SpeedControlView(context)

                        dialog.setView(speedView)
                        dialog.show()

                        // Clearing speedView on dismiss stops initData from updating a gauge that
                        // is no longer shown.
                        dialog.setOnDismissListener(object :
                            DialogInterface.OnDismissListener {
                            override fun onDismiss(di: DialogInterface?) {
                                speedView = null
                            }
                        })
                    } else {
                        DialogUtil.showToCopy(context,item.title,item.info)
                    }
                }
            })

            //放入adapter
            recycler.adapter = customAdapter

            // The toggle only starts or stops the shared client. The listener stays registered, so
            // fixes update the screen again after a restart.
            btn_stop.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (isStop) {
                        btn_stop.text = getString(R.string.btn_stop)
                        isStop = false
                        MyApp.locationClient.start()
                    } else {
                        btn_stop.text = getString(R.string.btn_start)
                        isStop = true
                        MyApp.locationClient.stop()
                    }
                }
            })

            /**
             * 地址
             */
            home_address.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    DialogUtil.showToCopy(context,"地址",home_address.text as String)
                }
            })

            /**
             * 地图跳转
             */
            btn_map.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(activity, MapActivity::class.java)

                    // Coordinates, address, upper-cased coordinate type and post code go into the
                    // bundle only when a fix exists.
                    bdLocation?.let {
                        val bundle = Bundle()
                        bundle.putDouble("lon", it.longitude)
                        bundle.putDouble("lat", it.latitude)
                        bdLocation?.let {
                            bundle.putString("address", it.addrStr)
                            bundle.putString("coorType",
                                it.coorType.uppercase(Locale.ROOT))
                        }
                        bundle.putString("postCode", postCode)
                        intent.putExtras(bundle)
                    }
                    startActivity(intent)
                }
            })

            // Registration happens only on first inflation, after every view is bound. This
            // matches the single unregister in onDestroy and keeps mListener from touching unset
            // lateinit views.
            MyApp.locationClient.registerLocationListener(mListener)
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            val parent = rootView?.getParent() as? ViewGroup
            parent?.removeView(rootView)
        }
        return rootView
    }

    /**
     * Runs for every fix. It hides the loading panel, shows the content, publishes the fix in
     * MainActivity.mainBdLocation for the map screen, and then fills the views.
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            loading.visibility = View.GONE
            homeCon.visibility = View.VISIBLE

            bdLocation = location
            //为了地图界面能拉取到数据
            MainActivity.mainBdLocation = location
            initData(location)
        }
    }

    /**
     * Requests one express ad that is full width with automatic height. Without an attached
     * context it does nothing. Results come back through onADLoaded or onNoAD.
     */
    private fun loadNativeAd() {
        context?.let {
            nativeExpressAD = NativeExpressAD(it,
                ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO)
                    "<LIGHT_AD_POS_ID>"
                else "<DARK_AD_POS_ID>",
                this)
            nativeExpressAD?.setVideoOption(VideoOption.Builder()
                .setAutoPlayPolicy(
                    VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build())

            // Requests a count of 1; onADLoaded reads only the first element of the list it
            // receives.
            nativeExpressAD?.loadAD(1)
        }
    }

    /**
     * Wraps a title and value in a ReBean and appends it, so the list order follows the call order
     * in initData.
     */
    private fun addInfo(
        title: String,
        info: String,
        reBeans: ArrayList<ReBean>,
    ) {
        val reBean = ReBean()
        reBean.set(title, info)
        reBeans.add(reBean)
    }

    /**
     * 定位状态
     * @param locType
     * @return
     */
    private fun getLocType(locType: Int): String {
        // Maps the SDK result code to a Chinese label. Any code not listed here falls back to the
        // postionInfo string resource.
        var addr = ""
        when (locType) {
            BDLocation.TypeGpsLocation -> addr = "GPS定位"
            BDLocation.TypeOffLineLocation -> addr = "离线定位"
            BDLocation.TypeNetWorkLocation -> addr = "网络定位"
            BDLocation.TypeServerError -> addr = "服务端网络定位失败"
            BDLocation.TypeNetWorkException -> addr = "网络不通导致定位失败，请检查网络是否通畅"
            BDLocation.TypeCriteriaException -> addr = "无法获取有效定位依据导致定位失败，请检查设备是否开启定位功能、或关闭飞行模式"
            else -> addr = getString(R.string.postionInfo)
        }
        return addr
    }

    private fun initData(location: BDLocation) {
        // A locType of 67 only hides the conversion panel. The address, coordinates, list and time
        // from the previous fix stay on screen.
        if (location.locType == 67) {
            home_trans.visibility = View.GONE
        } else {
            // Removes every occurrence of 中国 from the address; a null addrStr leaves the address
            // view empty.
            val address = location.addrStr?.replace("中国", "")
            home_locType.text = getLocType(location.locType)
            val reBeans = ArrayList<ReBean>()

            home_address.text = address
            home_coordinate.text = location.coorType?.uppercase(Locale.ROOT)
            // Each coordinate is shown as the raw decimal, a newline, then Convert.formatDegree's
            // form; the copy dialogs receive both lines.
            home_lon.text = location.longitude.toString() + "\n" + Convert.formatDegree(location.longitude)
            home_lat.text = location.latitude.toString() + "\n" + Convert.formatDegree(location.latitude)

            /**
             * 邮编
             */
            postCode = PostCodeUtil.getPost(location.province,
                location.city,
                location.district)

            // The list always gets radius, altitude, speed and post code rows, plus adCode when
            // present, giving four or five rows.
            addInfo(getString(R.string.radius), location.radius.toString(), reBeans)//R.string.radius
            addInfo(getString(R.string.altitude), location.altitude.toString(), reBeans)//R.string.altitude
            addInfo(getString(R.string.speed), location.speed.toString(), reBeans)//R.string.speed
            // toInt truncates toward zero, so a speed of 12.9 shows as 12 on an open gauge.
            speedView?.setSpeed(location.speed.toInt())
            location.adCode?.let {
                addInfo(getString(R.string.adCode), it, reBeans)//R.string.adCode
            }
            addInfo(getString(R.string.postCode), postCode, reBeans)//R.string.postCode
            // Replaces the whole list on each fix instead of merging rows.
            customAdapter.setNewData(reBeans)

            home_time.text = Convert.getNow()

            /**
             * 是否在中国，决定是否显示坐标转换
             */
            isCN = location.countryCode == "0"

            var ds: DoubleArray

            //GCJ-02
            ds = CoordinateConverter.bd092GCJ(location.latitude, location.longitude)
            gc_tran_lon.text = ds[1].toString() + "\n" + Convert.formatDegree(ds[1])
            gc_tran_lat.text = ds[0].toString() + "\n" + Convert.formatDegree(ds[0])

            //WGS84
            ds = CoordinateConverter.bd092WGS(location.latitude, location.longitude)
            wg_tran_lon.text = ds[1].toString() + "\n" + Convert.formatDegree(ds[1])
            wg_tran_lat.text = ds[0].toString() + "\n" + Convert.formatDegree(ds[0])

            if (isCN) {
                home_trans.visibility = View.VISIBLE
            } else {
                home_trans.visibility = View.GONE
            }
        }
        // isAdShow makes the ad request happen once per fragment object, even for a fix with code
        // 67; onDestroy resets it.
        if (!isAdShow) {
            isAdShow = true
            loadNativeAd()
        }
    }

    /**
     * Looks up the GCJ-02 and WGS84 text views and gives each its own copy row, labelled latitude
     * or longitude.
     */
    private fun initConvert(rootView: View) {
        gc_tran_lon = rootView.findViewById(R.id.gc_tran_lon)
        gc_tran_lat = rootView.findViewById(R.id.gc_tran_lat)
        wg_tran_lon = rootView.findViewById(R.id.wg_tran_lon)
        wg_tran_lat = rootView.findViewById(R.id.wg_tran_lat)

        /**
         * 复制操作
         */
        val gc_lon_click = rootView.findViewById<LinearLayout>(R.id.gc_lon_click)
        val gc_lat_click = rootView.findViewById<LinearLayout>(R.id.gc_lat_click)
        val wg_lon_click = rootView.findViewById<LinearLayout>(R.id.wg_lon_click)
        val wg_lat_click = rootView.findViewById<LinearLayout>(R.id.wg_lat_click)

        gc_lon_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(context,getString(R.string.longitude),gc_tran_lon.text as String)
            }
        })

        gc_lat_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(context,getString(R.string.latitude),gc_tran_lat.text as String)
            }
        })

        wg_lon_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(context,getString(R.string.longitude),wg_tran_lon.text as String)
            }
        })

        wg_lat_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(context,getString(R.string.latitude),wg_tran_lat.text as String)
            }
        })
    }

    /**
     * Stops the shared client, unregisters the listener and drops the cached view. It clears the
     * singleton slot only if the slot still points here, then destroys the current ad view.
     */
    override fun onDestroy() {
        super.onDestroy()

        MyApp.locationClient.stop()
        MyApp.locationClient.unRegisterLocationListener(mListener)
        rootView = null
        if (instance === this) instance = null

        /**
         * 销毁广告
         */
        nativeExpressADView?.let {
            nativeExpressADView!!.destroy()
        }
        isAdShow = false
    }

    //广告
    private lateinit var express_ad_container: FrameLayout

    private var nativeExpressAD: NativeExpressAD? = null
    /**
     * Nothing shown sets this to true, so loaded ads are added and rendered directly. When true,
     * video ads wait for onVideoCached instead.
     */
    private var isPreloadVideo = false // 是否使用预加载视频功能
    private var nativeExpressADView: NativeExpressADView? = null
    /**
     * Set when the first fix requests an ad, so later fixes do not request again.
     */
    var isAdShow = false

    /**
     * Destroys any previous ad view, makes the container visible and empty, then keeps the first
     * ad of the list.
     */
    override fun onADLoaded(adList: List<NativeExpressADView>) {
        nativeExpressADView?.let {
            nativeExpressADView!!.destroy()
        }

        if (express_ad_container.visibility != View.VISIBLE) {
            express_ad_container.visibility = View.VISIBLE
        }
        if (express_ad_container.childCount > 0) {
            express_ad_container.removeAllViews()
        }
        nativeExpressADView = adList[0]
        // Video ads get mediaListener, which is the only path that adds a preloaded ad after
        // caching.
        if (nativeExpressADView!!.boundData.adPatternType == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView!!.setMediaListener(mediaListener)
            if (isPreloadVideo) {
                nativeExpressADView!!.preloadVideo()
            }
        } else {
            // Picture-and-text ads clear isPreloadVideo, so the block below adds and renders them
            // at once.
            isPreloadVideo = false // 图文广告不需要预加载
        }

        if (!isPreloadVideo) {
            express_ad_container.addView(nativeExpressADView)
            nativeExpressADView!!.render()
        }
    }

    /**
     * Only onVideoCached acts here. When preloading was chosen, it swaps the container's content
     * for the stored ad view and renders it.
     */
    private val mediaListener: NativeExpressMediaListener = object :
        NativeExpressMediaListener {
        override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
        }

        override fun onVideoLoading(nativeExpressADView: NativeExpressADView) {
        }

        override fun onVideoReady(nativeExpressADView: NativeExpressADView, videoDuration: Long) {
        }

        override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
        }

        override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
        }

        override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
        }

        override fun onVideoError(nativeExpressADView: NativeExpressADView, adError: AdError?) {
        }

        override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView) {}
        override fun onVideoPageClose(nativeExpressADView: NativeExpressADView) {}
        override fun onVideoCached(nativeExpressADView: NativeExpressADView) {
            // Uses the fragment's stored ad view rather than the callback parameter, and skips the
            // work if that view was never set.
            if (isPreloadVideo && this@HomeFragment.nativeExpressADView != null) {
                if (express_ad_container.childCount > 0) {
                    express_ad_container.removeAllViews()
                }
                express_ad_container.addView(this@HomeFragment.nativeExpressADView)
                this@HomeFragment.nativeExpressADView!!.render()
            }
        }
    }

    /**
     * The render, exposure, click, close, overlay and no-ad callbacks take no action, so a failed
     * or missing ad leaves the container as it was.
     */
    override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADClicked(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADClosed(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onNoAD(adError: AdError?) {
    }

    override fun onADOpenOverlay(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADCloseOverlay(nativeExpressADView: NativeExpressADView?) {
    }

    /**
     * One row of the detail list: a localized title and its value string, both filled by set.
     */
    class ReBean {
        var title: String? = null
        var info: String? = null
        fun set(title: String, info: String) {
            this.title = title
            this.info = info
        }
    }

    /**
     * Displays ReBean rows using home_item and forwards row taps to one listener that the fragment
     * sets.
     */
    class CustomAdapter : RecyclerView.Adapter<CustomAdapter.ViewHolder>() {

        var data: ArrayList<ReBean> = ArrayList()
        private var listener: OnItemClickListener? = null

        interface OnItemClickListener {
            fun onClick(item: ReBean)
        }

        fun setOnItemClickListener(listener: OnItemClickListener?) {
            this.listener = listener
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.home_item, viewGroup, false)
            return ViewHolder(view)
        }

        /**
         * Each bind sets a new click listener that reads data[position] when tapped and forwards
         * that row only if a listener is set.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.title.text = data[position].title
            viewHolder.info.text = data[position].info
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (listener != null) {
                        listener!!.onClick(data[position])
                    }
                }
            })
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.item_title)
            val info: TextView = view.findViewById(R.id.item_info)
        }

        /**
         * Keeps the caller's list itself and redraws every row.
         */
        fun setNewData(reBeans: ArrayList<ReBean>) {
            this.data = reBeans
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Holds the single shared fragment; onDestroy nulls it, so the next newInstance call
         * creates a new object.
         */
        private var instance: HomeFragment? = null

        @JvmStatic
        fun newInstance(): HomeFragment? {
            // One fragment object is created and reused until it is destroyed, which is why
            // onCreateView caches its view.
            if (instance == null) {
                instance = HomeFragment()
            }
            return instance
        }
    }
}
