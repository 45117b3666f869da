/*
 * Checks MainActivity's home screen as it appears at start, with location, geocoding, permissions
 * and settings played by Robolectric shadows. start() sets the permission and the SDK before
 * building the activity; baiduFinds sets the address reply before a location is simulated. fix()
 * feeds GPS locations with rising timestamps, and settle() polls the main looper while the address
 * lookup finishes elsewhere. The tests cover the shown values, the 200 m rule for looking up the
 * address again, the transform and altitude dialogs, and the tips for a missing permission or a
 * disabled location service.
 */
package com.p435465329.rxk.ui.home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.SDKInitializer
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.p435465329.rxk.view.CornerLabelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The home destination as MainActivity shows it at start, with the host playing the device. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * The Robolectric application, whose shadow grants or denies permissions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same LocationManager the app gets, so locations simulated on its shadow reach the app's
     * listeners.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The permission has to be set before the build, because the home screen checks it at start to
     * decide between requesting updates and showing the tip.
     */
    private fun start(granted: Boolean): MainActivity {
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION) else shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        MyApp.initMySDK() // as the splash does after consent: the Baidu geocoder asks the platform one
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Baidu's reverse geocoding answers with this place (the platform Geocoder of the screen finds nothing). */
    private fun baiduFinds(line: String, district: String) = shadowOf(SDKInitializer.getGeocoder()).setFromLocation(
        listOf(Address(Locale.CHINA).apply { setAddressLine(0, line); locality = "北京市"; subLocality = district }))

    /**
     * Counter behind the timestamps; the first location gets 2 s, the second 4 s, and so on.
     */
    private var fixes = 0L

    /** A GPS fix, each 2 s after the one before (the sensor asks for one a second at most). */
    private fun fix(lat: Double, lon: Double) = shadowOf(locationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            // Altitude 43.5 m and speed 10 m/s are what the home rows and the altitude dialog
            // show.
            latitude = lat; longitude = lon; altitude = 43.5; speed = 10f; elapsedRealtimeNanos = ++fixes * 2_000_000_000L
        })

    /** Runs the main looper until [done] holds, letting the geocoding's background step finish. */
    private fun settle(done: () -> Boolean = { false }) {
        // At most 50 rounds of idle plus a 20 ms sleep, about 1 s; with the default check that
        // never holds, every round runs.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fixShowsPositionAddressAndPostcodeWhichCopies() {
        // Permission granted, so the screen starts location updates at once.
        val main = start(granted = true)
        baiduFinds("北京市东城区东华门街道", "东城区")
        fix(39.9139, 116.3917)
        // Waits until the address row leaves its loading text, that is, until the lookup has
        // answered.
        settle { main.text(R.id.home_address) != app.getString(R.string.address_loading) }

        // 39.9139 degrees: 0.9139 × 60 = 54.834 minutes, 0.834 × 60 = 50.04 seconds.
        assertEquals("39°54'50.04″", main.text(R.id.lat_val))
        assertEquals("116°23'30.12″", main.text(R.id.lon_val))
        // Altitude is shown with two decimals: 43.5 becomes 43.50.
        assertEquals("43.50", main.text(R.id.alt_val))
        // Speed is shown in km/h: 10 m/s × 3.6 = 36.00.
        assertEquals("36.00", main.text(R.id.speed_val))
        // Satellites read "used/total"; no GNSS status is simulated here, so both are 0.
        assertEquals("0/0", main.text(R.id.satellite_val))
        assertEquals("北京市东城区东华门街道", main.text(R.id.home_address))
        // The test expects the postcode 100010 for the answered address.
        assertEquals("100010", main.text(R.id.home_post_code_val))

        // Tapping the postcode row opens a confirm dialog; only its positive button copies and
        // shows the toast.
        main.findViewById<View>(R.id.home_post_code_liner).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("邮编", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_positive).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("100010", clip.getItemAt(0).text.toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressIsLookedUpAgainOnlyPast200mFromTheLastLookup() {
        val main = start(granted = true)
        baiduFinds("北京市东城区东华门街道", "东城区")
        fix(39.9139, 116.3917)
        settle { main.text(R.id.home_address) != app.getString(R.string.address_loading) }
        // The new reply is set now, but only a lookup made later would return it.
        baiduFinds("北京市西城区西长安街", "西城区")

        fix(39.9139 + 150 / 111_000.0, 116.3917) // 150 m on: the old address stays
        settle()
        // The address row keeps the first reply, so no new lookup ran for 150 m.
        assertEquals("北京市东城区东华门街道", main.text(R.id.home_address))

        // 250 / 111000 degrees of latitude is about 250 m at 111 km a degree, past the 200 m
        // threshold measured from the last looked-up position, not from the previous location.
        fix(39.9139 + 250 / 111_000.0, 116.3917) // 250 m from the looked-up fix
        settle { main.text(R.id.home_address) != "北京市东城区东华门街道" }
        assertEquals("北京市西城区西长安街", main.text(R.id.home_address))
        // The postcode follows the new address as well.
        assertEquals("100032", main.text(R.id.home_post_code_val))
    }

    @Test
    fun transformDialogListsTheFixInThreeSystemsAndAltitudeDialogShowsIt() {
        val main = start(granted = true)
        main.findViewById<View>(R.id.transform_btn).performClick()
        // Before any location, the transform button only shows a toast and opens no dialog.
        assertEquals("坐标尚未获取，请稍后重试", ShadowToast.getTextOfLatestToast())

        fix(39.9139, 116.3917)
        settle()
        main.findViewById<View>(R.id.transform_btn).performClick()
        settle()
        // The dialog is found by its "transformDialog" tag; !! fails if it was never shown.
        val dialog = main.supportFragmentManager.findFragmentByTag("transformDialog")!!
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.transform_recycler)
        // measure(0, 0) gives unspecified specs and layout gives 1000 × 2000 px, so the
        // RecyclerView creates its rows; without this childCount stays 0.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            listOf(row.findViewById<CornerLabelView>(R.id.info_corner_label).text,
                row.findViewById<TextView>(R.id.lat_val).text.toString(), row.findViewById<TextView>(R.id.lon_val).text.toString())
        }
        // Three rows in this order: the raw WGS84 point first, then GCJ02, then BD09LL.
        assertEquals(listOf(listOf("WGS84", "39°54'50.04″", "116°23'30.12″"),
            listOf("GCJ02", "39°54'55.06″", "116°23'52.62″"), // the served AMap converter
            listOf("BD09LL", "39°55'17.92″", "116°24'15.51″")), rows)

        // The altitude row opens a dialog tagged "altitudeDialog".
        main.findViewById<View>(R.id.liner_alt).performClick()
        val alt = main.supportFragmentManager.findFragmentByTag("altitudeDialog")!!.requireView()
        // The dialog shows altitude with four decimals, 43.5 as 43.5000, unlike the two on the
        // home row.
        assertEquals("43.5000", alt.findViewById<TextView>(R.id.alt_val).text.toString())
        assertEquals("已用卫星：0/0", alt.findViewById<TextView>(R.id.alt_satellite).text.toString())
    }

    @Test
    fun withoutPermissionTheTipAsksForItThenLeadsToAppSettings() {
        val main = start(granted = false)
        // With the permission denied at start, the tip shows the permission text.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tip).visibility)
        assertEquals("获取当前位置信息需要使用定位权限", main.text(R.id.tip_text))

        main.findViewById<View>(R.id.tip_btn).performClick() // no rationale due: the system prompt
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Calls the result callback directly with a denial, as the system would after the prompt.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // From now on the platform reports that a rationale is due, which sends the next click
        // down the dialog path.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)

        main.findViewById<View>(R.id.tip_btn).performClick() // rationale due: the dialog with the settings link
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("经纬度定位需要使用定位权限", dialog.findViewById<TextView>(R.id.perm_d_title).text.toString())
        // The dialog's positive button opens the app's details settings for this package, started
        // for a result.
        dialog.findViewById<View>(R.id.perm_d_pos).performClick()
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun locationServiceOffShowsServiceTipAndDialog() {
        val main = start(granted = true)
        // The GPS provider is turned off after start, so the screen must react to the change and
        // not only to its state at start.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tip).visibility)
        // The tip now shows the location-service text instead of the permission text.
        assertEquals("获取定位信息需要开启定位功能", main.text(R.id.tip_text))

        main.findViewById<View>(R.id.tip_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("定位服务未开启", dialog.findViewById<TextView>(R.id.perm_d_title).text.toString())
        dialog.findViewById<View>(R.id.perm_d_pos).performClick()
        // This settings screen is started with startActivity, not for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
