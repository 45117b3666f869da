// Stand-in for Baidu map SDK com.baidu.mapapi.map.BaiduMap: keeps the map status, overlays, location layer settings and click listener set on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private MapStatus mapStatus = new MapStatus(null, 12f);
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapClickListener onMapClickListener;
    private boolean compassEnabled;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    BaiduMap() {
    }

    /**
     * Returns nothing here; Baidu's addOverlay returns the Overlay it adds.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setCompassEnable(boolean enable) {
        compassEnabled = enable;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    /** There is no animation here: the new status is kept at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Not in the SDK: the listener a tap on the map goes to, for the host to tap through. */
    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }
}
