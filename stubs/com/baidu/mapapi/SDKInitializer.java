// Stand-in for Baidu map SDK com.baidu.mapapi.SDKInitializer: keeps, from the application context, the platform Geocoder the GeoCoder stand-in asks.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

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
}
