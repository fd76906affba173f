/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the device's place for the my-location layer.
 */
package com.baidu.mapapi.map;

/**
 * Keeps only place and heading; the SDK's builder also takes accuracy, speed and satellite count.
 */
public final class MyLocationData {

    final double latitude;
    final double longitude;
    final float direction;

    MyLocationData(double latitude, double longitude, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }

    public static final class Builder {

        private double latitude;
        private double longitude;
        private float direction;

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
            return new MyLocationData(latitude, longitude, direction);
        }
    }
}
