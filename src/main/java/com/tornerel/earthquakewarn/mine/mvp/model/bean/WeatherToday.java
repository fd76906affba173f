/*
 * Holds one day's weather, either current conditions or a forecast: temperatures, humidity, wind
 * speed, day and night conditions with their codes, and a flag saying whether both halves share
 * one picture. Every value, numeric ones included, is a String, so callers must parse before doing
 * arithmetic.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 天气（实况或某一天的预报）
 */
public class WeatherToday {

    private String temperature;//当前温度
    private String weather;//当前天气
    private String telativaHumidity;//相对湿度
    private String windspeed;//风速
    private String minTemperature;//最低温度
    private String maxTemperature;//最高温度
    private String weatherDay;//白天天气
    private String weatherNight;//夜间天气
    private String weatherDayCode;//白天天气代码
    private String weatherNightCode;//夜间天气代码
    private String samePicFlag;//昼夜天气相同 YES/NO

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getTelativaHumidity() {
        return telativaHumidity;
    }

    public String getWindspeed() {
        return windspeed;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getWeatherDay() {
        return weatherDay;
    }

    public String getWeatherNight() {
        return weatherNight;
    }

    public String getWeatherDayCode() {
        return weatherDayCode;
    }

    public String getWeatherNightCode() {
        return weatherNightCode;
    }

    /**
     * The flag is the text "YES" or "NO", so it is tested by string comparison rather than as a
     * boolean.
     */
    public String getSamePicFlag() {
        return samePicFlag;
    }
}
