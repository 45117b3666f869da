/*
 * Drives the speed screen inside MainActivity: open() grants fine location, builds the activity,
 * taps the home entry and returns the SpeedFragment the nav host shows. feed() and the simulated
 * fixes then go through the shadow LocationManager, and each push is followed by an idle of the
 * main looper so queued callbacks have run before texts are read. In legacy graphics mode a canvas
 * records its text, line and path calls, so draw() lets the tests check what the dial, compass
 * scale and trend chart painted instead of reading pixels.
 */
package com.p435465329.rxk.ui.speed

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.R
import com.p435465329.rxk.view.TrendView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import java.time.Duration

/** The speed screen, reached from home's liner_speed, fed GNSS status and fixes by the host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class SpeedFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun open(): Fragment {
        // Granted before the activity is built, so the permission is already held when the speed
        // screen opens.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.liner_speed).performClick()
        // Runs the navigation queued by the click, so the nav host's primary fragment is the speed
        // screen before it is looked up.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SpeedFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Publishes a status of found GPS satellites numbered from 1, each with 30 dB-Hz, 45°
     * elevation, ephemeris and almanac, where only the first used are marked as used in the fix;
     * found = 7, used = 5 gives satellites 1–5 used and 6–7 only visible.
     */
    private fun feed(found: Int, used: Int) {
        val builder = GnssStatus.Builder()
        for (i in 1..found) builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 0f,
            true, true, i <= used, false, 0f, false, 0f)
        shadowOf(locationManager).simulateGnssStatus(builder.build())
        idle()
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /** Draws the view on a recording canvas. */
    private fun draw(view: View): ShadowLegacyCanvas {
        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out by the visible activity.
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return Shadow.extract(canvas)
    }

    private fun ShadowLegacyCanvas.texts() = (0 until textHistoryCount).map { getDrawnTextEvent(it) }

    @Test
    fun fixAndStatusReachSpeedCompassTrendAndSatelliteTexts() {
        val fragment = open()
        feed(found = 7, used = 5)
        // A fix of 10 m/s heading 100°, checked below as the dial's 36 and as the compass heading.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.0; longitude = 120.0; speed = 10f; bearing = 100f
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the dial animates to the new speed
        val root = fragment.requireView()

        assertEquals("可见卫星：7", text(fragment, R.id.sate_found))
        assertEquals("已用卫星：5", text(fragment, R.id.sate_used))
        assertEquals("GPS已定位", text(fragment, R.id.speed_gps_info))

        // 10 m/s is 36 km/h on the dial
        val dial = draw(root.findViewById(R.id.speed_speed)).texts().map { it.text }
        assertTrue(dial.containsAll(listOf("36", "km/h")))

        // the compass scale puts the bearing under its centre line: read the heading there from the
        // east label's tick (15 degrees per tick spacing of width / 15)
        val compass = root.findViewById<CompassView2>(R.id.speed_direction)
        // single() fails if the east label is drawn other than exactly once.
        val east = draw(compass).texts().single { it.text == "东" }
        val bounds = Rect().also { east.paint.getTextBounds("东", 0, 1, it) }
        // The label is taken as drawn from its left edge, so its tick sits half the text width to
        // the right of x.
        val eastTickX = east.x + bounds.width() / 2
        // compass.width / 15 is integer division; with a width of 405 the spacing is 27 and the
        // centre 202.5, so a tick at 184.5 gives 90 + 18 / 27 * 15 = 100.
        val shown = 90f + (compass.width / 2f - eastTickX) / (compass.width / 15) * 15f
        assertEquals(100f, shown, 1f)

        // the trend chart plots 36 km/h on its 0..200 km/h scale (four grid steps from zero to the
        // top line, labelled with the max)
        val trend = root.findViewById<TrendView>(R.id.speed_trend)
        val chart = draw(trend)
        assertTrue(chart.texts().any { it.text == "km/h" })
        // Only horizontal lines are kept, that is the grid and the bottom axis; a larger y is
        // lower on screen.
        val grid = (0 until chart.linePaintHistoryCount).map { chart.getDrawnLine(it) }.filter { it.startY == it.stopY }
        val zeroY = grid.map { it.startY }.sorted().let { it[it.size - 2] } // the lowest dashed line, above the axis
        // Of the distinct y values sorted down the screen, the last is the axis, the one before it
        // the zero line and the one before that the next grid line up, so their gap is one grid
        // step.
        val step = grid.map { it.startY }.distinct().sorted().let { it[it.size - 2] - it[it.size - 3] }
        // The last path drawn is the speed trace; one fix gives it a single point.
        val points = shadowOf(chart.getDrawnPath(chart.pathPaintHistoryCount - 1)).points
        assertEquals(1, points.size)
        // Four steps span 0 to 200 km/h; with a 50 px step, 36 km/h sits 36 / 200 * 200 = 36 px
        // above the zero line.
        assertEquals(zeroY - 36f / 200f * step * 4, points[0].y, 0.5f)
    }

    @Test
    fun fixMessageNeedsMoreThanFourUsedSatellites() {
        val fragment = open()
        // Four used satellites still count as weak; the fixed message appears only from five.
        feed(found = 9, used = 4)
        assertEquals("GPS信号弱", text(fragment, R.id.speed_gps_info))
        feed(found = 9, used = 5)
        assertEquals("GPS已定位", text(fragment, R.id.speed_gps_info))
    }

    @Test
    fun locationOffShowsTheServiceTipLeadingToSettings() {
        val fragment = open()
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        idle()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.tip).visibility)
        assertEquals("获取速度信息需要开启定位功能", text(fragment, R.id.tip_text))
        fragment.requireView().findViewById<View>(R.id.tip_btn).performClick()
        // The tip opens a dialog whose perm_d_pos button must start the location source settings
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.perm_d_pos).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            shadowOf(fragment.requireActivity()).nextStartedActivity.action)
    }
}
