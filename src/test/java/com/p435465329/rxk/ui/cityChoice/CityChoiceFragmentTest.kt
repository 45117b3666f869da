/*
 * Reaches the city choice screen from MainActivity's search tab and checks its list, its search
 * marking and the choice of a city. The shared MainViewModel is given a city before navigating, so
 * the located-city row shows it. Queries set on the SearchView mark the matching rows as selected.
 * Submitting a query that matches nothing shows a toast, and clicking a row returns to search with
 * that city on the button.
 */
package com.p435465329.rxk.ui.cityChoice

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.R
import com.p435465329.rxk.location.AddressBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The fixed window size matters because only rows laid out as children can be read, so the first
 * 13 rows checked must fit on this screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CityChoiceFragmentTest {

    @Test
    fun searchMarksCitiesAndAChosenCityGoesBackToSearch() {
        // visible() attaches the window, so the RecyclerView lays out rows that the test can read.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The city is set on the activity's own ViewModel, the same instance the fragments get
        // from ViewModelProvider(main).
        ViewModelProvider(main)[MainViewModel::class.java].setAddress(AddressBean().apply { city = "苏州市" })
        main.findViewById<BottomNavigationView>(R.id.bottom_view).findViewById<View>(R.id.nav_search).performClick()
        idle()
        main.findViewById<View>(R.id.choice_city_btn).performClick()
        idle()

        val recycler = main.findViewById<RecyclerView>(R.id.choice_city_recycler)
        // Only rows now attached as children are seen; a row that is not a TextView makes the cast
        // throw.
        fun shown() = (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView) }
        // first() throws if no attached row has that exact title.
        fun row(title: String) = shown().first { it.text == title }
        // located city, the hot cities, then the provinces with their "A" header marker dropped
        assertEquals(listOf("定位城市", "苏州市", "热门城市(8)", "上海市", "北京市", "广州市", "深圳市", "南京市",
            "杭州市", "武汉市", "成都市", "直辖市", "北京市"), shown().take(13).map { it.text.toString() })

        val search = main.findViewById<SearchView>(R.id.choice_city_search)
        // submit = false only updates the query text; the marking must follow the text change
        // alone.
        search.setQuery("拉萨", false)
        idle()
        assertTrue(row("拉萨市").isSelected)
        search.setQuery("州", false)
        idle()
        // One query can mark several rows: both cities contain the searched character.
        assertTrue(row("广州市").isSelected && row("杭州市").isSelected)
        // a row that no longer matches loses its mark
        search.setQuery("杭州", false)
        idle()
        assertFalse(row("广州市").isSelected)
        // submit = true fires the submit path, which shows the toast when no city matches.
        search.setQuery("火星", true)
        assertEquals("没有找到此城市信息", ShadowToast.getTextOfLatestToast())

        // The click must navigate back and put the chosen city on choice_city_btn.
        row("杭州市").performClick()
        idle()
        assertEquals("杭州市", main.findViewById<TextView>(R.id.choice_city_btn).text.toString())
    }

    /**
     * Moves the clock on by 2 s and runs any work posted with a delay up to then, such as fragment
     * transitions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
