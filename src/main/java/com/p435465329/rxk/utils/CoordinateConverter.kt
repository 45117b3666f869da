package com.p435465329.rxk.utils

import com.baidu.mapapi.utils.CoordTrans

/**
 * Conversions between BD09LL, GCJ02 and WGS84 (the published formulas in CoordTrans). Each takes
 * latitude first and returns [lat, lon].
 */
object CoordinateConverter {
    fun bd092GCJ(lat: Double, lon: Double): DoubleArray = CoordTrans.bd09ToGcj02(lat, lon)

    fun bd092WGS(lat: Double, lon: Double): DoubleArray =
        bd092GCJ(lat, lon).let { CoordTrans.gcj02ToWgs84(it[0], it[1]) }

    fun gcj2WGS(lat: Double, lon: Double): DoubleArray = CoordTrans.gcj02ToWgs84(lat, lon)

    fun gcj2BD09(lat: Double, lon: Double): DoubleArray = CoordTrans.gcj02ToBd09(lat, lon)
}
