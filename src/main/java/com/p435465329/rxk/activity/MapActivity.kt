/*
 * Shows a Baidu map with a single marker for a position passed in the intent, along with its
 * address, coordinate system, latitude and longitude in decimal and degree form, and postcode.
 * initView reads the extras, places the first marker and wires up the listeners. Later map taps,
 * POI taps and relocation fixes all go through setMark, which moves the marker and starts a
 * reverse geocode; its callback fills in the address, the system label, isCN and the postcode. The
 * fields lat, lon, postCode and isCN are shared by setMark, that callback and the convert and copy
 * handlers. onDestroy releases the map view, geocoder and location client.
 */
package com.p435465329.rxk.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.CoordinateConverter
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PostCodeUtil

class MapActivity : BaseActivity() {
    private lateinit var mapView: MapView
    private lateinit var map_address: TextView
    private lateinit var map_coordinate: TextView
    private lateinit var map_lat: TextView
    private lateinit var map_lon: TextView
    private lateinit var map_back: ImageView
    private lateinit var map_reLocation: ImageView
    private lateinit var locationClient: LocationClient
    /**
     * These are nullable because setMark copies them from a LatLng that may be null, for example a
     * POI tap with no position; the convert button checks for that case.
     */
    var lon: Double? = null
    var lat: Double? = null
    private lateinit var convert: Button
    private lateinit var map_post: TextView
    var postCode = "未知"
    /**
     * When true, the shown point is treated as BD09 and the convert dialog is offered. It starts
     * from the intent extra, and each reverse geocode result that carries address details replaces
     * it.
     */
    var isCN = true
    override fun initView() {
        mapView = findViewById(R.id.mapView)
        map_address = findViewById(R.id.map_address)
        map_lat = findViewById(R.id.map_lat)
        map_lon = findViewById(R.id.map_lon)
        map_back = findViewById(R.id.map_back)
        convert = findViewById(R.id.map_convert)
        map_post = findViewById(R.id.map_post)
        map_reLocation = findViewById(R.id.map_reLocation)
        map_coordinate = findViewById(R.id.map_coordinate)
        // getDoubleExtra returns the given fallback when the extra is absent, so lat and lon are
        // non-null after these two lines.
        lat = intent.getDoubleExtra("lat", 39.963175)
        lon = intent.getDoubleExtra("lon", 116.400244)
        // The resource string replaces the literal initial value, and a postCode extra, if
        // present, then overrides it.
        postCode = getString(R.string.unknown)
        val post_str = intent.getStringExtra("postCode")
        if (post_str != null) {
            postCode = post_str
        }
        val address = intent.getStringExtra("address")
        val coord = intent.getStringExtra("coorType")
        map_coordinate.text = coord
        isCN = intent.getBooleanExtra("isCN", true)
        // lat and lon were just assigned non-null values from getDoubleExtra, so the !! here
        // cannot throw.
        val latLng = LatLng(lat!!, lon!!)
        // bitmap is a property initialised when the activity object is constructed, so it already
        // exists here even though it is declared further down.
        val option = MarkerOptions().position(latLng).icon(bitmap).perspective(true)
        val mapStatus = MapStatus.Builder().target(latLng).zoom(16f).build()
        val statusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus)
        val baiduMap = mapView.map
        // No reverse geocode runs for this first marker; its address, postcode and coordinate
        // label come straight from the intent.
        baiduMap.addOverlay(option)
        baiduMap.setCompassEnable(true)
        baiduMap.setMapStatus(statusUpdate)
        baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p: LatLng?) {
                setMark(p)
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {
                // A POI with no position passes null to setMark.
                setMark(mapPoi?.position)
            }
        })
        map_address.text = address
        map_post.text = getString(R.string.postCode) + "  " + postCode
        // The decimal value is on the first line and the formatted degree string on the second;
        // the copy handlers below copy both lines together.
        map_lon.text = "$lon\n" + Convert.formatDegree(lon)
        map_lat.text = "$lat\n" + Convert.formatDegree(lat)
        map_back.setOnClickListener { finish() }
        convert.setOnClickListener {
            // Conversion only applies to BD09 points, so a point marked as WGS84 gets a toast
            // instead of the dialog.
            if (!isCN) {
                Toast.makeText(this@MapActivity, "WGS84坐标，无需转换", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (lat == null || lon == null) {
                Toast.makeText(this@MapActivity, "未获取到位置信息，请稍后！", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Both converter results are read as index 0 for latitude and index 1 for longitude.
            val gc = CoordinateConverter.bd092GCJ(lat!!, lon!!)
            val gc_lat = gc[0]
            val gc_lon = gc[1]
            val wg = CoordinateConverter.bd092WGS(lat!!, lon!!)
            val wg_lon = wg[1]
            val wg_lat = wg[0]
            val dialog = BottomSheetDialog(this@MapActivity)
            val dialogView = LayoutInflater.from(this@MapActivity).inflate(R.layout.convert_layout, null)
            val gc_lat_tv = dialogView.findViewById<TextView>(R.id.gc_tran_lat)
            val gc_lon_tv = dialogView.findViewById<TextView>(R.id.gc_tran_lon)
            val wg_lon_tv = dialogView.findViewById<TextView>(R.id.wg_tran_lon)
            val wg_lat_tv = dialogView.findViewById<TextView>(R.id.wg_tran_lat)
            dialogView.findViewById<LinearLayout>(R.id.gc_lon_click).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogUtil.showToCopy(this@MapActivity, getString(R.string.longitude), gc_lon_tv.text as String)
                }
            })
            dialogView.findViewById<LinearLayout>(R.id.gc_lat_click).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogUtil.showToCopy(this@MapActivity, getString(R.string.latitude), gc_lat_tv.text as String)
                }
            })
            dialogView.findViewById<LinearLayout>(R.id.wg_lon_click).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogUtil.showToCopy(this@MapActivity, getString(R.string.longitude), wg_lon_tv.text as String)

                }
            })
            dialogView.findViewById<LinearLayout>(R.id.wg_lat_click).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogUtil.showToCopy(this@MapActivity, getString(R.string.latitude), wg_lat_tv.text as String)
                }
            })
            // The leading empty string turns the Double into a String so the lines can be joined.
            gc_lat_tv.text = "" + gc_lat + "\n" + Convert.formatDegree(gc_lat)
            gc_lon_tv.text = "" + gc_lon + "\n" + Convert.formatDegree(gc_lon)
            wg_lat_tv.text = "" + wg_lat + "\n" + Convert.formatDegree(wg_lat)
            wg_lon_tv.text = "" + wg_lon + "\n" + Convert.formatDegree(wg_lon)
            dialog.setContentView(dialogView)
            dialog.show()
        }
        // The client is set up for one high-accuracy fix in bd09ll, the same system as the map, so
        // the fix can be passed to setMark without conversion.
        locationClient = LocationClient(this)
        val locationOption = LocationClientOption()
        locationOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        locationOption.setCoorType("bd09ll")
        locationOption.isOnceLocation = true
        locationClient.setLocOption(locationOption)
        map_reLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A listener is registered on every tap and removes itself after its fix, so one
                // fix calls setMark once.
                locationClient.registerLocationListener(object : BDAbstractLocationListener() {
                    override fun onReceiveLocation(bdLocation: BDLocation) {
                        locationClient.unRegisterLocationListener(this)
                        setMark(LatLng(bdLocation.latitude, bdLocation.longitude))
                    }
                })
                locationClient.start()
            }
        })
        map_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This dialog title is a literal, while the other copy handlers take theirs from
                // string resources.
                DialogUtil.showToCopy(this@MapActivity, "位置", map_address.text as String)
            }
        })
        findViewById<LinearLayout>(R.id.map_lat_click).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(this@MapActivity, getString(R.string.latitude), map_lat.text as String)
            }
        })
        findViewById<LinearLayout>(R.id.map_lon_click).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DialogUtil.showToCopy(this@MapActivity, getString(R.string.longitude), map_lon.text as String)
            }
        })
        map_post.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This copies the postCode field rather than the view text, so the label prefix
                // shown in map_post is left out.
                DialogUtil.showToCopy(this@MapActivity, getString(R.string.postCode), postCode)
            }
        })
    }

    /**
     * One descriptor is shared by the initial marker and every marker that setMark places.
     */
    val bitmap: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark)
    /**
     * A single geocoder is reused by every setMark call and is destroyed in onDestroy.
     */
    val geoCoder: GeoCoder = GeoCoder.newInstance()
    /**
     * Moves the marker to latLng and refreshes the coordinate views straight away; the address,
     * system and postcode follow when the reverse geocode returns. For example, after a tap at
     * (31.2, 121.5) lat and lon hold those values, the map centres there, the old marker is
     * cleared and a lookup within 500 metres is requested.
     */
    internal fun setMark(latLng: LatLng?) {
        // The field is reset before the lookup so that copying the postcode never returns the
        // previous point's value. The map_post text itself keeps showing the old value until the
        // callback replaces it.
        postCode = getString(R.string.unknown)
        lon = latLng?.longitude
        lat = latLng?.latitude
        val baiduMap = mapView.map
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        // clear removes every overlay, so the map never holds more than the one new marker.
        baiduMap.clear()
        baiduMap.addOverlay(MarkerOptions().icon(bitmap).position(latLng))
        map_lon.text = "$lon\n" + Convert.formatDegree(lon)
        map_lat.text = "$lat\n" + Convert.formatDegree(lat)
        // The listener is set again on each call. A result that comes back late for an earlier
        // point is dropped, so the views describe the point now marked.
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult) {}
            override fun onGetReverseGeoCodeResult(res: ReverseGeoCodeResult?) {
                // A result with no location passes this check and still updates the views.
                if (res?.location != null && (res.location.latitude != lat || res.location.longitude != lon)) return
                // Country code 0 is treated as BD09 with conversion available; any other country as
                // WGS84. A failed lookup has no details and leaves the system as it was.
                if (res?.addressDetail?.countryCode == 0) {
                    map_coordinate.text = getString(R.string.bd09ll)
                    isCN = true
                    convert.visibility = View.VISIBLE
                } else if (res?.addressDetail != null) {
                    map_coordinate.text = getString(R.string.wgs84)
                    isCN = false
                    convert.visibility = View.GONE
                }
                // A failed lookup sets a null address, which leaves the address view empty.
                map_address.text = res?.address
                val province = res?.addressDetail?.province
                val city = res?.addressDetail?.city
                val district = res?.addressDetail?.district
                // Province, city and district may each be null when the lookup fails.
                postCode = PostCodeUtil.getPost(province, city, district)
                map_post.text = getString(R.string.postCode) + "  " + postCode
            }
        })
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng).newVersion(1).radius(500))
    }

    /**
     * onResume, onPause and onDestroy forward the lifecycle to MapView, which needs these calls to
     * manage its rendering.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        // The geocoder and the location client are created with the activity and released here;
        // they are not used after onDestroy.
        geoCoder.destroy()
        locationClient.stop()
    }

    /**
     * This returns the layout resource for the activity's content view.
     */
    override fun intiLayout(): Int {
        return R.layout.activity_map
    }

    /**
     * All of the setup happens in initView, so this method has nothing to do.
     */
    override fun initData() {}
}
