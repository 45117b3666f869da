package com.p435465329.rxk

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.p435465329.rxk.activity.PrivacyActivity
import com.p435465329.rxk.ui.privacy.AgreementActivity
import com.p435465329.rxk.update.UpdateDialog
import com.p435465329.rxk.utils.SharePreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration

/** The drawer's jobs and the app-level flows of MainActivity, MyApp and SplashActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun header(main: MainActivity) =
        main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).getHeaderView(0)

    @After
    fun resetMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun modeChoiceIsStoredAppliedAndShown() {
        // activities earlier tests left open would be recreated by the mode change too
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        val controller = launch()
        header(controller.get()).findViewById<LinearLayout>(R.id.nav_mode).performClick()
        idle()
        controller.get().supportFragmentManager.findFragmentByTag("mode")!!.requireView()
            .findViewById<android.view.View>(R.id.mode_dark).performClick()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SharePreferencesUtil.getIntSharePreferences(app, "myMode", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val recreated = launch().get()
        assertEquals(app.getString(R.string.dark_mode),
            header(recreated).findViewById<TextView>(R.id.nav_mode_info).text.toString())
    }

    @Test
    fun postCodeSearchShowsRowsAlsoAfterRecreation() {
        val first = launch()
        first.pause().stop().destroy()   // closes the shared database, as a night-mode change does
        val main = launch().get()
        header(main).findViewById<LinearLayout>(R.id.nav_post_code).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_post_code_val).setText("东城")
        val rows = dialog.findViewById<RecyclerView>(R.id.post_code_recycler)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val zip = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.post_zipcode)
        assertEquals("100010", zip.text.toString())
    }

    @Test
    fun privacyAndAgreementOpenTheirScreens() {
        val main = launch().get()
        header(main).findViewById<LinearLayout>(R.id.nav_privacy).performClick()
        idle()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        header(main).findViewById<LinearLayout>(R.id.nav_agreement).performClick()
        idle()
        val agreement = shadowOf(main).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        val screen = Robolectric.buildActivity(AgreementActivity::class.java, agreement).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.privacy_text).text.isNotEmpty())
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.privacy_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareSendsTheInstalledApk() {
        val main = launch().get()
        header(main).findViewById<LinearLayout>(R.id.nav_share).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.share_apk).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.scheme)
    }

    @Test
    fun updateCheckOpensDialogForNewerVersionOnly() {
        UpdateServer.body = """{"VersionCode":61,"ModifyContent":"新版本"}"""
        launch()
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("新版本", dialog.findViewById<TextView>(R.id.dialog_message).text.toString())

        ShadowDialog.reset()
        UpdateServer.body = null   // a failed read shows nothing
        launch()
        Thread.sleep(300); idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun returnFromBackgroundRelaunchesSplashThatFinishesBack() {
        SharePreferencesUtil.setBooleanSharePreferences(app, "1.0.60", true)
        val controller = launch()
        controller.pause().stop()
        idle()
        (app as MyApp).lastInsTime = app.lastInsTime - 6000
        MyApp.isShareAction = false
        controller.start().resume()
        idle()
        val splashIntent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        assertFalse(splashIntent.getBooleanExtra("isFirst", true))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun backGoesUpThenNeedsTwoPressesToExit() {
        val main = launch().get()
        val nav = main.findNavController(R.id.nav_host_fragment_content_main)
        nav.navigate(R.id.cityChoiceFragment)
        idle()
        main.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        main.onBackPressed()
        idle()
        assertFalse(main.isFinishing)
        assertTrue(snackbarText(main).contains(main.getString(R.string.press_again_exit)))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    private fun snackbarText(main: MainActivity): String {
        val found = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is Snackbar.SnackbarLayout) found += v.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(main.window.decorView)
        return found.joinToString()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); idle() }
    }

    /** Serves the update JSON to the app's https reads in the test. */
    object UpdateServer : URLStreamHandler() {
        @Volatile var body: String? = null
        init {
            URL.setURLStreamHandlerFactory { if (it == "https") this else null }
        }
        override fun openConnection(u: URL): URLConnection = object : URLConnection(u) {
            override fun connect() {}
            override fun getInputStream() = ByteArrayInputStream(
                (body ?: throw IOException("no update served")).toByteArray())
        }
    }
}
