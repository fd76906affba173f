/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one fix, with its city and district when the client's
 * option asks for the address and Android's Geocoder finds one (else null).
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private String city;
    private String district;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String city, String district) {
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
