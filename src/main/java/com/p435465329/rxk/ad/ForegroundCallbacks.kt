package com.p435465329.rxk.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells listeners when the app goes to the background (no activity is started any more) and when
 * it comes back (an activity is resumed after that). The first launch is not a return, so it does
 * not report foreground.
 */
class ForegroundCallbacks private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        /**
         * Called once on return from the background, with the activity now in front.
         */
        fun onBecameForeground(activity: Activity)

        /**
         * Called each time the last started activity stops, except for a configuration change.
         */
        fun onBecameBackground()
    }

    /**
     * Copy-on-write, so a listener added while callbacks run causes no
     * ConcurrentModificationException; the loop sees the list as it was.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    // Activities between onStart and onStop.
    private var startedCount = 0

    /**
     * Starts false and is set only on going to the background, which is why the first launch
     * reports nothing.
     */
    private var inBackground = false

    /**
     * No duplicate check: a listener added twice is called twice.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (inBackground) {
            inBackground = false
            for (listener in listeners) {
                listener.onBecameForeground(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        // An activity being recreated for a configuration change is started again right away, so
        // its stop does not send the app to the background.
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            for (listener in listeners) {
                listener.onBecameBackground()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        /**
         * Calling init again registers a second instance; both keep receiving callbacks, and get
         * returns the newest.
         */
        private var instance: ForegroundCallbacks? = null

        /**
         * Registers a new instance on the application; get() returns it from then on.
         */
        @JvmStatic
        fun init(application: Application): ForegroundCallbacks {
            val callbacks = ForegroundCallbacks()
            application.registerActivityLifecycleCallbacks(callbacks)
            instance = callbacks
            return callbacks
        }

        /**
         * Only valid after init.
         */
        @JvmStatic
        fun get(): ForegroundCallbacks {
            return instance
                ?: throw IllegalStateException("ForegroundCallbacks is not initialised, call init first")
        }
    }
}
