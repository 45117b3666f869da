/*
 * Wraps the AMap location SDK's CoordinateConverter to turn a DPoint given in GPS or Baidu
 * coordinates into GCJ-02. The result is returned as a Baidu LatLng so it fits the TransformBean
 * list. Each call builds a fresh converter and must set from and coord before convert.
 */
package com.p435465329.rxk.transform

import android.content.Context

import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.baidu.mapapi.model.LatLng

/**
 * 高德转换
 */
object TransformAmap {

    /**
     * 其他坐标系转WGS84转高德
     */
    fun wgs84ToGcj02(context: Context?, dPoint: DPoint): LatLng {
        val coordinateConverter = CoordinateConverter(context)
        coordinateConverter.from(CoordinateConverter.CoordType.GPS)
        coordinateConverter.coord(dPoint)
        val desLatLng = coordinateConverter.convert()

        println("skdjgkgjfd:" + desLatLng.latitude)
        // This only copies latitude and longitude into the Baidu LatLng type; no further
        // conversion happens here.
        return LatLng(desLatLng.latitude, desLatLng.longitude)
    }

    /**
     * 其它坐标系转百度转高德
     */
    fun bd09llToGcj02(context: Context?, dPoint: DPoint): LatLng {
        val coordinateConverter = CoordinateConverter(context)
        coordinateConverter.from(CoordinateConverter.CoordType.BAIDU)
        coordinateConverter.coord(dPoint)
        val desLatLng = coordinateConverter.convert()
        return LatLng(desLatLng.latitude, desLatLng.longitude)
    }
}
