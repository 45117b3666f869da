package com.p435465329.rxk.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter as BaiduCoordinateConverter
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The older tabbed main screen (activity/MainActivity), started by an explicit intent. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun consentThenTabsShowPositionConversionAddressAndCoordinateSearchAndMenuWorks() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_right).performClick()
        assertTrue(app.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("privacy", false))
        val tabs = main.findViewById<TabLayout>(R.id.main_tab)
        assertEquals(listOf("位置", "转换", "地址", "坐标"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        fun type(id: Int, s: String) = main.findViewById<EditText>(id).setText(s)
        fun click(id: Int) = main.findViewById<View>(id).performClick()
        val pager = main.findViewById<ViewPager>(R.id.viewPage)

        // position: a GPS fix arrives in BD09, with the platform geocoder's address and its postcode
        val found = Address(Locale.CHINA).apply {
            countryCode = "CN"; adminArea = "北京市"; locality = "北京市"; subLocality = "东城区"
            latitude = 39.9288; longitude = 116.4160; setAddressLine(0, "北京市东城区东华门街道")
        }
        Shadow.extract<ShadowGeocoder>(SDKInitializer.getGeocoder()).setFromLocation(listOf(found))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        idle()
        val bd = BaiduCoordinateConverter().from(BaiduCoordinateConverter.CoordType.GPS).coord(LatLng(39.9087, 116.3975)).convert()
        assertEquals("${bd.latitude}\n" + ConvertUtil.formatDegree(bd.latitude), text(R.id.home_lat))
        assertEquals("BD09LL", text(R.id.home_coordinate))
        assertEquals("北京市东城区东华门街道", text(R.id.home_address))
        val rows = main.findViewById<RecyclerView>(R.id.home_recycler).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val postRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_title).text == main.getString(R.string.postCode) }
        assertEquals("100010", postRow.findViewById<TextView>(R.id.item_info).text.toString())

        // conversion: BD09 to WGS84
        pager.currentItem = 1
        type(R.id.edit_lat, "39.915"); type(R.id.edit_lon, "116.404"); click(R.id.button3)
        assertEquals(39.907253214522164, text(R.id.convert_lat).substringBefore('\n').toDouble(), 1e-9)
        // a lone sign or point is no number: each tool says so
        type(R.id.edit_num, "-"); click(R.id.button1)
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())
        type(R.id.edit_fen, "."); click(R.id.button2)
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())
        type(R.id.edit_lat, "-"); click(R.id.button3)
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())

        // address search in a city picked from province.json
        pager.currentItem = 2
        click(R.id.address_city)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("北京市", text(R.id.address_city))
        type(R.id.edit_address, "东华门"); click(R.id.btn_address)
        idle()
        assertEquals("北京市东城区东华门街道", text(R.id.address_address))
        assertEquals("100010", text(R.id.address_post))

        // coordinate search
        pager.currentItem = 3
        type(R.id.cord_lat, "."); click(R.id.cord_btn)
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast())
        type(R.id.cord_lat, "39.9288"); type(R.id.cord_lon, "116.4160"); click(R.id.cord_btn)
        idle()
        assertEquals("北京市东城区东华门街道", text(R.id.cord_address))
        assertEquals("100010", text(R.id.cord_post))

        // menu: share and privacy
        shadowOf(main).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(main.getString(R.string.shareUrl),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(main).clickMenuItem(R.id.action_privacy)
        assertEquals(PrivacyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
