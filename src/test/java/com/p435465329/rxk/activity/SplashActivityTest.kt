/*
 * Builds SplashActivity with no ad set up and checks its timed hand-off: the skip view is visible
 * at once, the activity is still open at 1500 ms, and by 2100 ms it has started this package's
 * MainActivity and finished. idleFor moves the paused main looper's clock on and runs each delayed
 * task due in that window.
 */
package com.p435465329.rxk.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.p435465329.rxk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older splash (activity/SplashActivity), started by an explicit intent. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun withoutAdMovesOnToOlderMainScreenAfterItsWait() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java)).setup().get()
        // The skip view shows even without an ad.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.skip_view).visibility)
        // At 1500 ms the wait has not yet run out, so the delay lies above this value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(splash.isFinishing)
        // The total is now 2100 ms, so the delay lies between 1500 and 2100 ms; shortening or
        // lengthening it past either bound breaks this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
