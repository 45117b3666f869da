/*
 * Shows the device's live GNSS fix and visible satellites, and guides the user through granting
 * location permission and turning location on. The location sensor reports through the callback
 * overrides, which only push data into the activity-scoped view model. Observers set up in
 * onCreateView then render coordinates, altitude, speed, the satellite chart and per-constellation
 * counts. onResume checks the permission and starts the sensor, and onPause stops it. The tip
 * layout appears when permission is missing or the provider reports location off, and its button
 * chooses between the system prompt, an app-settings dialog and a location-settings dialog.
 */
package com.p435465329.rxk.ui.satellite

import android.Manifest
import android.content.Intent
import android.location.GnssStatus
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentSatelliteBinding
import com.p435465329.rxk.dialog.AltitudeDialog
import com.p435465329.rxk.dialog.PermissionDialog
import com.p435465329.rxk.location.MyLocationCallBack
import com.p435465329.rxk.location.MyLocationSensor
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.PermissionUtil
import com.p435465329.rxk.utils.SharePreferencesUtil
import com.p435465329.rxk.utils.ToastUtil

class SatelliteFragment : Fragment(), MyLocationCallBack {
    private var _binding: FragmentSatelliteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the non-null assertion throws if used
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so location and satellite values are shared with other
     * fragments of the same activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Refreshed in onResume and by the permission result; the tip button reads it to decide which
     * prompt or dialog to use.
     */
    private var isHasLocPerm = false
    /**
     * Kept apart from the binding so the permission and provider callbacks can toggle it with a
     * null-safe call.
     */
    private var tipLayout: LinearLayoutCompat? = null
    private val locPermission = Manifest.permission.ACCESS_FINE_LOCATION

    class SatelliteCountryAdapter : BaseQuickAdapter<SatelliteCountryBean, BaseViewHolder>(
        R.layout.satellite_country_item
    ) {
        override fun convert(holder: BaseViewHolder, item: SatelliteCountryBean) {
            holder.setImageResource(R.id.satellite_country_flag, item.country_flag)
            holder.setText(R.id.satellite_country_name, item.country_name)
            holder.setText(R.id.satellite_country_val, item.count.toString())
        }
    }

    val adapter = SatelliteCountryAdapter()
    /**
     * One bean per constellation, reused for every satellite update; only their count fields
     * change.
     */
    val cnBean = SatelliteCountryBean(R.drawable.flag_china, R.string.grs_country_cn)
    val usBean = SatelliteCountryBean(R.drawable.flag_us, R.string.grs_country_us)
    val ruBean = SatelliteCountryBean(R.drawable.flag_russia, R.string.country_russia)
    val jpBean = SatelliteCountryBean(R.drawable.flag_japan, R.string.grs_country_jp)
    val inBean = SatelliteCountryBean(R.drawable.flag_india, R.string.grs_country_in)
    val euBean = SatelliteCountryBean(R.drawable.flag_eu, R.string.grs_country_eu)
    val unknownBean = SatelliteCountryBean(R.drawable.flag_unknown, R.string.grs_country_known)

    /**
     * Sorted in place on each update, so the order from the last update carries over to the next.
     */
    val countryBeans = arrayListOf<SatelliteCountryBean>(
        usBean,
        ruBean,
        cnBean,
        euBean,
        jpBean,
        inBean,
        unknownBean
    )

    private val myLocationSensor = MyLocationSensor()
    /**
     * Assumed on until the provider callback reports otherwise; reset in onResume so an old off
     * state does not outlast a trip to settings.
     */
    private var isLocationOpen = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSatelliteBinding.inflate(inflater, container, false)
        // The sensor reports back through locationChange, provider and sateChange on this
        // fragment.
        myLocationSensor.setCallback(this)
        val latVal = binding.latVal
        val lonVal = binding.lonVal
        val altVal = binding.altVal
        val speedVal = binding.speedVal

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // these views are not touched after onDestroyView.
        mainViewModel.location.observe(viewLifecycleOwner) {
            latVal.text = ConvertUtil.formatDegree(it.latitude)
            lonVal.text = ConvertUtil.formatDegree(it.longitude)
            if (it.hasAltitude()) {
                altVal.text = String.format("%.2f", it.altitude)
            } else {
                altVal.text = getString(R.string.default_val)
            }
            if (it.hasSpeed()) {
                // Location speed is in metres per second; multiplying by 3.6 gives km/h, e.g. 10
                // m/s shows as 36.00.
                speedVal.text = String.format("%.2f", it.speed * 3.6)
            } else {
                speedVal.text = getString(R.string.default_val)
            }
        }

        val sateChart = binding.sateChart
        val satelliteCloudRecycler = binding.satelliteCloudRecycler
        satelliteCloudRecycler.adapter = adapter
        val sateVal = binding.sateVal
        mainViewModel.satellites.observe(viewLifecycleOwner) { list ->
            sateChart.setSatellites(list)
            // Counts restart from zero because the same beans are reused for every list; without
            // this, totals would add up across updates.
            cnBean.count = 0
            usBean.count = 0
            ruBean.count = 0
            jpBean.count = 0
            inBean.count = 0
            euBean.count = 0
            unknownBean.count = 0
            // GPS counts toward the US bean, GLONASS toward Russia, BeiDou toward China, Galileo
            // toward the EU, QZSS toward Japan, IRNSS toward India, and any other type such as
            // SBAS toward the unknown bean.
            for (bean in list) {
                when (bean.constellationType) {
                    GnssStatus.CONSTELLATION_GPS -> {
                        usBean.count++
                    }

                    GnssStatus.CONSTELLATION_GLONASS -> {
                        ruBean.count++
                    }

                    GnssStatus.CONSTELLATION_BEIDOU -> {
                        cnBean.count++
                    }

                    GnssStatus.CONSTELLATION_GALILEO -> {
                        euBean.count++
                    }

                    GnssStatus.CONSTELLATION_QZSS -> {
                        jpBean.count++
                    }

                    GnssStatus.CONSTELLATION_IRNSS -> {
                        inBean.count++
                    }

                    else -> {
                        unknownBean.count++
                    }
                }
            }
            // sortByDescending is stable, so equal counts keep their previous order; e.g. 8 GPS
            // and 5 BeiDou with nothing else gives US, China, then the zero rows in their last
            // order.
            countryBeans.sortByDescending { it.count }
            adapter.setList(countryBeans)

            // Satellites flagged as used in the current fix, shown as used/total; e.g. 7 used out
            // of 20 gives 7/20.
            val usedSatellite = list.filter {
                it.usedInFix
            }

            sateVal.text = String.format("%d/%d", usedSatellite.size, list.size)
        }

        val sateSwitch = binding.sateSwitch
        // Compass mode defaults to on when nothing is saved. The chart is synced before the
        // listener is attached, so restoring the value does not write it back.
        sateSwitch.isChecked =
            SharePreferencesUtil.getBooleanSharePreferences(requireContext(), "sate_compass", true)
        sateChart.setUseCompass(sateSwitch.isChecked)
        sateSwitch.setOnCheckedChangeListener { _, isChecked ->
            sateChart.setUseCompass(isChecked)
            SharePreferencesUtil.setBooleanSharePreferences(
                requireContext(),
                "sate_compass", isChecked
            )
        }
        binding.linerLat.setOnClickListener {
            DialogUtil.showCopyDialog(
                context, getString(R.string.latitude),
                latVal.text.toString()
            )
        }
        binding.linerLon.setOnClickListener {
            DialogUtil.showCopyDialog(
                context, getString(R.string.longitude),
                lonVal.text.toString()
            )
        }

        binding.linerAlt.setOnClickListener {
            AltitudeDialog().showNow(
                requireActivity().supportFragmentManager,
                "altitudeDialog"
            )
        }

        binding.linerSpeed.setOnClickListener {
            findNavController().navigate(R.id.action_satelliteFragment_to_speedFragment)
        }

        binding.linerSate.setOnClickListener {
            ToastUtil.showToast("卫星使用中" + sateVal.text.toString() + "总数")
        }

        tipLayout = binding.tip
        // Without permission, this asks the system directly unless a rationale is expected, in
        // which case the dialog points to app settings. With permission, it acts only when the
        // provider reported location off.
        binding.tipBtn.setOnClickListener {
            if (!isHasLocPerm) {
                if (!shouldShowRequestPermissionRationale(locPermission)) {
                    requestLocationPermission.launch(locPermission)
                } else {
                    showLocationPermDialog()
                }
            } else {
                if (!isLocationOpen) {
                    showLocServiceDialog()
                }
            }
        }
        return binding.root
    }

    /**
     * Non-cancellable dialog whose positive button opens the system location source settings;
     * onResume resets isLocationOpen when the user returns.
     */
    private fun showLocServiceDialog() {
        PermissionDialog(context)
            .setPermCancelable(false)
            .setPermTitle(getString(R.string.open_location_setting_dialog_msg))
            .setPermInfo(getString(R.string.check_location_dialog_info))
            .setPermPos(getString(R.string.setting_location_permission))
            .setOnClickBtnListener(object : PermissionDialog.OnClickBtnListener {
                override fun onPosClick(permissionDialog: PermissionDialog) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    permissionDialog.dismiss()
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                }
            }).show()
    }

    /**
     * Formats the app name into the title and body, and sends the user to this app's details
     * settings page, where the permission can be granted by hand.
     */
    private fun showLocationPermDialog() {
        PermissionDialog(context)
            .setPermTitle(
                String.format(
                    resources.getString(
                        R.string.location_permission_title
                    ), resources.getString(R.string.app_name)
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
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context?.packageName)
                    )
                    // 标记已经触发启动活动的行为
                    MyApp.isShareAction = true
                    resultActivity.launch(intent)
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                }
            }).setPermCancelable(false).show()
    }

    // 权限检测在 onResume 中执行，此处不处理结果
    private val resultActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. A grant starts the sensor at once instead of waiting for
     * the next onResume.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            isHasLocPerm = isGranted
            if (isGranted) {
                tipLayout?.visibility = View.GONE
                myLocationSensor.startLocation(requireContext(), true)
            } else {
                tipLayout?.visibility = View.VISIBLE
                binding.tipText.text = "获取卫星信息需要使用定位权限"
            }
        }

    /**
     * Runs on every return, including from the settings pages, so the permission is re-checked
     * here rather than in the settings result callback.
     */
    override fun onResume() {
        super.onResume()
        isLocationOpen = true
        if (PermissionUtil.checkPermission(
                context,
                locPermission
            )
        ) {
            isHasLocPerm = true
            tipLayout?.visibility = View.GONE
            context?.let {
                myLocationSensor.startLocation(it, true)
            }
        } else {
            isHasLocPerm = false
            tipLayout?.visibility = View.VISIBLE
            binding.tipText.text = "获取卫星信息需要使用定位权限"
        }
    }

    /**
     * Pairs with the start in onResume, so the sensor runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        myLocationSensor.stopLocation()
    }

    /**
     * Clearing the binding releases the view hierarchy, while the fragment instance and its beans
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sensor callbacks only forward into the view model; rendering happens in the observers from
     * onCreateView.
     */
    override fun locationChange(location: Location) {
        mainViewModel.setLocation(location)
    }

    /**
     * Only the off case changes the UI; an on report just records the state and leaves the tip as
     * it is.
     */
    override fun provider(isLocationOpen: Boolean) {
        this.isLocationOpen = isLocationOpen
        if (!isLocationOpen) {
            binding.tipText.text = "获取卫星信息信息需要打开定位开关"
            tipLayout?.visibility = View.VISIBLE
        }
    }

    override fun sateChange(satelliteBeans: ArrayList<SatelliteBean>) {
        mainViewModel.setSatellites(satelliteBeans)
    }
}
