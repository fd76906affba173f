/*
 * Holds a current city name and its code as plain mutable strings. Getters and setters read and
 * write them without validation, and both start null.
 */
package com.tornerel.earthquakewarn.common.mvp.model.bean;

public class AddressBean {

    private String currentCity;
    private String currentCityCode;

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    public void setCurrentCityCode(String currentCityCode) {
        this.currentCityCode = currentCityCode;
    }
}
