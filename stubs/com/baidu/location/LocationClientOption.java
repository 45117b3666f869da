// Stand-in for Baidu location SDK com.baidu.location.LocationClientOption: the mode, coordinate type, one-shot and address flags of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /**
         * Baidu's enum also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    /** Baidu's default coordinate type. */
    String coorType = "gcj02";
    private boolean onceLocation;
    boolean needAddress;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.needAddress = isNeedAddress;
    }
}
