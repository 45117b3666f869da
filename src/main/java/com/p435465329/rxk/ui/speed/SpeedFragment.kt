/*
 * Shows live speed, heading, a speed trend and satellite counts, and asks for location access when
 * it is missing. The fragment registers itself as the callback of a MyLocationSensor. Sensor
 * callbacks only push locations and satellite lists into the activity-scoped MainViewModel, and
 * LiveData observers set up in onCreateView redraw the widgets. onResume rechecks the permission
 * and starts the sensor only when it is granted; onPause stops the sensor. The tip button leads to
 * the system permission request, a dialog pointing to app settings, or a dialog pointing to
 * location settings.
 */
package com.p435465329.rxk.ui.speed

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentSpeedBinding
import com.p435465329.rxk.dialog.PermissionDialog
import com.p435465329.rxk.location.MyLocationCallBack
import com.p435465329.rxk.location.MyLocationSensor
import com.p435465329.rxk.ui.satellite.SatelliteBean
import com.p435465329.rxk.utils.PermissionUtil

class SpeedFragment: Fragment(), MyLocationCallBack {

    private var _binding: FragmentSpeedBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var tipLayout: LinearLayoutCompat? = null
    private val locPermission = ACCESS_FINE_LOCATION
    private val mainViewModel: MainViewModel by activityViewModels()
    private var isHasLocPerm = false
    private val myLocationSensor = MyLocationSensor()
    /**
     * Starts true and is reset to true on every onResume, so the tip button only offers location
     * settings after provider() has reported the provider as off.
     */
    private var isLocationOpen = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSpeedBinding.inflate(inflater, container, false)

        // 注册定位回调
        myLocationSensor.setCallback(this)

        val sateView = binding.speedSateView
        val sateFound = binding.sateFound
        val sateUsed = binding.sateUsed
        val gpsInfo = binding.speedGpsInfo

        mainViewModel.satellites.observe(viewLifecycleOwner) { satellites ->
            val usedNum = satellites.filter { it.usedInFix }.size
            val foundNum = satellites.size

            sateView.setSatellites(usedNum)
            sateFound.setText(
                String.format(getString(R.string.satellites_found), foundNum)
            )
            sateUsed.setText(
                String.format(getString(R.string.satellites_used), usedNum)
            )

            // Needs more than four satellites in use; exactly 4 still shows the weak-fix text.
            gpsInfo.setText(if (usedNum > 4) getString(R.string.gps_fix_acquired) else getString(R.string.gps_fix_weak))
        }

        val speedDirection = binding.speedDirection
        val speedSpeed = binding.speedSpeed
        val speedTrend = binding.speedTrend

        mainViewModel.location.observe(viewLifecycleOwner) {
            speedDirection.setDirection(it.bearing)
            // Location speed is in metres per second; multiplying by 3.6 gives km/h, so 10 m/s
            // shows as 36.
            speedSpeed.setSpeed(it.speed * 3.6F)
            speedTrend.addData(it.speed * 3.6F)
        }

        tipLayout = binding.tip
        binding.tipBtn.apply {
            setOnClickListener {
                // A missing permission is handled before the location service check; when both are
                // fine, a click does nothing.
                if (!isHasLocPerm) {
                    // 定位权限未弹出授权对话框
                    if (!shouldShowRequestPermissionRationale(locPermission)) {
                        // The rationale check is also false after a permanent denial; the request
                        // then returns denied at once and the tip stays visible.
                        requestLocationPermission.launch(locPermission)
                        // 定位权限弹出授权对话框后用户选择"拒绝"后弹出
                    } else {
                        showLocationPermDialog()
                    }
                    // 定位服务未开启
                } else if (!isLocationOpen) {
                    showLocServiceDialog()
                }
            }
        }


        return binding.root
    }

    private fun showLocServiceDialog() {
        // On return from location settings, onResume resets the flag and restarts the sensor,
        // which reports the provider state again.
        PermissionDialog(context)
            .setPermCancelable(false)
            .setPermTitle(getString(R.string.open_location_setting_dialog_msg))
            .setPermInfo(getString(R.string.check_location_dialog_info))
            .setPermPos(getString(R.string.setting_location_permission))
            .setOnClickBtnListener(object : PermissionDialog.OnClickBtnListener{
                override fun onPosClick(permissionDialog: PermissionDialog) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    permissionDialog.dismiss()
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    permissionDialog.dismiss()
                }

            })
            .show()
    }

    private fun showLocationPermDialog() {
        // 弹出设置对话框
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
                    // 关闭对话框
                    permissionDialog.dismiss()
                    // 跳转系统的应用设置页面，手动打开权限
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${context?.packageName}")
                    )
                    MyApp.isShareAction = true
                    resultActivity.launch(intent)
                }

                override fun onNegClick(permissionDialog: PermissionDialog) {
                    // 关闭对话框
                    permissionDialog.dismiss()
                }

            })
            .setPermCancelable(false)
            .show()
    }

    /**
     * Both launchers are registered in property initializers, so registration happens while the
     * fragment is created, before it is started. The result is ignored because onResume rechecks
     * the permission.
     */
    private val resultActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 返回后由 onResume 重新检测权限
        }

    /**
     * A grant starts location at once instead of waiting for the next onResume. Both branches
     * touch the view, so this assumes the view still exists when the result arrives.
     */
    private val requestLocationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
        isHasLocPerm = isGranted
        if(isGranted) {
            tipLayout?.visibility = View.GONE
            myLocationSensor.startLocation(requireContext(), true)
        } else {
            tipLayout?.visibility = View.VISIBLE
            binding.tipText.setText("获取速度信息需要使用定位权限")
        }
    }

    override fun onResume() {
        super.onResume()
        isLocationOpen = true
        // Runs on every resume, so a permission granted in the system settings page takes effect
        // on return.
        if(PermissionUtil.checkPermission(context, locPermission)) {
            isHasLocPerm = true
            // 已经拥有权限，隐藏提示布局，开始定位
            tipLayout?.visibility = View.GONE
            // Location is not started if the fragment has no context.
            context?.let { myLocationSensor.startLocation(it, true) }
        } else {
            isHasLocPerm = false
            tipLayout?.visibility = View.VISIBLE
            binding.tipText.setText("获取速度信息需要使用定位权限")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the start in onResume, so updates arrive only while the fragment is resumed.
        myLocationSensor.stopLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view; the observers are tied to viewLifecycleOwner and
        // stop with it.
        _binding = null
    }

    /**
     * Does no UI work itself; the location observer in onCreateView does the drawing.
     */
    override fun locationChange(location: Location) {
        mainViewModel.setLocation(location)
    }

    override fun provider(isLocationOpen: Boolean) {
        this.isLocationOpen = isLocationOpen
        // Only a disabled provider changes the tip; the stored flag decides what the tip button
        // does next.
        if(!isLocationOpen) {
            binding.tipText.setText("获取速度信息需要开启定位功能")
            tipLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The satellite observer derives the found and used counts from this list.
     */
    override fun sateChange(satelliteBeans: ArrayList<SatelliteBean>) {
        mainViewModel.setSatellites(satelliteBeans)
    }
}
