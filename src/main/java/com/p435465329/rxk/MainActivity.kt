/*
 * Hosts the app's main screen, tying the toolbar, drawer and bottom bar to one navigation
 * controller and filling the drawer header with settings rows whose switches persist to shared
 * preferences and push their values into ConvertUtil and the ad SDK's GlobalSetting. onCreate
 * works in a fixed order: the splash zoom-out overlay first, then navigation, then the header
 * views, the interstitial ad and the update check. A destination listener keeps isCanBack current,
 * and onBackPressed reads it to choose between normal back and the double-press exit. The activity
 * is its own interstitial listener and flips MyApp.isShareAction on while an ad is shown.
 * onDestroy closes the database and releases the drawer listener and the ad.
 */
package com.p435465329.rxk

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.p435465329.rxk.ad.CustomNativeAd
import com.p435465329.rxk.ad.DownloadConfirmHelper
import com.p435465329.rxk.ad.SplashZoomOutManager
import com.p435465329.rxk.ad.ViewUtils
import com.lantevo.rxk.databinding.ActivityMainBinding
import com.p435465329.rxk.db.PostDataRoom
import com.p435465329.rxk.dialog.ModeSelectFragment
import com.p435465329.rxk.dialog.ShareDialog
import com.p435465329.rxk.postcode.PostDialog
import com.p435465329.rxk.update.UpDateBean
import com.p435465329.rxk.update.UpdateDialog
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.QMUIStatusBarHelper
import com.p435465329.rxk.utils.SharePreferencesUtil
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity(),UnifiedInterstitialADListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * True only while one of the three top-level destinations is shown; the destination listener
     * in onCreate writes it and onBackPressed reads it.
     */
    private var isCanBack = false
    /**
     * Set by the first back press at a top-level destination and cleared 2000 ms later, so only a
     * second press inside that window finishes the activity.
     */
    private var mIsExit = false
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Null until initView finds it in the drawer header; the drawer listener reloads it.
     */
    private var customNativeAd:CustomNativeAd? = null
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Holds the overlay returned by addZoomOut until startActivity removes it.
     */
    private var zoomOutView: View? = null
    /**
     * Created only when the launching intent carries isNoSplashAd set to true.
     */
    private var iad: UnifiedInterstitialAD? = null
    private val drawerListener = object : DrawerLayout.DrawerListener{
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            // A new load starts on every opening of the drawer, not just the first.
            customNativeAd?.loadAd()
        }

        override fun onDrawerClosed(drawerView: View) {

        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }


    private var lastTime:Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QMUIStatusBarHelper.translucent(this)
        setSupportActionBar(binding.appBarMain.toolbar)


        // Must run after setContentView, because addZoomOut looks up the decor view and
        // android.R.id.content. A null result means no overlay was added, and the normal enter
        // animation is kept.
        zoomOutView = addZoomOut()
        if(zoomOutView != null){
            overridePendingTransition(0, 0); //取消入场动画
        }


        drawerLayout = binding.drawerLayout
        val bottomNavigationView = binding.appBarMain.bottomView
        val navController = findNavController(R.id.nav_host_fragment_content_main)


        // On these three destinations the toolbar offers the drawer instead of an up arrow. The
        // fallback listener returns false, so an up press with nowhere to go is reported as
        // unhandled and onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(
        R.id.nav_home, R.id.nav_search,R.id.nav_transformation)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNavigationView.setupWithNavController(navController)
        // Uses the same three IDs as appBarConfiguration; for example, navigating to
        // privacyFragment hides the bottom bar and clears isCanBack, so back then pops normally.
        navController.addOnDestinationChangedListener {
                _, destination, _ ->
            if (destination.id == R.id.nav_home || destination.id == R.id.nav_search || destination.id == R.id.nav_transformation){
                bottomNavigationView.visibility = View.VISIBLE
                isCanBack = true
            }else{
                isCanBack = false
                bottomNavigationView.visibility = View.GONE
            }
        }
        // initView reads drawerLayout, so it has to come after the assignment above.
        initView()
        initInterstitialAd()
        initUpdate()
    }

    /**
     * 添加开屏视图并执行动画
     */
    private fun addZoomOut():View?{
        val splashZoomOutManager = SplashZoomOutManager.getInstance()
        val splashAD = splashZoomOutManager.splashAD
        val container = this.window.decorView as ViewGroup
        val target = this.findViewById<ViewGroup>(android.R.id.content)
        // The callback only reports the end of the animation; its start is ignored.
        return splashZoomOutManager.startZoomOut(container,target,object : SplashZoomOutManager.AnimationCallBack{
            override fun animationStart(animationTime: Int) {
            }

            override fun animationEnd() {
                // Tells the stored splash ad that the animation has finished; nothing is called
                // when the manager holds no splash ad.
                splashAD?.zoomOutAnimationFinish()
            }
        })
    }

    override fun startActivity(intent: Intent?) {
        // Takes the zoom-out overlay off the screen before any other activity starts; clearing the
        // field makes later calls skip this.
        zoomOutView?.apply {
            ViewUtils.removeFromParent(this)
            zoomOutView = null
        }
        super.startActivity(intent)
    }

    private fun initView(){
        val headerView = binding.navView.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.version_text).text = "V:" + BuildConfig.VERSION_NAME
        drawerLayout.addDrawerListener(drawerListener)
        customNativeAd = headerView.findViewById<CustomNativeAd>(R.id.custom_ad)
        headerView.findViewById<LinearLayout>(R.id.nav_mode).setOnClickListener {
            ModeSelectFragment().showNow(supportFragmentManager,"mode")
        }
        val modeInfo = headerView.findViewById<TextView>(R.id.nav_mode_info)
        // The label mirrors the current default night mode, and any value outside the three listed
        // shows the follow-system text.
        modeInfo.text = when(AppCompatDelegate.getDefaultNightMode()){
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> getString(R.string.follow_system_content)
            AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.light_mode)
            AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.dark_mode)
            else -> getString(R.string.follow_system_content)
        }
        headerView.findViewById<LinearLayout>(R.id.nav_post_code).setOnClickListener {
            PostDialog(this).show()
        }
        val angle = headerView.findViewById<SwitchMaterial>(R.id.nav_angle_switch)
        // Defaults to true when nothing has been stored yet. The value is copied to ConvertUtil
        // here and again on every click, so the switch, the preference and ConvertUtil stay in
        // step.
        val res:Boolean = SharePreferencesUtil.getBooleanSharePreferences(this, "isAngle", true)
        angle.isChecked = res
        ConvertUtil.isAngle = res
        angle.setOnClickListener {
            // A click listener runs after the switch has toggled, so isChecked is already the new
            // state.
            val isAngle = (it as SwitchMaterial).isChecked
            SharePreferencesUtil.setBooleanSharePreferences(this, "isAngle", isAngle)
            ConvertUtil.isAngle = isAngle
        }
        headerView.findViewById<LinearLayout>(R.id.nav_privacy).setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.privacyFragment)
        }
        headerView.findViewById<LinearLayout>(R.id.nav_agreement).setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.agreementFragment)
        }
        headerView.findViewById<LinearLayout>(R.id.nav_share).setOnClickListener {
            ShareDialog(this).show()
        }
        val specific = headerView.findViewById<SwitchMaterial>(R.id.nav_specific)
        // Defaults to true. Checked maps to personalized state 0 and unchecked to 1, both at
        // startup and on every change, and each change is stored so the next launch restores it.
        specific.isChecked = SharePreferencesUtil.getBooleanSharePreferences(this, "isSpecific", true)
        if (specific.isChecked){
            GlobalSetting.setPersonalizedState(0)
        }else{
            GlobalSetting.setPersonalizedState(1)
        }
        specific.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                GlobalSetting.setPersonalizedState(0)
                SharePreferencesUtil.setBooleanSharePreferences(this, "isSpecific", true)
            }else{
                GlobalSetting.setPersonalizedState(1)
                SharePreferencesUtil.setBooleanSharePreferences(this, "isSpecific", false)
            }
        }
    }

    private fun initUpdate(){
        // The download and parse run on the IO dispatcher. runCatching turns any network or JSON
        // failure into null, so a failed check shows nothing.
        MainScope().launch {
            val jsonBean = withContext(Dispatchers.IO){
                runCatching {
                    URL("https://updates.example/app/latlon/update.json").readBytes().run {
                        Gson().fromJson(String(this, Charsets.UTF_8), UpDateBean::class.java)
                    }
                }.getOrNull()
            }
            if (jsonBean != null){
            // Only a bean whose VersionCode is above this build's own version code opens the
            // dialog.
            if(jsonBean.VersionCode > BuildConfig.VERSION_CODE)  UpdateDialog(this@MainActivity).setUpdateBean(jsonBean).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Records when the activity last left the foreground.
        lastTime = System.currentTimeMillis()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared database instance obtained through the application context.
        PostDataRoom.getInstance(this.applicationContext).close()
        drawerLayout.removeDrawerListener(drawerListener)
        iad?.destroy()
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // navigateUp with appBarConfiguration is tried first; only when it reports no handling
        // does the default behaviour run.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }


    override fun onBackPressed() {
        // Order of back handling: an open drawer is closed first; away from top-level destinations
        // the default back runs; at a top-level destination two presses exit. For example, a press
        // at 0 s shows the snackbar, a press at 1.5 s finishes, but a press at 2.5 s only shows
        // the snackbar again.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START)
        }else{
            if(!isCanBack){
                super.onBackPressed()
                return
            }
            if (mIsExit){
                this.finish()
            }else{
                mIsExit = true
                Snackbar.make(binding.root, getString(R.string.press_again_exit), Snackbar.LENGTH_LONG).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    mIsExit = false
                }, 2000)
            }
        }
    }

    /**
     * 初始化插屏广告
     */
    private fun initInterstitialAd(){
        // The interstitial is requested only when the activity was started with isNoSplashAd true.
        // Any earlier ad is closed and destroyed before it is replaced, and this activity receives
        // all callbacks.
        if(intent.getBooleanExtra("isNoSplashAd",false)){
            iad?.let {
                it.close()
                it.destroy()
            }
            iad = UnifiedInterstitialAD(this,"YOUR_INTERSTITIAL_POS_ID",this,null).apply {
                loadAD()
            }
        }
    }

    override fun onADReceive() {
        // Called once the ad has loaded. The optional custom download-confirm listener must be
        // attached before the ad is shown as a popup, and isShareAction stays true until
        // onADClosed.
        if(DownloadConfirmHelper.USE_CUSTOM_DIALOG){
            iad?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
        }
        iad?.showAsPopupWindow()
        MyApp.isShareAction = true
    }

    override fun onVideoCached() {
    }

    override fun onNoAD(adError: AdError?) {
    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
    }

    override fun onADClicked() {
    }

    override fun onADLeftApplication() {
    }

    override fun onADClosed() {
        // Pairs with onADReceive, so isShareAction is true only while an interstitial is on
        // screen.
        MyApp.isShareAction = false
    }

    override fun onRenderSuccess() {
    }

    override fun onRenderFail() {
    }
}
