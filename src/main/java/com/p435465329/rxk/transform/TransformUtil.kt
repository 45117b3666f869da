/*
 * Converts a point between the WGS84, GCJ-02 and BD09 coordinate systems and builds the list the
 * transform adapter displays. Baidu's CoordinateConverter handles conversions into BD09 or BD09
 * Mercator, while TransformAmap handles conversions into GCJ-02. transform picks the path by
 * comparing the input type string with the Convert constants; any other string yields an empty
 * list.
 */
package com.p435465329.rxk.transform

import android.content.Context

import com.amap.api.location.DPoint
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.p435465329.rxk.utils.Convert

object TransformUtil {

    /**
     * 判断该坐标是否在中国领土内
     */
    fun isInChina(latLng: LatLng): Boolean {
        // This is a plain bounding rectangle with inclusive edges. For example, lon 116.4 and lat
        // 39.9 give true, and lon 140 gives false.
        var result = false
        val lon = latLng.longitude
        val lat = latLng.latitude
        if (lon >= 72.004 && lon <= 137.8347) {
            if (lat >= 0.8293 && lat <= 55.8271) {
                result = true
            }
        }
        return result
    }

    /**
     * 国测局转换坐标到百度
     */
    fun gcj02ToBd09ll(latLng: LatLng): LatLng {
        return CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(latLng)
            .convert()
    }

    /**
     * GPS坐标转换到百度
     *
     * @param latLng WGS84坐标
     */
    fun wgs84ToBd09ll(latLng: LatLng): LatLng {
        return CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(latLng)
            .convert()
    }

    /**
     * 百度墨卡托转换坐标到百度
     *
     * @param latLng 百度墨卡托坐标
     */
    fun bd09mcToBd09ll(latLng: LatLng): LatLng {
        return CoordinateConverter().from(CoordinateConverter.CoordType.BD09MC).coord(latLng)
            .convert()
    }

    /**
     * 百度到百度墨卡托
     *
     * @param latLng 百度经纬度坐标
     */
    fun bd09llToBd09Mc(latLng: LatLng): LatLng {
        return CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(latLng)
            .convert()
    }


    /**
     * For a recognized type the rows always come out in the order WGS84, GCJ02, BD09LL, and the
     * input point is placed in its own type's row unchanged.
     */
    fun transform(context: Context?, latLng: LatLng, typeString: String): MutableList<TransformBean> {
        val beans = ArrayList<TransformBean>()
        if (Convert.WGS84 == typeString) {
            beans.add(TransformBean(Convert.WGS84, latLng))
            // WGS84 input is converted directly into both other systems from the original point.
            var gcj02: LatLng =
                TransformAmap.wgs84ToGcj02(context, DPoint(latLng.latitude, latLng.longitude))
            beans.add(TransformBean(Convert.GCJ02, gcj02))
            beans.add(
                TransformBean(
                    Convert.BD09LL, wgs84ToBd09ll(
                        latLng
                    )
                )
            )
        } else if (Convert.BD09LL == typeString) {
            var gcj02: LatLng =
                TransformAmap.bd09llToGcj02(context, DPoint(latLng.latitude, latLng.longitude))
            // There is no conversion back to WGS84. The input is reused as WGS84 only if
            // conversion left the latitude equal; otherwise the row is null and the adapter shows
            // its none text. Longitude is not compared.
            if (gcj02.latitude != latLng.latitude) {
                beans.add(TransformBean(Convert.WGS84, null))
            } else {
                beans.add(TransformBean(Convert.WGS84, latLng))
            }
            beans.add(TransformBean(Convert.GCJ02, gcj02))
            beans.add(TransformBean(Convert.BD09LL, latLng))
        } else if (Convert.GCJ02 == typeString) {
            var bd09ll = gcj02ToBd09ll(latLng)
            // This follows the same rule as the BD09 branch, but tests the GCJ-02 to BD09 result
            // against the input latitude.
            if (bd09ll.latitude != latLng.latitude) {
                beans.add(TransformBean(Convert.WGS84, null))
            } else {
                beans.add(TransformBean(Convert.WGS84, latLng))
            }

            beans.add(TransformBean(Convert.GCJ02, latLng))
            beans.add(TransformBean(Convert.BD09LL, bd09ll))
        }
        // A type string matching none of the three constants returns this list empty.
        return beans

    }

}
