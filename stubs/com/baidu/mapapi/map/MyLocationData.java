// Stand-in for Baidu map SDK com.baidu.mapapi.map.MyLocationData: the point, accuracy and direction the location layer shows.
package com.baidu.mapapi.map;

public final class MyLocationData {
    /**
     * Private here, where the SDK's MyLocationData has public fields, so nothing can read a built
     * value back.
     */
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float direction;

    MyLocationData(double latitude, double longitude, float accuracy, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.direction = direction;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, accuracy, direction);
        }
    }
}
