/*
 * Checks ConvertUtil's coordinate text formatting and the reading of degrees, minutes and seconds
 * back into a decimal value, including negative and null input.
 */
package com.p435465329.rxk.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The coordinate formats every screen shows, and the degrees-minutes-seconds inputs read back. */
class ConvertUtilTest {
    @After
    fun angleBack() {
        // isAngle is shared state; restoring it keeps one test's decimal mode from reaching the
        // next.
        ConvertUtil.isAngle = true
    }

    @Test
    fun formatDegreeWritesDmsWithTheSignOrEightDecimals() {
        assertEquals("12°30'45.00″", ConvertUtil.formatDegree(12.5125))
        assertEquals("-12°30'45.00″", ConvertUtil.formatDegree(-12.5125))
        assertEquals("-0°30'0.00″", ConvertUtil.formatDegree(-0.5))
        assertEquals("0°00′00″", ConvertUtil.formatDegree(null))
        ConvertUtil.isAngle = false
        assertEquals("-0.50000000", ConvertUtil.formatDegree(-0.5))
    }

    @Test
    fun formatDuSignOfTheDegreesCoversMinutesAndSeconds() {
        assertEquals(12.5125, ConvertUtil.formatDu(12.0, 30.0, 45.0), 1e-9)
        assertEquals(-12.5125, ConvertUtil.formatDu(-12.0, 30.0, 45.0), 1e-9)
        // -0.0 still carries the sign, so 0°30' reads as -0.5.
        assertEquals(-0.5, ConvertUtil.formatDu(-0.0, 30.0, 0.0), 1e-9)
    }
}
