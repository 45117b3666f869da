// Stand-in for Baidu map SDK com.baidu.mapapi.map.BitmapDescriptorFactory: makes a BitmapDescriptor from a resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
