package com.p435465329.rxk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.p435465329.rxk.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start: SplashActivity as the system launches it, the privacy consent, the splash without an ad,
 * and the main screen. Run alone (README) it prints what the main screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun consentThenSplashWithoutAdReachesMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        val info = dialog.findViewById<TextView>(R.id.privacy_text)!!.text.toString()
        assertTrue(info.contains("《") && info.contains("》"))
        dialog.findViewById<Button>(R.id.dialog_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_view)
        assertEquals(listOf(R.id.nav_home, R.id.nav_search, R.id.nav_transformation),
            (0 until bottom.menu.size()).map { bottom.menu.getItem(it).itemId })
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id)
        assertEquals("V:1.0.60", main.findViewById<TextView>(R.id.version_text).text.toString())

        val root = main.window.decorView
        println("Main screen shows:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")

        // a second launch finds the consent stored and shows no dialog
        ShadowDialog.reset()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun declineFinishesSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_negative).performClick()
        assertTrue(splash.isFinishing)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
