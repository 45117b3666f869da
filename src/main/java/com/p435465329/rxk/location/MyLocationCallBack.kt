/*
 * Receives location fixes, satellite lists and provider on/off changes from the location sensor.
 */
package com.p435465329.rxk.location

import android.location.Location

import com.p435465329.rxk.ui.satellite.SatelliteBean

interface MyLocationCallBack {
    fun locationChange(location: Location)

    fun sateChange(satelliteBeans: ArrayList<SatelliteBean>)

    fun provider(enabled: Boolean)
}
