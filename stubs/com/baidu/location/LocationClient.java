// Stand-in for Baidu location SDK com.baidu.location.LocationClient: hands on to the platform LocationManager (GPS) and delivers BDLocations in the option's coordinate type, with their address from the platform Geocoder when the option asks for it.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.utils.CoordTrans;

import java.util.ArrayList;
import java.util.List;

/**
 * start() asks the platform for GPS updates on the main looper (and first posts the last known
 * GPS fix, if any); each fix goes to every registered listener. Without location permission the
 * listeners get one TypeCriteriaException answer. When the option asks for the address, each fix
 * is delivered once the platform Geocoder kept by SDKInitializer answers for its WGS84 point
 * (SDKInitializer.lookUp, on the main looper), with addrStr, province, city, district and
 * countryCode (0 for China, as Baidu numbers it) filled; nothing found leaves them null.
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = this::deliver;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Only the GPS provider is asked, so every fix is TypeGpsLocation; Baidu's client in
            // Hight_Accuracy mode also gives network fixes (TypeNetWorkLocation).
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, platformListener,
                    Looper.getMainLooper());
            if (last != null) {
                mainHandler.post(() -> deliver(last));
            }
        } catch (SecurityException e) {
            started = false;
            BDLocation failed = new BDLocation();
            failed.locType = BDLocation.TypeCriteriaException;
            failed.coorType = option.coorType;
            failed.latitude = Double.MIN_VALUE;
            failed.longitude = Double.MIN_VALUE;
            mainHandler.post(() -> send(failed));
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(platformListener);
    }

    /** There is no indoor positioning here. */
    public boolean startIndoorMode() {
        return false;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        BDLocation b = new BDLocation();
        b.locType = BDLocation.TypeGpsLocation;
        double lat = fix.getLatitude();
        double lon = fix.getLongitude();
        String type = option.coorType;
        if (CoordTrans.outOfChina(lat, lon) || !(type.equals("gcj02") || type.equals("bd09ll"))) {
            // Outside China the fix stays WGS84, whatever was asked.
            b.coorType = "wgs84";
        } else {
            double[] p = CoordTrans.wgs84ToGcj02(lat, lon);
            if (type.equals("bd09ll")) {
                p = CoordTrans.gcj02ToBd09(p[0], p[1]);
            }
            lat = p[0];
            lon = p[1];
            b.coorType = type;
        }
        b.latitude = lat;
        b.longitude = lon;
        b.altitude = fix.getAltitude();
        b.speed = fix.getSpeed() * 3.6f;
        b.radius = fix.getAccuracy();
        if (option.isOnceLocation()) {
            stop();
        }
        if (!option.needAddress) {
            send(b);
            return;
        }
        SDKInitializer.lookUp(null, new double[]{fix.getLatitude(), fix.getLongitude()}, a -> {
            if (a != null) {
                b.addrStr = a.getAddressLine(0);
                b.province = a.getAdminArea();
                b.city = a.getLocality();
                b.district = a.getSubLocality();
                if (a.getCountryCode() != null) {
                    b.countryCode = "CN".equalsIgnoreCase(a.getCountryCode()) ? "0" : "-1";
                }
            }
            send(b);
        });
    }

    private void send(BDLocation location) {
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
