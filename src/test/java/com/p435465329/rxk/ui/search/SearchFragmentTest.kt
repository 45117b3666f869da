package com.p435465329.rxk.ui.search

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.p435465329.rxk.dialog.LoadingDialog
import com.p435465329.rxk.dialog.SearchInfoDialog
import com.p435465329.rxk.view.CornerLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowGeocoder
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/**
 * The search screen's two lookups, reached from the bottom bar as a user does. The Baidu SDK is
 * started as the splash starts it, so its GeoCoder asks the host's platform Geocoder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchFragmentTest {
    /**
     * The expected points for the fixed WGS84 place 39.91, 116.39. Every assertion compares them
     * within 1e-4 or 1e-5 degrees.
     */
    companion object {
        // the fed place, WGS84 (39.91, 116.39), in the other systems by the published formulas
        val GCJ02 = doubleArrayOf(39.911401, 116.396241)
        val BD09 = doubleArrayOf(39.917739, 116.402613)
    }

    private lateinit var main: MainActivity
    private lateinit var fragment: SearchFragment

    /**
     * MyApp.initMySDK() has to run before the activity is built. The tests reach Baidu's geocoder
     * through SDKInitializer.getGeocoder(), which the started SDK provides.
     */
    private fun openSearch() {
        MyApp.initMySDK()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The screen is opened through the bottom bar, so navigation creates the fragment the same
        // way a tap would.
        main.findViewById<BottomNavigationView>(R.id.bottom_view).findViewById<View>(R.id.nav_search).performClick()
        // Idle first, so the navigation transaction commits before the fragment is looked up.
        idle()
        // The cast fails if the nav host's primary fragment is not the search screen.
        fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.primaryNavigationFragment as SearchFragment
    }

    /**
     * The host does not serve the platform's blocking name lookup: it waits Geocoder's 15 s
     * timeout and throws. So the address lookups play a phone whose platform has no geocoder,
     * where the fragment asks Baidu's GeoCoder at once.
     */
    private fun openSearchWithoutPlatformGeocoder() {
        // This is set before openSearch, so it holds for every lookup the screen makes.
        ShadowGeocoder.setIsPresent(false)
        openSearch()
    }

    @Test
    fun addressLookupShowsItInThreeSystems() {
        openSearchWithoutPlatformGeocoder()
        // Every lookup the SDK's geocoder answers now returns this single address.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(listOf(place(39.91, 116.39, "北京市东城区天安门")))
        view<TextView>(R.id.address_edit).text = "天安门"
        view<View>(R.id.address_search_btn).performClick()

        val info = awaitInfo()
        assertEquals("北京市东城区天安门", info.findViewById<TextView>(R.id.info_address)!!.text.toString())
        // Baidu answers in BD09; a BD09 point inside China is not taken back to WGS84
        assertRows(info, null, GCJ02, BD09)
        assertMarked(info, BD09)   // a BD09 answer is marked as it is
        // The loading dialog must be dismissed once the answer arrives. single() also proves only
        // one loading dialog was made.
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single().isShowing)
    }

    @Test
    fun degreesLookupGoesToThePlatformGeocoderAsWgs84() {
        openSearch()
        // This reads the fragment's private field "geocoder" by reflection, so renaming that field
        // breaks the test.
        val geocoder = SearchFragment::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(fragment) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(place(39.91, 116.39, "北京市东城区东长安街")))
        searchDegrees()

        val info = awaitInfo()
        assertEquals("北京市东城区东长安街", info.findViewById<TextView>(R.id.info_address)!!.text.toString())
        // The WGS84 row is filled here because the typed point itself is WGS84.
        assertRows(info, doubleArrayOf(39.91, 116.39), GCJ02, BD09)
        assertMarked(info, BD09)   // the WGS84 point is marked in the map's BD09

        info.findViewById<View>(R.id.positive_btn)!!.performClick()
        // The share button starts a chooser, and the send intent is carried in its EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("&wgsLat=39.91&wgsLon=116.39&gcj02Lat="))
    }

    @Test
    fun decimalGcj02LookupIsSentToBaiduAsBd09() {
        openSearch()
        // This switches from degrees-minutes-seconds to decimal input, and the two visibility
        // checks prove the switch.
        view<View>(R.id.card2_tran_btn).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.card2_lat).visibility)
        assertEquals(View.GONE, view<View>(R.id.card2_lat_du).visibility)
        pickType(1)
        assertEquals("GCJ02", view<TextView>(R.id.tran_type_btn).text.toString())

        // Baidu's geocoder is fed, not the platform one, because a GCJ02 point is answered by
        // Baidu.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(listOf(place(39.91, 116.39, "北京市东城区东长安街")))
        view<TextView>(R.id.card2_lat).text = GCJ02[0].toString()
        view<TextView>(R.id.card2_lon).text = GCJ02[1].toString()
        view<View>(R.id.card2_search_btn).performClick()

        // the GCJ02 point went to Baidu as its BD09 counterpart
        assertRows(awaitInfo(), null, GCJ02, BD09)
    }

    @Test
    fun typeAndInputFormShownAfterCityChoiceAreTheOnesSearched() {
        openSearchWithoutPlatformGeocoder()
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(listOf(place(39.91, 116.39, "北京市东城区东长安街")))
        pickType(1)   // GCJ02
        // Coming back from city choice shows WGS84 again. The search must use that shown type, not
        // the GCJ02 picked before.
        chooseCity()
        assertEquals("WGS84", view<TextView>(R.id.tran_type_btn).text.toString())
        searchDegrees()
        assertRows(awaitInfo(), null, GCJ02, BD09)   // the point went to Baidu as WGS84
        // After BD09LL and decimal input are chosen, city choice must bring the degree fields
        // back.
        pickType(2)
        assertEquals("BD09LL", view<TextView>(R.id.tran_type_btn).text.toString())

        view<View>(R.id.card2_tran_btn).performClick()   // decimal input
        chooseCity()
        assertEquals(View.VISIBLE, view<View>(R.id.card2_lat_du).visibility)
        searchDegrees()
        // ShadowDialog keeps the first info dialog, so this waits for the second one.
        assertRows(awaitInfo(2), null, GCJ02, BD09)
    }

    @Test
    fun emptyAddressInvalidNumberAndNothingFoundToast() {
        openSearchWithoutPlatformGeocoder()
        view<View>(R.id.address_search_btn).performClick()
        assertEquals("地址信息不能为空", ShadowToast.getTextOfLatestToast())
        // a lone sign is no number, in either input form
        view<TextView>(R.id.card2_lat_du).text = "-"
        view<View>(R.id.card2_search_btn).performClick()
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())
        view<View>(R.id.card2_tran_btn).performClick()
        view<TextView>(R.id.card2_lon).text = "."
        view<View>(R.id.card2_search_btn).performClick()
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog })

        view<TextView>(R.id.address_edit).text = "无此地"
        view<View>(R.id.address_search_btn).performClick()
        // A miss answers with a toast and no info dialog. It arrives off the background thread, so
        // it has to be awaited.
        await { ShadowToast.getTextOfLatestToast() == "没有找到相关信息" }
        assertTrue(ShadowDialog.getShownDialogs().none { it is SearchInfoDialog })
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single().isShowing)
    }

    private fun place(lat: Double, lon: Double, line: String) = Address(Locale.CHINA).apply {
        latitude = lat
        longitude = lon
        setAddressLine(0, line)
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The lookups run on a background thread before answering on the main looper. */
    private fun await(done: () -> Boolean) {
        // The loop makes up to 300 rounds with a 10 ms sleep each, about 3 s of waiting in all,
        // before failing.
        repeat(300) {
            // Idle before each check, so answers posted to the main looper have been delivered.
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("no answer")
    }

    /** Waits for the [count]th info dialog of the test and returns it. */
    private fun awaitInfo(count: Int = 1): SearchInfoDialog {
        await { ShadowDialog.getShownDialogs().count { it is SearchInfoDialog } == count }
        return ShadowDialog.getShownDialogs().filterIsInstance<SearchInfoDialog>().last()
    }

    /** Types 39°54'36", 116°23'24" (the point 39.91, 116.39) and searches it. */
    private fun searchDegrees() {
        // The fields hold 39 + 54/60 + 36/3600 = 39.91 and 116 + 23/60 + 24/3600 = 116.39.
        listOf(R.id.card2_lat_du to "39", R.id.card2_lat_fen to "54", R.id.card2_lat_miao to "36",
            R.id.card2_lon_du to "116", R.id.card2_lon_fen to "23", R.id.card2_lon_miao to "24")
            .forEach { (id, text) -> view<TextView>(id).text = text }
        view<View>(R.id.card2_search_btn).performClick()
    }

    /** Picks the [index]th coordinate type from the type button's popup. */
    private fun pickType(index: Int) {
        view<View>(R.id.tran_type_btn).performClick()
        idle()
        // The ListView is searched for inside the popup's content view, however deeply it is
        // nested.
        val list = listIn(shadowOf(main.application).latestPopupWindow.contentView)!!
        // getChildAt only sees laid-out rows, so [index] must be a row the popup actually shows.
        list.performItemClick(list.getChildAt(index), index, index.toLong())
    }

    /** Opens city choice from the search screen and picks a city, which goes back to search. */
    private fun chooseCity() {
        view<View>(R.id.choice_city_btn).performClick()
        // Runs two seconds of delayed main-looper work, so the city screen is shown and its list
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val recycler = main.findViewById<RecyclerView>(R.id.choice_city_recycler)
        (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }.first { it.text == "杭州市" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The rows WGS84, GCJ02, BD09LL as the dialog shows them (degrees, minutes, seconds), null when empty. */
    private fun assertRows(info: SearchInfoDialog, vararg expected: DoubleArray?) {
        val recycler = info.findViewById<RecyclerView>(R.id.info_recycler)!!
        assertEquals(3, recycler.childCount)
        listOf("WGS84", "GCJ02", "BD09LL").forEachIndexed { i, system ->
            val row = recycler.getChildAt(i)
            assertEquals(system, row.findViewById<CornerLabelView>(R.id.info_corner_label).text)
            // info_none is visible exactly when a row has no value.
            assertEquals(expected[i] == null, row.findViewById<View>(R.id.info_none).visibility == View.VISIBLE)
            expected[i]?.let {
                // Values shown to 0.01″ (about 3e-6 degrees) read back well inside this 1e-4
                // tolerance.
                assertEquals(it[0], degrees(row.findViewById(R.id.lat_val)), 1e-4)
                assertEquals(it[1], degrees(row.findViewById(R.id.lon_val)), 1e-4)
            }
        }
    }

    /** The point the info dialog's map marks last. */
    private fun assertMarked(info: SearchInfoDialog, expected: DoubleArray) {
        // Reflection reaches BaiduMap's private "overlays" and MarkerOptions' "position". The last
        // overlay must be a MarkerOptions.
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
            .get(info.findViewById<MapView>(R.id.info_map)!!.map) as List<*>
        val marker = MarkerOptions::class.java.getDeclaredField("position").apply { isAccessible = true }.get(overlays.last()) as LatLng
        assertEquals(expected[0], marker.latitude, 1e-5)
        assertEquals(expected[1], marker.longitude, 1e-5)
    }

    /**
     * The minutes mark is ' and the seconds mark is ″. No sign is read, so a negative value fails
     * to match. For example, 39°54'36.00″ gives 39.91.
     */
    private fun degrees(view: TextView): Double =
        Regex("(\\d+)°(\\d+)'([\\d.]+)″").matchEntire(view.text)!!.groupValues
            .let { (_, d, m, s) -> d.toDouble() + m.toDouble() / 60 + s.toDouble() / 3600 }

    /**
     * A depth-first search that returns the first ListView found, or null when there is none.
     */
    private fun listIn(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
}
