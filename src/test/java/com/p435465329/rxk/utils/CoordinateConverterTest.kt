/*
 * Runs CoordinateConverter's four conversions on one point, latitude then longitude in and out,
 * each within 1e-9, and checks that gcj2WGS returns a point outside China unchanged.
 */
package com.p435465329.rxk.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** The older CoordinateConverter against the published results for the point (39.915, 116.404). */
class CoordinateConverterTest {
    @Test
    fun convertsKnownPointsLatitudeFirst() {
        // 1e-9 degrees is about a tenth of a millimetre, so even a small change to a formula
        // constant shows here.
        assertArrayEquals(doubleArrayOf(39.90865673957631, 116.39762729119315), CoordinateConverter.bd092GCJ(39.915, 116.404), 1e-9)
        assertArrayEquals(doubleArrayOf(39.907253214522164, 116.3913836995125), CoordinateConverter.bd092WGS(39.915, 116.404), 1e-9)
        assertArrayEquals(doubleArrayOf(39.91359571849836, 116.39775550083061), CoordinateConverter.gcj2WGS(39.915, 116.404), 1e-9)
        assertArrayEquals(doubleArrayOf(39.92133699351021, 116.41036949371029), CoordinateConverter.gcj2BD09(39.915, 116.404), 1e-9)
        // outside China GCJ02 is WGS84
        assertArrayEquals(doubleArrayOf(48.8584, 2.2945), CoordinateConverter.gcj2WGS(48.8584, 2.2945), 0.0)
    }
}
