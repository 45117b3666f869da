// Stand-in for Baidu map SDK com.baidu.mapapi.search.geocode.GeoCodeOption: the city and address of a geocode request.
package com.baidu.mapapi.search.geocode;

public final class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
