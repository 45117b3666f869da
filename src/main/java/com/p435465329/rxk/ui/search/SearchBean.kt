/*
 * Plain mutable holder pairing a type label with an optional map coordinate and address.
 */
package com.p435465329.rxk.ui.search

import com.baidu.mapapi.model.LatLng

class SearchBean(
    var typeString: String,
    var latLng: LatLng?,
    var address: String?,
)
