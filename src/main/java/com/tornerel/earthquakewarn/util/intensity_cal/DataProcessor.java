/*
 * Holds one earthquake report and derives values for a user location from it. The constructor
 * copies the epicentre, origin time, magnitude and message time out of an Earlywarning. calc then
 * fills in distance, countdown, arrival time and intensity, which callers read through getters.
 * calDistance must run before calIntWarningTime because the countdown uses the stored distance,
 * and calc keeps that order. Countdown and intensity are only recomputed when a message arrival
 * time is present; otherwise they keep their earlier values.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import android.annotation.SuppressLint;
import android.util.Log;

import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @ Description : 数据处理剧烈程度值为一体的封装类
 *
 */

@SuppressLint("SimpleDateFormat")
public class DataProcessor implements Serializable {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Sphere radius in km, used by calDistance. With Vs in km/s, distance / Vs is a travel time in
	 * seconds.
	 */
	private static final double R = 6371.233; // 地球半径
    private static final float Vs = 3.55f; // 横波波速
    // 震源参数
    private String epiLocationCName; // 震中地名
    private String epiTime; // 发震时刻
    private double epiMagnitude; // 震级
    // 震中经纬度
    private double eqLat_d; 
    private double eqLon_d;
    
    private String msgArriveTime; // 信息到达时刻

    private String serverId;		//服务器ID.
    
    private int distance; // 距离
    private int intensity; // 烈度

    /**
     * Whole seconds until the shear wave reaches the user, clamped at 0 by calIntWarningTime.
     */
    private int countdown; // 预警时间

    /**
     * Set only when both epiTime and msgArriveTime parse with DATA_FORMAT; otherwise it keeps its
     * earlier value.
     */
    private Date eqArriveTime; // 地震到达时间 与预警时间同时计算 

    
    /**
     * Both epiTime and msgArriveTime must match this pattern. Parsing stops after the seconds, so
     * any fraction after them is ignored and time differences are whole seconds.
     */
    public static final String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss" ;
    
    /**
     * Used only to turn degrees into radians in calDistance.
     */
    private static final double PI = 3.14159265358979324D;
    
    public Date getEqArriveTime() {
		return eqArriveTime;
	}

	public void setEqArriveTime(Date eqArriveTime) {
		this.eqArriveTime = eqArriveTime;
	}

	public DataProcessor(Earlywarning info) {
        // 设置震源参数
		if(info != null){
        try {
                 epiLocationCName = info.getPlaceName();
                 serverId = info.getServerid();
                epiTime = info.getShockTime();
                eqLon_d = info.getLongitude();// 经度
                eqLat_d = info.getLatitude(); // 纬度
                epiMagnitude = info.getMagnitude();
                msgArriveTime = info.getSendtime();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
		}
    }

    /**
     * 计算出距离，每秒响应时间，烈度
     *
     * @param user_lat
     * @param user_lon
     */
    public DataProcessor calc(double user_lat, double user_lon) {
    	// Coordinates are narrowed to float, which keeps about seven significant digits, roughly a
    	// metre for degree values.
    	float userLat = (float)user_lat;
    	float userLon = (float)user_lon;

        Log.d("cal", "userlon, lat = " + userLat + ", " + userLon);
        // The arguments go in longitude-then-latitude order to match calDistance's signature.
        calDistance(eqLon_d, eqLat_d, userLon, userLat);
        if(!StringUtil.isEmpty(msgArriveTime) ) { //有信息到达时刻时才计算预警时间和烈度
        	calIntWarningTime();
            calIntensity(userLon, userLat);
        } 
        // Returns this so calls can be chained onto the getters.
        return this;
    }

    public String getEpiTime() {
        return epiTime;
    }

    public double getEpiMagnitude() {
        return epiMagnitude;
    }

    public double getEqLat_d() {
        return eqLat_d;
    }

    public double getEqLon_d() {
        return eqLon_d;
    }

    public String getEpiLocationCName() {
        return epiLocationCName;
    }


    /**
     * @return 距离
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;

    }

    /**
     * @return 烈度
     */
    public int getIntensity() {
        return intensity;
    }

    /**
     * 设置烈度
     *
     * @param intensity
     */
    public void setIntensity(int intensity) {
        this.intensity = intensity;

    }

    /**
     * @return 预警时间
     */
    public int getCountdown() {

        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;

    }

    public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
     * 通过经纬度算距离
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     */

    public void calDistance(double lon1, double lat1, double lon2, double lat2) {
        // Converts both points to 3D coordinates on a sphere of radius R and takes the straight
        // chord between them, not the surface arc. For two equator points 1° apart that is
        // 2R·sin(0.5°) ≈ 111.2 km.
        double distance = 0;
        // 角度转换为弧度，维度，经度
        double pi_lat1 = PI * lat1 / 180.0;
        double pi_lat2 = PI * lat2 / 180.0;
        double pi_lon1 = PI * lon1 / 180.0;
        double pi_lon2 = PI * lon2 / 180.0;

        // Cartesian coordinates of lat1 and lon1 in km
        double x1 = R * Math.cos(pi_lat1) * Math.cos(pi_lon1);
        double y1 = R * Math.cos(pi_lat1) * Math.sin(pi_lon1);
        double z1 = R * Math.sin(pi_lat1);

        // Cartesian coordinates of lat2 and lon2 in km
        double x2 = R * Math.cos(pi_lat2) * Math.cos(pi_lon2);
        double y2 = R * Math.cos(pi_lat2) * Math.sin(pi_lon2);
        double z2 = R * Math.sin(pi_lat2);

        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));

        distance = d;

        Log.d("cal", "距离 --> " + distance);
        // The cast truncates toward zero, so 111.2 km is stored as 111.
        this.setDistance((int) distance);

    }


    /**
     * 计算预计预警剩余时间 @return 秒数
     */
    @SuppressLint("SimpleDateFormat")
	public String calWarningTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT);
        long l = 0;
        try {

            // Milliseconds from message arrival until the wave arrives: (origin − arrival) plus
            // distance / Vs seconds. At 71 km the travel time is 20 s; a message arriving 5 s
            // after origin leaves 15000 ms, shown as "15秒!".
            l = (long) (dateFormat.parse(epiTime).getTime() - dateFormat.parse(msgArriveTime).getTime() + (distance / Vs) * 1000);
        } catch (ParseException e) {
            Log.d("cal", "时间格式转化" + e.getMessage());
        }
        long d = l / (60 * 60 * 1000 * 24);
        long h = l / (60 * 60 * 1000) - d * 24;
        long m = (l / (60 * 1000) - d * 24 * 60 - h * 60);
        long s = (l / 1000 - d * 24 * 60 * 60 - h * 60 * 60 - m * 60);
        // 秒
        int ss = (int) (l / 1000);
        String epi = "";
        StringBuilder order = new StringBuilder();
        // Up to 90 s is shown as seconds only; longer waits switch to minutes and seconds. A parse
        // failure leaves l at 0 and gives "0秒!", and a negative value gives "0 秒!".
        if((ss >= 0) && (ss <=90)){
        	order.append(ss);
    		order.append("秒!");
        	epi = order.toString();
    	}else if(ss > 90){
        order.append(m);
        order.append("分");
        order.append(s);
		order.append("秒！");
		epi = order.toString();
    	}else{
    		epi = "0 秒!";
    	}
        return epi;
    }
    
    
    public void calIntWarningTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT);
        long l = 0;
        try {

            // Computes the same remaining time as calWarningTime.
            l = (long) (dateFormat.parse(epiTime).getTime() - dateFormat.parse(msgArriveTime).getTime() + (distance / Vs) * 1000);
            // 剩余时间从信息到达时刻算起
            long timeArrive =(dateFormat.parse(msgArriveTime).getTime() + l);
            Date eqArriveTime = new Date(timeArrive);
            Log.d("cal", "地震到达时间 --> " + dateFormat.format(eqArriveTime));
            setEqArriveTime(eqArriveTime);
        } catch (ParseException e) {
            Log.d("cal", "时间格式转化" + e.getMessage());
        }
        long d = l / (60 * 60 * 1000 * 24);
        long h = l / (60 * 60 * 1000) - d * 24;
        long m = (l / (60 * 1000) - d * 24 * 60 - h * 60);
        long s = (l / 1000 - d * 24 * 60 * 60 - h * 60 * 60 - m * 60);
        // 秒
        int ss = (int) (l / 1000);
        Log.d("DataProcessor", "预警时间 --> " + ss);
        // A wave that has already passed gives 0 rather than a negative countdown. A parse failure
        // also ends at 0 because l stays 0.
        if(ss < 0){
        	ss = 0;
        }
        setCountdown(ss);
    }

    /**
     * 计算烈度
     */
    public void calIntensity(float longitude,float latitude) {

        // Builds a single-city request: epicentre and magnitude on one side, the user's point as
        // the only city on the other.
        EarthquakeInformation eqInfor1 = new EarthquakeInformation();
        eqInfor1.getEpic().setLon((float) eqLon_d);
        eqInfor1.getEpic().setLat((float) eqLat_d);
        eqInfor1.getMag().setMs((float) epiMagnitude);

        CityInformation city = new CityInformation();
        city.longitude = longitude;
        city.latitude = latitude;
        CityInformation [] citys = {city};
        AttenuationIntensity attenIntensity = new AttenuationIntensity(eqInfor1);
        /** 计算烈度 必须上面的三个参数都赋必 */
        attenIntensity.getCityIntensity(citys);
        /** 计算峰值加速度，在这个里面传入的citys 只有计算后才有烈度 */
        if (eqInfor1.getMag().getmI() > 0) {/** 如果响应比大于0，也就是含有加速度计数据 */
            attenIntensity.getCityA05Intensity(citys);
        }

        // Reads the value left on the only city after the intensity passes.
        int i = citys[0].intensityInt;
        Log.d("cal", "烈度 --> " + i);

        this.setIntensity(i);


    }


}
