// Stand-in for Baidu map SDK com.baidu.mapapi.SDKInitializer: keeps, from the application context, the platform Geocoder the GeoCoder and LocationClient stand-ins ask.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.function.Consumer;

public class SDKInitializer {
    private static Geocoder geocoder;

    public static void initialize(Context context) {
        geocoder = new Geocoder(context.getApplicationContext());
    }

    /**
     * The one platform Geocoder every GeoCoder hands its requests to (null before
     * {@link #initialize}); on the Robolectric host its ShadowGeocoder is where results are set.
     */
    public static Geocoder getGeocoder() {
        return geocoder;
    }

    /**
     * Not in the SDK: asks the platform Geocoder for the first match of a name, or of a WGS84
     * point when name is null, in its listener form (API 33+, as the host is). The answer comes
     * later, on the main looper: null when nothing is found, on a platform failure or before
     * {@link #initialize}.
     */
    public static void lookUp(String name, double[] wgs, Consumer<Address> answer) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Consumer<Address> post = first -> mainHandler.post(() -> answer.accept(first));
        if (geocoder == null) {
            post.accept(null);
            return;
        }
        Geocoder.GeocodeListener l = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> list) {
                post.accept(list.isEmpty() ? null : list.get(0));
            }

            @Override
            public void onError(String message) {
                post.accept(null);
            }
        };
        try {
            if (name != null) {
                geocoder.getFromLocationName(name, 1, l);
            } else {
                geocoder.getFromLocation(wgs[0], wgs[1], 1, l);
            }
        } catch (IllegalArgumentException e) {
            post.accept(null);
        }
    }
}
