// Stand-in for Baidu map SDK com.baidu.mapapi.utils.CoordinateConverter: converts GPS (WGS84) and COMMON (GCJ02) points to BD09LL.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts the point given to {@link #coord} from the type given to {@link #from} into BD09LL.
 * GPS and COMMON are converted with {@link CoordTrans}; points outside China, and the other
 * source types, come back unchanged.
 */
public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON, BD09MC, BD09LL
    }

    private CoordType from;
    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.point = latLng;
        return this;
    }

    public LatLng convert() {
        double lat = point.latitude;
        double lon = point.longitude;
        if (CoordTrans.outOfChina(lat, lon)) {
            return new LatLng(lat, lon);
        }
        double[] r;
        if (from == CoordType.GPS) {
            r = CoordTrans.wgs84ToBd09(lat, lon);
        } else if (from == CoordType.COMMON) {
            r = CoordTrans.gcj02ToBd09(lat, lon);
        } else {
            r = new double[]{lat, lon};
        }
        return new LatLng(r[0], r[1]);
    }
}
