/*
 * Checks the satellite screen, reached from home's liner_satellite, fed GNSS status and locations
 * through the shadow LocationManager. open() builds a visible MainActivity, navigates, and returns
 * the fragment from the nav host. feed() turns (constellation, svid, used, elevation, azimuth)
 * lists into a GnssStatus, and the tests read back the counts, the country list, the chart's drawn
 * labels, the stored compass switch and the dialogs. LEGACY graphics mode is needed so
 * ShadowLegacyCanvas records each text the chart draws.
 */
package com.p435465329.rxk.ui.satellite

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.R
import com.p435465329.rxk.dialog.AltitudeDialog
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The satellite screen, reached from home's liner_satellite, fed GNSS status and fixes by the host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class SatelliteFragmentTest {
    /**
     * The Robolectric application; its shadow grants permissions and its preferences keep the
     * compass choice between visits.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The LocationManager whose shadow delivers GNSS status and locations to the screen.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The permission is set before the build, as the screen decides at start between listening and
     * showing the tip.
     */
    private fun open(grant: Boolean = true): Fragment {
        if (grant) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION) else shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        // visible() gives the views real sizes; the chart needs a non-zero width and height to
        // draw into a bitmap.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.liner_satellite).performClick()
        idle()
        // The current destination is the primary navigation fragment of the NavHostFragment; the
        // cast fails if navigation did not reach SatelliteFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SatelliteFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Satellites as (constellation, svid, used, elevation, azimuth). */
    private fun feed(vararg sats: List<Any>) {
        // Each call builds a whole new status, so a later feed replaces the earlier satellites
        // instead of adding to them.
        val builder = GnssStatus.Builder()
        // The arguments are constellation, svid, C/N0 30 dB-Hz, elevation, azimuth, has ephemeris,
        // has almanac, used in fix, then no carrier frequency and no baseband C/N0.
        for (s in sats) builder.addSatellite(s[0] as Int, s[1] as Int, 30f, s[3] as Float, s[4] as Float,
            true, true, s[2] as Boolean, false, 0f, false, 0f)
        shadowOf(locationManager).simulateGnssStatus(builder.build())
        idle()
    }

    /**
     * Default elevation 45 and azimuth 0 put the satellite halfway out on the chart's north line.
     */
    private fun sat(type: Int, svid: Int, used: Boolean = false) = listOf(type, svid, used, 45f, 0f)

    /**
     * Each row reads "country name" plus a space plus its count, only for rows now attached.
     */
    private fun rows(fragment: Fragment): List<String> {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.satellite_cloud_recycler)
        return (0 until recycler.childCount).map {
            val row = recycler.getChildAt(it)
            row.findViewById<TextView>(R.id.satellite_country_name).text.toString() + " " +
                row.findViewById<TextView>(R.id.satellite_country_val).text
        }
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun gnssStatusAndFixFillCountsChartAndCountryList() {
        val fragment = open()
        // 8 satellites, 3 of them used (BeiDou 21 and 22, GPS 5); GLONASS 7 sits at elevation 0
        // and azimuth 90, Galileo 9 at elevation 90.
        feed(sat(GnssStatus.CONSTELLATION_BEIDOU, 21, true), sat(GnssStatus.CONSTELLATION_BEIDOU, 22, true),
            sat(GnssStatus.CONSTELLATION_BEIDOU, 23), sat(GnssStatus.CONSTELLATION_GPS, 5, true),
            sat(GnssStatus.CONSTELLATION_GPS, 6), sat(GnssStatus.CONSTELLATION_SBAS, 133),
            listOf(GnssStatus.CONSTELLATION_GLONASS, 7, false, 0f, 90f), listOf(GnssStatus.CONSTELLATION_GALILEO, 9, false, 90f, 0f))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.5; longitude = 116.25; altitude = 50.0; speed = 10f
        })
        idle()

        // Used over total: 3 of 8.
        assertEquals("3/8", text(fragment, R.id.sate_val))
        // Sorted by count, highest first; SBAS counts as other, and constellations with no
        // satellites stay in the list with 0.
        assertEquals(listOf("中国 北斗 3", "美国 GPS 2", "俄罗斯 GLONASS 1", "欧盟 Galileo 1", "其他 1",
            "日本 QZSS 0", "印度 IRNSS 0"), rows(fragment))
        // The latitude row shows only formatDegree, with no decimal line as on the map screen.
        assertEquals(ConvertUtil.formatDegree(39.5), text(fragment, R.id.lat_val))
        assertEquals("50.00", text(fragment, R.id.alt_val))
        assertEquals("36.00", text(fragment, R.id.speed_val)) // 10 m/s shown in km/h as on the other screens

        // the chart draws every satellite number at its azimuth and elevation: 7 on the east rim, 9 at the centre
        val chart = fragment.requireView().findViewById<SatelliteCloudChart>(R.id.sate_chart)
        // The bitmap has the chart's laid-out size; createBitmap throws if either side is 0.
        val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val shadow = Shadow.extract<ShadowLegacyCanvas>(canvas)
        // Each drawn text is keyed by its string; a label drawn twice keeps its last position.
        val labels = (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it) }.associateBy { it.text }
        assertTrue(labels.keys.containsAll(listOf("21", "22", "23", "5", "6", "133", "7", "9")))
        // Elevation 0 is the rim and azimuth 90 is east, so label 7 lands in the right-hand fifth
        // of the chart.
        assertTrue(labels.getValue("7").x > chart.width * 0.8f)
        // Elevation 90 is the zenith, so label 9 is at the horizontal centre within 1 px.
        assertEquals(chart.width / 2f, labels.getValue("9").x, 1f)

        // a later status replaces the counts and re-sorts the list
        feed(sat(GnssStatus.CONSTELLATION_GPS, 1, true), sat(GnssStatus.CONSTELLATION_GPS, 2, true))
        // Two GPS satellites, both used.
        assertEquals("2/2", text(fragment, R.id.sate_val))
        // GPS now has the highest count, so it moves to the top.
        assertEquals("美国 GPS 2", rows(fragment)[0])
    }

    @Test
    fun constellationsMapToTheirCountries() {
        val fragment = open()
        // Counts 7 down to 1 give each constellation a distinct count, so the sort order is fixed.
        val types = listOf(GnssStatus.CONSTELLATION_GPS to 7, GnssStatus.CONSTELLATION_GLONASS to 6,
            GnssStatus.CONSTELLATION_BEIDOU to 5, GnssStatus.CONSTELLATION_GALILEO to 4,
            GnssStatus.CONSTELLATION_QZSS to 3, GnssStatus.CONSTELLATION_IRNSS to 2, GnssStatus.CONSTELLATION_SBAS to 1)
        var svid = 0
        // svid runs from 1 to 28 across the list, then one unknown-constellation satellite with
        // svid 99.
        feed(*types.flatMap { (type, n) -> List(n) { sat(type, ++svid) } }.toTypedArray(),
            sat(GnssStatus.CONSTELLATION_UNKNOWN, 99))
        // SBAS 1 plus unknown 1 make other 2, which sorts after IRNSS 2 as the test expects.
        assertEquals(listOf("美国 GPS 7", "俄罗斯 GLONASS 6", "中国 北斗 5", "欧盟 Galileo 4", "日本 QZSS 3",
            "印度 IRNSS 2", "其他 2"), rows(fragment))
    }

    @Test
    fun compassSwitchIsStoredAndRowsOpenCopyAndAltitudeDialogs() {
        var fragment = open()
        feed(sat(GnssStatus.CONSTELLATION_GPS, 1, true), sat(GnssStatus.CONSTELLATION_GPS, 2))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.5 })
        idle()
        val switch = fragment.requireView().findViewById<SwitchCompat>(R.id.sate_switch)
        // With nothing stored, the switch starts on, matching the default true read below.
        assertTrue(switch.isChecked)
        switch.performClick()
        // One click stores false under "sate_compass".
        assertFalse(SharePreferencesUtil.getBooleanSharePreferences(app, "sate_compass", true))

        // The longitude row opens a confirm dialog; the positive button copies the formatted
        // value.
        fragment.requireView().findViewById<View>(R.id.liner_lon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("经度", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_positive).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(ConvertUtil.formatDegree(120.5), clipboard.primaryClip!!.getItemAt(0).text.toString())

        fragment.requireView().findViewById<View>(R.id.liner_alt).performClick()
        idle()
        val altitude = fragment.requireActivity().supportFragmentManager.findFragmentByTag("altitudeDialog") as AltitudeDialog
        // Used over total from the last feed: 1 of 2.
        assertEquals("已用卫星：1/2", altitude.requireView().findViewById<TextView>(R.id.alt_satellite).text.toString())
        // Dismissed so that the next open() does not find this dialog.
        altitude.dismiss()

        // A new MainActivity in the same application reads the stored preference again.
        fragment = open() // a new visit restores the stored choice
        assertFalse(fragment.requireView().findViewById<SwitchCompat>(R.id.sate_switch).isChecked)
    }

    @Test
    fun withoutPermissionTheTipAsksForIt() {
        val fragment = open(grant = false)
        val tip = fragment.requireView().findViewById<View>(R.id.tip)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("获取卫星信息需要使用定位权限", text(fragment, R.id.tip_text))
        fragment.requireView().findViewById<View>(R.id.tip_btn).performClick()
        // The request is recorded on the host activity, so it is read there rather than on the
        // fragment.
        val request = shadowOf(fragment.requireActivity()).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
    }
}
