// Stand-in for Baidu map SDK com.baidu.mapapi.search.geocode.GeoCoder: hands each request to the platform android.location.Geocoder, converting BD09LL to and from WGS84.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordTrans;

import java.util.List;

/**
 * Each request goes to the platform Geocoder kept by {@link SDKInitializer#initialize}, in its
 * listener form (API 33+, as the host is); the answer reaches the listener later, on the main looper. Nothing found, or a platform failure, answers
 * RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private interface Answer {
        void on(Address first);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        lookUp(option.city + option.address, null, a -> {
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
        lookUp(null, CoordTrans.bd09ToWgs84(point.latitude, point.longitude), a -> {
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

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Asks the platform for the first match of a name or of a WGS84 point. */
    private void lookUp(String name, double[] wgs, Answer answer) {
        Geocoder geocoder = SDKInitializer.getGeocoder();
        if (geocoder == null) {
            post(answer, null);
        } else {
            Geocoder.GeocodeListener l = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    post(answer, list.isEmpty() ? null : list.get(0));
                }

                @Override
                public void onError(String message) {
                    post(answer, null);
                }
            };
            try {
                if (name != null) {
                    geocoder.getFromLocationName(name, 1, l);
                } else {
                    geocoder.getFromLocation(wgs[0], wgs[1], 1, l);
                }
            } catch (IllegalArgumentException e) {
                post(answer, null);
            }
        }
    }

    private void post(Answer answer, Address first) {
        mainHandler.post(() -> {
            if (!destroyed) {
                answer.on(first);
            }
        });
    }
}
