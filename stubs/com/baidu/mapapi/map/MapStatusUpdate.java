// Stand-in for Baidu map SDK com.baidu.mapapi.map.MapStatusUpdate: a change to the map status (a whole status, a new centre, or a new zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, LatLng target, Float zoom) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        if (zoom != null) {
            return new MapStatus(current.target, zoom);
        }
        return new MapStatus(target, current.zoom);
    }
}
