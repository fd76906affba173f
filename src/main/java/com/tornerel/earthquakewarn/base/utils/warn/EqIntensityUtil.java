/*
 * Estimates what an earthquake means at one place. calIntensity wraps the epicentre and magnitude
 * in an EarthquakeInformation and the place in a CityInformation, then reads the city's integer
 * intensity from AttenuationIntensity. calIntWarningTime adds the distance and a wave-arrival
 * countdown and returns them in a DataProcessor, and getEqFeel turns an intensity into a
 * description. getDistance gives great-circle kilometres for warnings; calDistance gives the
 * straight chord through the sphere.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import com.tornerel.earthquakewarn.base.utils.DateUtil;

import java.util.Date;

/**
 * 要找出地震发生时，在某个地点的烈度，需要有如下参数： 1 地震发生的地点，确切地说是震中的位置
 * 2 地震发生时的震级 3 要计算的城市的所在位置
 *
 */
public class EqIntensityUtil {
    /**
     * 地球的半径
     */
    private final static double R = 6371.233;// KM
    /**
     * 假设地震波的速度是4.2 km/s
     */
    private final static float Vs = 4.2f;
    /**
     * 圆周率
     */
    private final static double PI = 3.1415926535897932384626433832795;
    /**
     * Date格式
     */
    public static final String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * 计算某个城市在某次地震中的烈度
     */
    public static int calIntensity(Double epicLon, Double epicLat, Double magnitude, Double cityLon, Double cityLat) {
        EarthquakeInformation earthQ = new EarthquakeInformation();
        earthQ.getEpic().setLon(epicLon);
        earthQ.getEpic().setLat(epicLat);
        // The magnitude is stored as Ms; depth stays at the 0.0 set by initialize.
        earthQ.getMag().setMs(magnitude);

        CityInformation city = new CityInformation();
        city.longitude = cityLon;//经度
        city.latitude = cityLat;//纬度
        AttenuationIntensity ai = new AttenuationIntensity(earthQ);
        ai.getCityIntensity(city);
        //A05
        if(earthQ.getMag().getmI()>0){
            // Runs only when mI on the magnitude record is above zero after getCityIntensity, and
            // it receives the same city whose intensityInt is returned.
            ai.getCityA05Intensity(city);
        }
        return city.intensityInt;

    }


    /**
     * @param epicLon   震中经度
     * @param epicLat   震中纬度
     * @param cityLon   城市经度
     * @param cityLant  城市纬度
     * @param magnitude 震级
     * @param eqDate    地震时间
     * @param recDate   当前时间
     * @return 距离、到达时间、倒计时及烈度
     */
    public static DataProcessor calIntWarningTime(Double epicLon, Double epicLat,
                                                  Double cityLon, Double cityLant, Double magnitude, Date eqDate, Date recDate) {
        DataProcessor dp = new DataProcessor();

        //获取震中到城市之间的距离
        Long d = getDistance(epicLon, epicLat, cityLon, cityLant);
        dp.setDistance(d);
        // Origin time minus receive time is normally negative, so the time already elapsed comes
        // off the travel time.
        long timeDiff = eqDate.getTime() - recDate.getTime();
        StringBuffer sb = new StringBuffer();
        sb.append("当前时间：" + (new Date()).getTime());
        sb.append("\n发震时间和接收到的时间的时间差:" + timeDiff);
        // d / Vs is in seconds, so multiplying by 1000 gives ms. For 300 km, 300 / 4.2 ≈ 71.43 s;
        // with the quake 10 s before reception, arriveTimeL is 61428 ms.
        long arriveTimeL = (long) (timeDiff + d / Vs * 1000);

        sb.append("\n预计到达时间:" + (d / Vs) * 1000);

        // Arrival is counted from the current clock, not from recDate.
        Date arriveTime = new Date((new Date()).getTime() + arriveTimeL);// 预计到达时间戳
        dp.setEqArriveTime(arriveTime);

        Long day = arriveTimeL / 86400000;// day
        Long hour = arriveTimeL / 3600000;// hour
        Long minute = arriveTimeL / 60000;// minute
        int warnTime = (int) (arriveTimeL / 1000);// 预计到达的秒数

        // In that example warnTime is 61. Zero or less, meaning the waves are due already, leaves
        // the countdown unset.
        if (warnTime > 0) {
            dp.setCountdown(warnTime);
        }

        //烈度
        int in = calIntensity(epicLon, epicLat, magnitude, cityLon, cityLant);
        dp.setIntensity(in);
        sb.append("\n预计到达时间=" + warnTime + "，地震时间=" + eqDate.getTime() + "，当前时间=" + recDate.getTime());
        sb.append("\n到达时间=" + DateUtil.dateFormat("", arriveTime));
        sb.append("\n倒计时=" + arriveTimeL);
        sb.append("\n到达时间=" + arriveTime.getTime());
        sb.append("\n当前时间：" + (new Date()).getTime());
        dp.setLog(sb.toString());
        return dp;
    }

    /**
     * 计算经纬度Lat_start, Lon_start到Lat_end,Lon_end的距离 Radlat--地球半径，默认R=6371.233
     **/
    public static long calDistance(double Lon_start, double Lat_start,
                                   double Lon_end, double Lat_end) {
        // 角度换为弧度
        double radLat_start = (Lat_start * PI / 180);
        double radLat_end = (Lat_end * PI / 180);
        double radLon_start = (Lon_start * PI / 180);
        double radLon_end = (Lon_end * PI / 180);
        // 经度转换为球体上的点【地球赤道以X表示，00N00E为中心；直角坐标】
        double X_start = R * Math.cos(radLat_start) * Math.cos(radLon_start);
        double Y_start = R * Math.cos(radLat_start) * Math.sin(radLon_start);
        double Z_start = R * Math.sin(radLat_start);
        // 经度转换为球体上的点【地球赤道以X表示，00N00E为中心；直角坐标】
        double X_end = R * Math.cos(radLat_end) * Math.cos(radLon_end);
        double Y_end = R * Math.cos(radLat_end) * Math.sin(radLon_end);
        double Z_end = R * Math.sin(radLat_end);
        // Straight-line distance between the two points in 3-D, which is shorter than the surface
        // distance that getDistance returns.
        double result = Math.sqrt((X_start - X_end) * (X_start - X_end)
                + (Y_start - Y_end) * (Y_start - Y_end) + (Z_start - Z_end)
                * (Z_start - Z_end));
        return (long) result;

    }



    // 半正矢公式计算两点间的大圆距离（km）
    private static Long getDistance(double Lon_start, double Lat_start,double Lon_end, double Lat_end) {
        double radLat1 = radlan(Lat_start);
        double radLat2 = radlan(Lat_end);
        double a = radLat1 - radLat2;
        double b = radlan(Lon_start) - radlan(Lon_end);
        double s = 2 * Math.asin(Math
                .sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
                        * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Multiplies the central angle by an Earth radius of 6378.137 km.
        s = s * 6378.137;
        // Math.round returns a long, so dividing by 10000 is integer division: 301.23456 km
        // becomes 3012346 / 10000 = 301, keeping only whole kilometres.
        s = Math.round(s * 10000) / 10000;
        return new Double(s).longValue();
    }

    private static double radlan(double d) {

        return (d * PI / 180);
    }

    /**
     * Prints the intensity and the chord distance for one sample epicentre and city.
     */
    public static void main(String[] args) {

        Double epicLon = 121.74;//震中经度
        Double epicLat = 24.15;//震中纬度
        Double cityLon = 118.580537;//城市经度
        Double cityLat = 24.810038;//城市纬度

        Double magnitude = 5.7d;//震级
        int inti = EqIntensityUtil.calIntensity(epicLon, epicLat, magnitude, cityLon, cityLat);

        long distance = calDistance(epicLon, epicLat, cityLon, cityLat);
        System.out.println(inti + "");
        System.out.println(distance + "");

    }


    /**
     * 获取地震烈度描述
     * @param inti
     * @return
     */
    public static String getEqFeel(int inti){
        // Any value outside 1 to 12 falls through the switch and returns the empty string.
        String feel = "";
        switch (inti){
            case 1:
                feel="无感";
                break;
            case 2:
                feel="微有感－个特别敏感的人在完全静止中有感";
                break;
            case 3:
                feel="少有感－室内少数人在静止中有感";
                break;
            case 4:
                feel="多有感－室内大多数人，室外少数人有感";
                break;
            case 5:
                feel="惊醒－室外大多数人有感";
                break;
            case 6:
                feel="惊慌－人站立不稳";
                break;
            case 7:
                feel="房屋损坏－房屋轻微损坏";
                break;
            case 8:
                feel="建筑物破坏－房屋多有损坏";
                break;
            case 9:
                feel="建筑物普遍破坏－房屋大多数破坏";
                break;
            case 10:
                feel="建筑物普遍摧毁－房屋倾倒";
                break;
            case 11:
                feel="毁灭－房屋大量倒塌";
                break;
            case 12:
                feel="山川易景－一切建筑物普遍毁坏";
                break;
        }
        return feel;
    }

}
