/*
 * Holds one list row: a coordinate system name and its point, null when unavailable.
 */
package com.p435465329.rxk.transform

import com.baidu.mapapi.model.LatLng

class TransformBean(
    var typeString: String,
    var latLng: LatLng?
)
