// Stand-in for Baidu map SDK com.baidu.mapapi.search.geocode.GeoCoder: hands each request to the platform android.location.Geocoder, converting BD09LL to and from WGS84.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordTrans;

/**
 * Each request goes to the platform Geocoder kept by {@link SDKInitializer#initialize}, through
 * {@link SDKInitializer#lookUp}; the answer reaches the listener later, on the main looper. Nothing
 * found, or a platform failure, answers RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here; Baidu's geocode and reverseGeoCode return whether the request was
     * sent.
     */
    public void geocode(GeoCodeOption option) {
        SDKInitializer.lookUp(option.city + option.address, null, a -> {
            GeoCodeResult result = new GeoCodeResult();
            if (a == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                double[] bd = CoordTrans.wgs84ToBd09(a.getLatitude(), a.getLongitude());
                result.location = new LatLng(bd[0], bd[1]);
                result.address = a.getAddressLine(0);
            }
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        SDKInitializer.lookUp(null, CoordTrans.bd09ToWgs84(point.latitude, point.longitude), a -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            if (a == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
                c.countryCode = "CN".equalsIgnoreCase(a.getCountryCode()) ? 0 : -1;
                c.province = a.getAdminArea();
                c.city = a.getLocality();
                c.district = a.getSubLocality();
                result.address = a.getAddressLine(0);
                result.addressDetail = c;
                result.location = point;
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /** A later answer finds no listener. */
    public void destroy() {
        listener = null;
    }
}
