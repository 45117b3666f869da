/*
 * Holds the compile-time ad slot identifier strings; SplashActivity passes splashId to SplashAD.
 */
package com.p435465329.rxk.ad

object AdId {
    const val appId = "YOUR_GDT_APP_ID"
    const val bannerId = "YOUR_GDT_BANNER_POS_ID"

    //插屏
    const val insertId = "YOUR_GDT_INSERT_POS_ID"
    /**
     * Used together with this activity as the SplashAD listener.
     */
    const val splashId = "YOUR_GDT_SPLASH_POS_ID"
    const val nativeId = "YOUR_GDT_NATIVE_POS_ID"

    const val AD_SPLASH_ID: String = "YOUR_ADMOB_SPLASH_UNIT_ID"


    const val AD_INSERT_ID: String = "YOUR_ADMOB_INSERT_UNIT_ID"

    const val AD_NATIVE_ID : String= "YOUR_ADMOB_NATIVE_UNIT_ID"
}
