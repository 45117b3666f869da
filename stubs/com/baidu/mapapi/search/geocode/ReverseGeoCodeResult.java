// Stand-in for Baidu map SDK com.baidu.mapapi.search.geocode.ReverseGeoCodeResult: a reverse geocode answer (address, its parts, the BD09LL point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    AddressComponent addressDetail;
    LatLng location;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public static class AddressComponent {
        /** 0 for China, as Baidu numbers it; -1 for any other or unknown country. */
        public int countryCode;
        public String province;
        public String city;
        public String district;
    }
}
