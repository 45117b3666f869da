package com.p435465329.rxk.ui.satellite

/**
 * One satellite from a GNSS status update. Angles are in degrees: azimuth clockwise from north,
 * elevation above the horizon.
 */
class SatelliteBean {
    var usedInFix: Boolean = false
    var azimuth: Float = 0f
    var cn0DbHz: Float = 0f
    var constellationType: Int = 0
    var elevation: Float = 0f
    /**
     * svid numbers repeat across constellations; together with constellationType it names one
     * satellite.
     */
    var svid: Int = 0
}
