/*
 * Builds ChoiceCity from an explicit intent and checks its toolbar title, that its search field is
 * shown, and that the up item finishes it.
 */
package com.p435465329.rxk.city

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.p435465329.rxk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older city choice screen (city/ChoiceCity), started by an explicit intent. */
@RunWith(RobolectricTestRunner::class)
class ChoiceCityTest {
    @Test
    fun showsItsSearchUnderTitleAndUpCloses() {
        val app = RuntimeEnvironment.getApplication()
        val city = Robolectric.buildActivity(ChoiceCity::class.java, Intent(app, ChoiceCity::class.java)).setup().get()
        // The title must come from the choice_city string resource.
        assertEquals(app.getString(R.string.choice_city), city.findViewById<Toolbar>(R.id.city_toolbar).title)
        assertTrue(city.findViewById<EditText>(R.id.city_search).isShown)
        // android.R.id.home is the id the toolbar's up arrow sends through onOptionsItemSelected.
        shadowOf(city).clickMenuItem(android.R.id.home)
        assertTrue(city.isFinishing)
    }
}
