/*
 * Shows the device's current fix on a Baidu map and in text fields, and keeps the activity-scoped
 * view model's location and address up to date. Fixes arrive through locationChange from the
 * location sensor and go into the view model. The LiveData observers set up in initMap read them
 * back: they move the map marker, format latitude, longitude, altitude and speed, and start an
 * address lookup once the fix has moved far enough. The lookup tries the platform Geocoder first
 * and falls back to the Baidu reverse geocoder, whose listener also writes into the view model.
 * Two flags track permission and location-service state; onResume, the permission launcher and
 * provider set them, and the tip button and altitude row read them before acting.
 */
package com.p435465329.rxk.ui.home

import android.Manifest
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.FOLLOWING
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.CoordinateConverter
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentHomeBinding
import com.p435465329.rxk.db.PostDataRoom
import com.p435465329.rxk.dialog.AltitudeDialog
import com.p435465329.rxk.dialog.PermissionDialog
import com.p435465329.rxk.dialog.TransformDialog
import com.p435465329.rxk.location.AddressBean
import com.p435465329.rxk.location.MyLocationCallBack
import com.p435465329.rxk.location.MyLocationSensor
import com.p435465329.rxk.postcode.PostUtil
import com.p435465329.rxk.transform.TransformUtil
import com.p435465329.rxk.ui.satellite.SatelliteBean
import com.p435465329.rxk.utils.AssetsUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PermissionUtil
import com.p435465329.rxk.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements MyLocationCallBack so that the sensor registered in onCreateView delivers fixes and
 * provider state here; the sensor runs only between onResume and onPause.
 */
class HomeFragment : Fragment(), MyLocationCallBack {

    private var _binding: FragmentHomeBinding? = null

    /** This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Kept apart from the binding and never cleared, so onDestroy, which runs after onDestroyView
     * has dropped the binding, can still reach the map view to destroy it.
     */
    private var map: MapView? = null
    /**
     * Scoped to the activity, so location, satellites and address outlive this fragment's view and
     * survive navigation to other destinations of the same activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Created with the fragment and destroyed in onDestroy; its result listener is attached in
     * onCreateView, so every reverse lookup result is handled there.
     */
    private val bMapGeocoder = GeoCoder.newInstance() //获取geo检索
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read during
     * an address lookup or a Baidu result.
     */
    private val postDao by lazy { PostDataRoom.getInstance(requireContext().applicationContext).postDao() }
    private val myLocationSensor = MyLocationSensor() //获取位置
    /**
     * Stays null when the platform reports no geocoder backend; getGoogleAddress then returns null
     * and the Baidu lookup is used instead.
     */
    private var geocoder: Geocoder? = null

    /**
     * False until onResume or the permission result sets it.
     */
    private var isHasLocPerm = false //判断是否具有定位权限
    /**
     * Starts true and is reset to true on every onResume; only provider turns it false.
     */
    private var isLocationOpen = true //判断定位服务是否开启
    private val locPermission = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Points at binding.tip once onCreateView has run; the null-safe uses let the permission
     * callback run without it.
     */
    private var tipLayout: LinearLayoutCompat? = null

    /**
     * Opens the app-details settings screen; its result is ignored because onResume rechecks the
     * permission when the user returns.
     */
    private val resultActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A grant
     * hides the tip and starts the sensor; a denial shows the tip with the permission message.
     */
    private val requestLocationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            isHasLocPerm = it
            if (it) {
                tipLayout?.visibility = View.GONE
                context?.let { myLocationSensor.startLocation(it, false) }
            } else {
                tipLayout?.visibility = View.VISIBLE
                binding.tipText.text = "获取当前位置信息需要使用定位权限"
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The callback must be set before onResume starts the sensor, or the first fixes would
        // have nowhere to go.
        myLocationSensor.setCallback(this)

        initMap()

        if (Geocoder.isPresent()) geocoder = Geocoder(context)

        // Results come back asynchronously on this listener and are written straight into the view
        // model, the same sink the platform path uses.
        bMapGeocoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // A null or failed result still produces an address, with a failure text and an
                // unknown post code, so the views never keep a stale address silently.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    mainViewModel.setAddress(
                        AddressBean().apply {
                            addressDetail = "获取地址信息失败"
                            postCode = "未知"
                        }
                    )
                } else {
                    mainViewModel.setAddress(
                        AddressBean().apply {
                            addressDetail = result.address
                            city = result.addressDetail.city
                            val district = result.addressDetail.district
                            // The post code is looked up from the district name through the local
                            // database, falling back to the unknown text when no match is found.
                            postCode = PostUtil.getPostCode(district, postDao) ?: "未知"
                        }
                    )
                }
            }
        })

        initClick()

        tipLayout = binding.tip
        binding.tipBtn.setOnClickListener {
            // Without permission it asks directly, unless the system says a rationale should be
            // shown; then it explains and sends the user to app settings. With permission but
            // location off, it offers the location settings. Otherwise a tap does nothing.
            if (!isHasLocPerm) {
                if (!shouldShowRequestPermissionRationale(locPermission)) {
                    requestLocationPermission.launch(locPermission)
                } else {
                    showLocationPermDialog()
                }
            } else if (!isLocationOpen) {
                showLocServiceDialog()
            }
        }
        return root
    }

    /*
    定位服务没开启提示
     */
    private fun showLocServiceDialog() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        PermissionDialog(context)
            .setPermCancelable(false)
            .setPermTitle(getString(R.string.open_location_setting_dialog_msg))
            .setPermInfo(getString(R.string.check_location_dialog_info))
            .setPermPos(getString(R.string.setting_location_permission))
            .setOnClickBtnListener(object : PermissionDialog.OnClickBtnListener {
                override fun onPosClick(permissionDialog: PermissionDialog) {
                    //去设置页面
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    permissionDialog.dismiss()
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                }
            }).show()
    }

    /*
    申请定位权限
     */
    private fun showLocationPermDialog() {
        PermissionDialog(context)
            .setPermTitle(
                String.format(
                    resources.getString(R.string.location_permission_title),
                    resources.getString(R.string.app_name)
                )
            )
            .setPermInfo(
                String.format(
                    resources.getString(R.string.use_network_dialog_content_no_pressure),
                    resources.getString(R.string.app_name)
                )
            )
            .setOnClickBtnListener(object : PermissionDialog.OnClickBtnListener {
                override fun onPosClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                    val settingIntent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingIntent.data =
                        Uri.parse("package:" + context?.packageName)
                    MyApp.isShareAction = true
                    resultActivity.launch(settingIntent)
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                }

            }
            ).setPermCancelable(false).show()
    }

    private fun initClick() {
        binding.mapFullBtn.setOnClickListener {
            // The fix goes to the map in the system it draws (BD09LL), with the address home shows;
            // without a fix the map keeps its defaults.
            val bd = mainViewModel.location.value?.let { TransformUtil.wgs84ToBd09ll(LatLng(it.latitude, it.longitude)) }
            // The bundle is null when there is no fix, so the map destination receives no
            // arguments.
            findNavController().navigate(R.id.action_nav_home_to_mapFragment, bd?.let {
                bundleOf("lat" to it.latitude, "lon" to it.longitude, "coorType" to Convert.BD09LL,
                    "address" to mainViewModel.address.value?.addressDetail, "postCode" to mainViewModel.address.value?.postCode)
            })
        }
        binding.transformBtn.setOnClickListener {
            val loc = mainViewModel.location.value
            if (loc == null) {
                ToastUtil.showToast("坐标尚未获取，请稍后重试")
            } else {
                val latLng = LatLng(loc.latitude, loc.longitude)
                // The dialog gets the raw view model coordinates, labelled WGS84, whereas the map
                // button converts them to BD09LL first.
                TransformDialog(latLng, Convert.WGS84).showNow(requireActivity().supportFragmentManager, "transformDialog")
            }
        }
        binding.linerAlt.setOnClickListener {
            // Same gate as the tip button, but once both permission and location service are
            // available it opens the altitude dialog.
            if (!isHasLocPerm) {
                if (!shouldShowRequestPermissionRationale(locPermission)) {
                    requestLocationPermission.launch(locPermission)
                } else {
                    showLocationPermDialog()
                }
            } else if (!isLocationOpen) {
                showLocServiceDialog()
            } else {
                AltitudeDialog().showNow(requireActivity().supportFragmentManager, "altitudeDialog")
            }
        }
        binding.linerSpeed.setOnClickListener {
            findNavController().navigate(R.id.action_nav_home_to_speedFragment)
        }
        binding.linerSatellite.setOnClickListener {
            findNavController().navigate(R.id.action_nav_home_to_satelliteFragment)
        }
        binding.homePostCodeLiner.setOnClickListener {
            // Copies whatever the post code view currently shows, including the unknown
            // placeholder.
            val postCode = binding.homePostCodeVal.text.toString()
            DialogUtil.showCopyDialog(context, getString(R.string.post_code), postCode)
        }
    }

    private fun initMap() {
        map = binding.mapView

        // The night style is always loaded. It is enabled only when the app's default night mode
        // is forced to YES, so following the system setting leaves it off.
        map!!.setMapCustomStylePath(
            AssetsUtil.getCustomStyleFilePath(
                requireContext(),
                "map_night.sty"
            )
        )
        map!!.setMapCustomStyleEnable(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)

        val mapInstance = map!!.map
        mapInstance.isMyLocationEnabled = true
        // FOLLOWING mode keeps the camera centred on the location marker at zoom 18.
        mapInstance.animateMapStatus(MapStatusUpdateFactory.zoomTo(18f))
        mapInstance.setMyLocationConfiguration(
            MyLocationConfiguration(
                FOLLOWING, true, null
            )
        )

        val latVal = binding.homeLatlng.latVal
        val lonVal = binding.homeLatlng.lonVal
        val altVal = binding.altVal
        val speedVal = binding.speedVal

        //更新定位信息（速度海拔经纬度）
        val liveDataLocation = mainViewModel.location
        // A local captured by the observer, so it starts as null each time the view is recreated,
        // and the first fix after that always triggers a lookup.
        var lastLocation: Location? = null
        liveDataLocation.observe(viewLifecycleOwner) {
            // The Baidu map expects BD09LL, so each GPS coordinate goes through
            // CoordinateConverter; the conversion runs twice, once for latitude and once for
            // longitude.
            val locationData = MyLocationData.Builder()
                .accuracy(it.accuracy)
                .direction(it.bearing)
                .latitude(
                    CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(LatLng(it.latitude, it.longitude)).convert().latitude
                )
                .longitude(
                    CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(LatLng(it.latitude, it.longitude)).convert().longitude
                )
                .build()
            map?.map?.setMyLocationData(locationData)
            latVal.text = ConvertUtil.formatDegree(it.latitude)
            lonVal.text = ConvertUtil.formatDegree(it.longitude)
            // Altitude is shown in metres to two decimals, or the default placeholder when the fix
            // has none.
            altVal.text =
                if (it.hasAltitude()) String.format("%.2f", it.altitude) else getString(
                    R.string.default_val
                )
            speedVal.text = if (it.hasSpeed())
                // Location speed is in metres per second, and times 3.6 gives km/h, e.g. 5 m/s
                // shows "18.00".
                String.format("%.2f", (it.speed * 3.6))
            else getString(R.string.default_val)

            // Reverse geocoding runs on the first fix and whenever a fix is more than 200 m from
            // the last geocoded one. lastLocation moves only when a lookup starts, so small steps
            // add up: three 80 m steps in one direction trigger a lookup on the third, at 240 m.
            if (lastLocation != null) {
                val results = FloatArray(1)
                Location.distanceBetween(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude,
                    it.latitude,
                    it.longitude,
                    results
                )
                // distanceBetween writes the distance in metres into results[0].
                if (results.firstOrNull()!! > 200) {
                    lastLocation = it
                    getAddress(it.latitude, it.longitude)
                }
            } else {
                lastLocation = it
                getAddress(it.latitude, it.longitude)
            }

        }

        //更新卫星信息
        val satelliteVal = binding.satelliteVal
        val liveDataSat = mainViewModel.satellites
        liveDataSat.observe(viewLifecycleOwner) {
            // Counts the satellites used in the fix against all reported ones, e.g. 8 used of 12
            // shows "8/12".
            val useSatCount = it.filter {
                it.usedInFix
            }.size
            satelliteVal.text = "%s/%s".format(useSatCount, it.size)
        }

        //更新地址信息
        val addressVal = binding.homeAddress
        val postCodeVal = binding.homePostCodeVal
        val liveDataAddress = mainViewModel.address
        // The address can come from either geocoder; both set the detail and post code shown here.
        liveDataAddress.observe(viewLifecycleOwner) {
            addressVal.text = it.addressDetail
            postCodeVal.text = it.postCode
        }

        addressVal.setOnClickListener {
            DialogUtil.showCopyDialog(
                context,
                getString(R.string.address),
                addressVal.text.toString()
            )
        }
        binding.homeLatlng.linerLat.setOnClickListener {
            DialogUtil.showCopyDialog(
                context,
                getString(R.string.latitude),
                latVal.text.toString()
            )
        }
        binding.homeLatlng.linerLon.setOnClickListener {
            DialogUtil.showCopyDialog(
                context,
                getString(R.string.longitude),
                lonVal.text.toString()
            )
        }
        binding.homeAddress.setOnClickListener {
            DialogUtil.showCopyDialog(
                context,
                getString(R.string.address),
                addressVal.text.toString()
            )
        }

    }

    /**
     * The platform geocoder is tried first. On null, the Baidu reverse lookup is sent with the
     * point converted from GPS to BD09LL, a 300 m radius and newVersion 1, and its answer arrives
     * later in the listener set in onCreateView.
     */
    private fun getAddress(latitude: Double, longitude: Double) {
        // Bound to the fragment, so a lookup still running when it is destroyed is cancelled
        // before it can reach the geocoder released in onDestroy.
        lifecycleScope.launch {
            val addressBean = getGoogleAddress(latitude, longitude)
            if (addressBean == null) {
                bMapGeocoder.reverseGeoCode(
                    ReverseGeoCodeOption()
                        .location(
                            CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                                .coord(LatLng(latitude, longitude)).convert()
                        )
                        .newVersion(1)
                        .radius(300)
                )
            } else {
                mainViewModel.setAddress(addressBean)
            }
        }
    }

    /**
     * Returns null when there is no geocoder, no address or any exception, since runCatching
     * swallows failures. The blocking getFromLocation call runs on the IO dispatcher.
     */
    private suspend fun getGoogleAddress(latitude: Double, longitude: Double): AddressBean? {
        if (geocoder == null) return null

        var addressBean: AddressBean? = null

        withContext(Dispatchers.IO) {
            runCatching {
                // Asks for at most one result and uses only the first address.
                val address = geocoder!!.getFromLocation(latitude, longitude, 1)?.getOrNull(0)
                if (address != null) {
                    addressBean = AddressBean().apply {
                        addressDetail = address.getAddressLine(0)
                        city = address.locality
                        // When the platform gives no postal code, one is derived from the first
                        // address line through the local database.
                        postCode = address.getPostalCode() ?: PostUtil.getPostCodeByAddress(
                            address.getAddressLine(0),
                            postDao
                        )
                    }
                }
            }
        }

        return addressBean
    }

    /**
     * The permission is rechecked on every resume, since the user may have changed it in settings;
     * the sensor is started only when it is granted.
     */
    override fun onResume() {
        super.onResume()
        map?.onResume()
        // Location is assumed on until the sensor's provider callback reports otherwise.
        isLocationOpen = true

        if (PermissionUtil.checkPermission(context, locPermission)) {
            isHasLocPerm = true
            tipLayout?.visibility = View.GONE
            context?.let { myLocationSensor.startLocation(it, false) }
        } else {
            isHasLocPerm = false
            tipLayout?.visibility = View.VISIBLE
            binding.tipText.text = "获取当前位置信息需要使用定位权限"
        }
    }

    override fun onPause() {
        super.onPause()
        map?.onPause()
        // Stopping here means no fixes arrive while the screen is paused; onResume starts the
        // sensor again.
        myLocationSensor.stopLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is destroyed here through its retained reference rather than in onDestroyView.
        bMapGeocoder.destroy()
        map?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy; the binding property throws from here until the next
        // onCreateView.
        _binding = null
    }

    override fun locationChange(location: Location) {
        // Only forwards the fix; all display and the geocoding decision happen in the location
        // observer in initMap.
        mainViewModel.setLocation(location)
    }

    /**
     * Satellite updates from this sensor are not used; the satellite count view observes
     * mainViewModel.satellites instead.
     */
    override fun sateChange(satelliteBeans: ArrayList<SatelliteBean>) {
    }

    override fun provider(isLocationOpen: Boolean) {
        // Turning location off shows the tip with the service message. Turning it back on does not
        // hide the tip here; onResume or a permission grant does that.
        this.isLocationOpen = isLocationOpen
        if (!isLocationOpen) {
            binding.tipText.text = "获取定位信息需要开启定位功能"
            tipLayout?.visibility = View.VISIBLE
        }
    }


}
