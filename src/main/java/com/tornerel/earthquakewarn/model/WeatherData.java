/*
 * Holds one day of weather as display strings: date, daytime icon address, conditions, wind and
 * temperature, all read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 天气
 */
public class WeatherData {

	private String date;
	private String dayPictureUrl;
	private String weather;
	private String wind;
	private String temperature;

	public String getDate() {
		return date;
	}

	public String getDayPictureUrl() {
		return dayPictureUrl;
	}

	public String getWeather() {
		return weather;
	}

	public String getWind() {
		return wind;
	}

	public String getTemperature() {
		return temperature;
	}
}
