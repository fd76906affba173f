/*
 * Groups four WeatherToday readings, the current one and three day slots, as package-visible
 * fields with getters and setters; each stays null until set, and nothing requires the slots to be
 * filled in order.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

public class WeatherBean {

    WeatherToday now;
    WeatherToday day1;
    WeatherToday day2;
    WeatherToday day3;

    public WeatherToday getNow() {
        return now;
    }

    public void setNow(WeatherToday now) {
        this.now = now;
    }

    public WeatherToday getDay1() {
        return day1;
    }

    public void setDay1(WeatherToday day1) {
        this.day1 = day1;
    }

    public WeatherToday getDay2() {
        return day2;
    }

    public void setDay2(WeatherToday day2) {
        this.day2 = day2;
    }

    public WeatherToday getDay3() {
        return day3;
    }

    public void setDay3(WeatherToday day3) {
        this.day3 = day3;
    }
}
