// Stand-in for Baidu map SDK com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener: receives GeoCoder results.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
