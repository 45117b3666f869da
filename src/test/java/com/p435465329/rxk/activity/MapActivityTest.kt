/*
 * Checks what MapActivity shows, either started from MainActivity's full-map button or built
 * directly with "lat" and "lon" extras. A map tap is simulated by calling the BaiduMap click
 * listener. Address replies come from a ShadowGeocoder on the SDK's geocoder, so MyApp.initMySDK
 * must run and the reply must be set before the tap or the location. Device positions go through
 * the shadow LocationManager after fine-location permission is granted. The main looper is idled
 * after each action so that posted results reach the views before the asserts read them.
 */
package com.p435465329.rxk.activity

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter as BaiduCoordinateConverter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.ConvertUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowGeocoder
import java.util.Locale

/** The map screen (older activity/MapActivity), the graph's mapFragment destination. */
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    /**
     * The Robolectric application; it serves as the context for intents, permissions and the
     * system services these tests use.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks now queued on the main looper without moving its clock on, so results posted
     * back by callbacks reach the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads a view's text by id; the call throws if the id is not in the activity's layout.
     */
    private fun text(activity: MapActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * setup() takes the activity through create, start and resume. The extra keys "lat" and "lon"
     * must match what MapActivity reads, or the convert sheet test sees other numbers.
     */
    private fun open(lat: Double, lon: Double): MapActivity = Robolectric.buildActivity(MapActivity::class.java,
        Intent(app, MapActivity::class.java).putExtra("lat", lat).putExtra("lon", lon)).setup().get()

    @Test
    fun openedFromHomeThenTappedPointShowsAddressPostcodeAndCoordinates() {
        MyApp.initMySDK()   // as after the privacy consent: the geocoder is set up
        // No permission is granted and no location is simulated here, so whatever MainActivity
        // passes on is its own starting value.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.map_full_btn).performClick()
        // nextStartedActivity is null if the click started nothing, so the !! below fails the test
        // at once in that case.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MapActivity::class.java.name, started.component!!.className)
        val map = Robolectric.buildActivity(MapActivity::class.java, started).setup().get()
        // A coordinate row holds the decimal value, a newline, then ConvertUtil.formatDegree of
        // the same value; before any tap the postcode row shows the unknown text.
        assertEquals("39.963175\n" + ConvertUtil.formatDegree(39.963175), text(map, R.id.map_lat))
        assertEquals(map.getString(R.string.postCode) + "  " + map.getString(R.string.unknown), text(map, R.id.map_post))

        val found = Address(Locale.CHINA).apply {
            countryCode = "CN"; adminArea = "福建省"; locality = "福州市"; subLocality = "鼓楼区"
            setAddressLine(0, "福建省福州市鼓楼区五一北路")
        }
        // This must be set before the click, because the shadow answers each query with the list
        // set at that moment.
        Shadow.extract<ShadowGeocoder>(SDKInitializer.getGeocoder()).setFromLocation(listOf(found))
        // Calls the map's click listener directly with the point 26.09, 119.31, in place of a
        // touch on the map.
        map.findViewById<MapView>(R.id.mapView).map.onMapClickListener.onMapClick(LatLng(26.09, 119.31))
        idle()
        assertEquals("福建省福州市鼓楼区五一北路", text(map, R.id.map_address))
        assertEquals(map.getString(R.string.postCode) + "  350001", text(map, R.id.map_post))
        // The coordinate-system label stays BD09LL after a tap, so a tapped point is taken as
        // already in that system.
        assertEquals("BD09LL", text(map, R.id.map_coordinate))
        assertEquals("26.09\n" + ConvertUtil.formatDegree(26.09), text(map, R.id.map_lat))
        assertEquals("119.31\n" + ConvertUtil.formatDegree(119.31), text(map, R.id.map_lon))
    }

    @Test
    fun fullMapFromHomeOpensOnTheFixInBd09WithItsAddressAndPostcode() {
        // Granting before MainActivity is built lets its home screen register for location updates
        // at start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        MyApp.initMySDK()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Shadow.extract<ShadowGeocoder>(SDKInitializer.getGeocoder()).setFromLocation(listOf(Address(Locale.CHINA).apply {
            locality = "北京市"; subLocality = "西城区"; setAddressLine(0, "北京市西城区西长安街")
        }))
        // A GPS-provider location; simulateLocation hands it to the registered listeners and the
        // home screen looks up its address.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.908; longitude = 116.397 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // Polls up to 100 times with 20 ms sleeps, about 2 s, because idle() only drains the main
        // looper while the address work finishes elsewhere. The loop ends early once the home
        // postcode reads 100032; if it never does, the asserts below fail.
        for (i in 0 until 100) {
            idle()
            if (main.findViewById<TextView>(R.id.home_post_code_val).text.toString() == "100032") break
            Thread.sleep(20)
        }
        main.findViewById<View>(R.id.map_full_btn).performClick()
        // The intent from the button carries the current position, so the map opens on it rather
        // than on the default point.
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // WGS84 39.908, 116.397 is BD09LL 39.915744, 116.409617 by the published formulas
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
            .get(map.findViewById<MapView>(R.id.mapView).map) as List<*>
        // single() throws unless exactly one overlay was added. Both private fields are read by
        // reflection because the test can reach the marker's position no other way.
        val marker = MarkerOptions::class.java.getDeclaredField("position").apply { isAccessible = true }.get(overlays.single()) as LatLng
        // A tolerance of 1e-5 degrees allows for rounding in the conversion while still pinning
        // about a metre.
        assertEquals(39.915744, marker.latitude, 1e-5)
        assertEquals(116.409617, marker.longitude, 1e-5)
        // The string template uses Kotlin's Double.toString, so the row must show the exact double
        // of the marker, not a rounded one.
        assertEquals("${marker.latitude}\n" + ConvertUtil.formatDegree(marker.latitude), text(map, R.id.map_lat))
        assertEquals("${marker.longitude}\n" + ConvertUtil.formatDegree(marker.longitude), text(map, R.id.map_lon))
        assertEquals("北京市西城区西长安街", text(map, R.id.map_address))
        assertEquals(map.getString(R.string.postCode) + "  100032", text(map, R.id.map_post))
        assertEquals("BD09LL", text(map, R.id.map_coordinate))
    }

    @Test
    fun convertSheetShowsGcj02AndWgs84AndCopiesThem() {
        // This starting point is read by the activity from the extras; the sheet converts it into
        // the two other systems.
        val map = open(39.915, 116.404)
        map.findViewById<View>(R.id.map_convert).performClick()
        // The cast fails if the latest dialog is not a BottomSheetDialog, that is, if the convert
        // button opened anything else.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // A sheet value is "number\ndegrees"; number() parses only the part before the first
        // newline.
        fun value(id: Int) = sheet.findViewById<TextView>(id)!!.text.toString()
        fun number(id: Int) = value(id).substringBefore('\n').toDouble()
        // A tolerance of 1e-9 checks the converted values almost to the last digit, so any change
        // to the conversion formulas shows up here.
        assertEquals(39.90865673957631, number(R.id.gc_tran_lat), 1e-9)
        assertEquals(116.39762729119315, number(R.id.gc_tran_lon), 1e-9)
        assertEquals(39.907253214522164, number(R.id.wg_tran_lat), 1e-9)
        assertEquals(116.3913836995125, number(R.id.wg_tran_lon), 1e-9)
        // The degree line must be formatDegree of the same WGS84 number shown above it.
        assertTrue(value(R.id.wg_tran_lon).endsWith("\n" + ConvertUtil.formatDegree(number(R.id.wg_tran_lon))))

        // Clicking a row opens a confirm dialog, and only its positive button copies.
        sheet.findViewById<View>(R.id.wg_lat_click)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The whole shown text, degree line included, goes to the clipboard.
        assertEquals(value(R.id.wg_tran_lat), clip.getItemAt(0).text.toString())
    }

    @Test
    fun reLocateMovesToCurrentFixAndBackCloses() {
        // Permission and location are set before open(), so the location is already there when
        // re-locate is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val map = open(39.915, 116.404)
        map.findViewById<View>(R.id.map_reLocation).performClick()
        idle()
        // The expected point comes from the SDK's own GPS-to-BD09 converter, so the screen must
        // use the same conversion rather than match fixed numbers.
        val bd = BaiduCoordinateConverter().from(BaiduCoordinateConverter.CoordType.GPS)
            .coord(LatLng(31.2304, 121.4737)).convert()
        assertEquals("${bd.latitude}\n" + ConvertUtil.formatDegree(bd.latitude), text(map, R.id.map_lat))
        assertEquals("${bd.longitude}\n" + ConvertUtil.formatDegree(bd.longitude), text(map, R.id.map_lon))

        // The back button finishes the activity; isFinishing turns true without lifecycle
        // callbacks having to run.
        map.findViewById<View>(R.id.map_back).performClick()
        assertTrue(map.isFinishing)
    }
}
