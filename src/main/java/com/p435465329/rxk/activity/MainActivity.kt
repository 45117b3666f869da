/*
 * Hosts the four-tab main screen and gates startup behind a location permission prompt and privacy
 * consent. BaseActivity calls initView first, which sets the toolbar and publishes this instance
 * in the companion. It then calls initData, which builds the fragments, binds pager and tabs,
 * takes the shared location client, runs the permission flow and checks stored consent. The
 * consent flag decides whether the SDKs start at once or only after the dialog is accepted;
 * refusing closes the activity. Leaving takes two back presses within two seconds.
 */
package com.p435465329.rxk.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.p435465329.rxk.SectionsPagerAdapter
import com.p435465329.rxk.home.AddressFragment
import com.p435465329.rxk.home.ConvertFragment
import com.p435465329.rxk.home.CoordinateFragment
import com.p435465329.rxk.home.HomeFragment
import com.yanzhenjie.permission.AndPermission

class MainActivity : BaseActivity() {


    private lateinit var tabs: TabLayout
    /**
     * Marks the return from the app settings page, so onActivityResult can re-run the permission
     * check.
     */
    private val REQUEST_CODE_SETTINGS = 1001
    /**
     * Assigned in initLocation, which must run before any startLocation call, or this lateinit
     * access throws.
     */
    private lateinit var locationClient: LocationClient
    /**
     * Order must match the title order in SectionsPagerAdapter, which reads this same list.
     */
    private var fragments = arrayListOf<Fragment>()


    override fun initData() {
        fragments.add(HomeFragment())
        fragments.add(ConvertFragment())
        fragments.add(AddressFragment())
        fragments.add(CoordinateFragment())
        val sectionsPagerAdapter =
            SectionsPagerAdapter(
                this,
                supportFragmentManager,
                fragments
            )
        val viewPage: ViewPager = findViewById(R.id.viewPage)
        viewPage.adapter = sectionsPagerAdapter
        tabs = findViewById(R.id.main_tab)
        tabs.setupWithViewPager(viewPage)
        // Must come before checkAndRequestPermission, because a permission already granted calls
        // startLocation straight away.
        initLocation()
        checkAndRequestPermission()
        // The flag lives in a private preferences file and key both named privacy, and reads false
        // on first launch.
        val privacy = getSharedPreferences("privacy", Context.MODE_PRIVATE)
        if (!privacy.getBoolean("privacy", false)) {
            privacyAlert()
        } else {
            // As on the current start, the SDKs (Baidu search, ads) start only after consent.
            MyApp.initMySDK()
        }


    }

    override fun intiLayout(): Int = R.layout.activity_main_tabs
    private fun privacyAlert() {
        // The dialog cannot be cancelled, so only its two text buttons close it.
        val alertDialog = AlertDialog.Builder(this).create()
        val view: View =
            LayoutInflater.from(
                this
            )
                .inflate(R.layout.permiss_layout, null, false)
        val left = view.findViewById<TextView>(R.id.privacy_left)
        val right = view.findViewById<TextView>(R.id.privacy_right)
        // Refusing stores nothing, so the dialog comes back on the next launch.
        left.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }
        // Accepting persists the flag, so later launches skip the dialog and go straight to
        // MyApp.initMySDK.
        right.setOnClickListener {
            getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy", true)
                .apply()
            MyApp.initMySDK()
            alertDialog.dismiss()
        }
        alertDialog.setView(view)
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        // The companion reference is set here and cleared again in onDestroy.
        mainActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer MainActivity that has already replaced the reference
        // from being cleared.
        if (mainActivity === this) mainActivity = null
    }

    /**
     * Reads a file under the assets html folder into a buffer sized by available(), using one read
     * call. Returns null for a null or empty name, or when opening the file throws.
     */
    private fun readAssets(filename: String?): ByteArray? {
        if (filename?.isNotEmpty() == true) {
            var result: ByteArray? = null
            try {
                val fis = assets.open("html/$filename")
                val lenght: Int = fis.available()
                result = ByteArray(lenght)
                fis.read(result)
                fis.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
        return null
    }


    /**
     * The rationale dialog's positive button leads to the runtime request. Its negative button
     * shows a toast and still starts location without the permission.
     */
    private fun checkAndRequestPermission() {
        if (AndPermission.hasPermissions(
                this,
                *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            // 具有权限，直接进入软件
            startLocation()
        } else {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("请求”位置“权限")
                .setMessage("获取您的位置权限，仅用于本地获取展示经纬度、地址等位置信息")
                .setPositiveButton(
                    "去授权"
                ) { di, i -> setPermission() }
                .setNegativeButton(
                    R.string.cancel
                ) { di, i ->
                    Toast.makeText(
                        baseContext,
                        "没有位置权限，位置信息功能无法正常使用",
                        Toast.LENGTH_LONG
                    ).show()
                    startLocation()
                }
                .show()
        }
    }

    /**
     * A grant starts location. A denial marked as permanent opens the app settings page under
     * REQUEST_CODE_SETTINGS. Any other denial goes back to the rationale dialog, so the user sees
     * it again until they grant or cancel.
     */
    private fun setPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted { permissions -> startLocation() }
            .onDenied { permissions -> // 用户否勾选了不再提示并且拒绝了权限，需要提示用户跳转页面授权。
                if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                    // 让用户去应用程序权限设置页面手动授权。
                    AndPermission.with(this)
                        .runtime()
                        .setting()
                        .start(REQUEST_CODE_SETTINGS)
                } else {
                    checkAndRequestPermission()
                }
            }
            .start()
    }

    private fun initLocation() {
        locationClient = MyApp.locationClient
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stays true for the two handled items; other ids take the superclass result.
        var bool = true
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.action_share -> {
                val share = Intent(Intent.ACTION_SEND)
                // A wildcard text type lets any app that accepts text appear in the chooser.
                share.type = "text/*"
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareUrl))
                startActivity(Intent.createChooser(share, "分享"))
            }
            R.id.action_privacy -> {
                val privacyIntent = Intent(this, PrivacyActivity::class.java)
                startActivity(privacyIntent)
            }
            else -> bool = super.onOptionsItemSelected(item)
        }

        return bool
    }

    /**
     * Calls setOptionalIconsVisible(true) by reflection so overflow items show their icons. The
     * simple-name check limits this to MenuBuilder instances, and any reflection failure is
     * printed and ignored.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        if (menu.javaClass.simpleName.equals("MenuBuilder", true)) {
            try {
                val method = menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible",
                    java.lang.Boolean.TYPE
                )
                method.isAccessible = true
                method.invoke(menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * The indoor mode is turned on only after the client has been started.
     */
    private fun startLocation() {
        locationClient.start()
        locationClient.startIndoorMode()
    }

    /**
     * Set by the first back press and cleared by a callback posted two seconds later.
     */
    private var mIsExit = false

    companion object {
        /**
         * mainActivity is the static handle to the live activity, set in initView. mainBdLocation
         * is not assigned anywhere in this class.
         */
        var mainActivity: MainActivity? = null
        var mainBdLocation: BDLocation? = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from settings re-runs the check. A permission granted there starts location;
        // one still missing brings back the rationale dialog.
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> checkAndRequestPermission()
        }
    }

    /**
     * On each touch-down, the keyboard is hidden when the focused view is an EditText, even if the
     * tap lands in that same field. The event is still dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v)) {
                hideSoftInput(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideInput(v: View?) = v is EditText

    private fun hideSoftInput(token: IBinder?) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            token,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun onBackPressed() {
        // Example: a press at 0 s shows the snackbar and sets the flag, and a second at 1.5 s
        // finishes. A press at 2.5 s finds the flag already reset and shows the snackbar again.
        if (mIsExit) {
            finish()

        } else {
            Snackbar.make(tabs, "再按一次退出程序", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .show()
            mIsExit = true
            val handler = Handler()
            handler.postDelayed({ mIsExit = false }, 2000L)
        }
    }

    private fun createHtml(bdLocation: BDLocation) {

    }
}
