// Stand-in for Baidu map SDK com.baidu.mapapi.map.BitmapDescriptor: names the image of a marker by its resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
