/*
 * One location as nullable longitude/latitude pairs in WGS84, GCJ-02 and BD-09.
 */
package com.p435465329.rxk.ui.transformation

class ExcelData( //wgs84
    var wgsLon: Double? = null, var wgsLat: Double? = null,
    //gcj02
    var gcjLon: Double? = null, var gcjLat: Double? = null,
    //bd09
    var bdLon: Double? = null, var bdLat: Double? = null)
