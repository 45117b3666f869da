// Stand-in for Baidu location SDK com.baidu.location.BDLocation: one fix, in the coordinate type the client's option asked for.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType;
    String coorType;
    double latitude;
    double longitude;
    double altitude;
    /** km/h, as Baidu gives it. */
    float speed;
    float radius;
    String addrStr;
    String province;
    String city;
    String district;
    String adCode;
    String countryCode;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
