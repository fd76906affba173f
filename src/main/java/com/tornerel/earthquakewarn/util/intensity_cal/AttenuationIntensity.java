/*
 * Estimates ground shaking at a list of cities from one epicentre using attenuation relations.
 * Either constructor records the epicentre and magnitude and derives a fault length from the
 * magnitude. Each city distance is then shortened by half that length before a relation is
 * applied. getCityIntensity writes peak acceleration and intensity into each CityInformation.
 * getCityA05Intensity can then raise that intensity from a 0.5 s equivalent peak, so it must run
 * afterwards because it compares against intensityInt.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

/**
 * @ClassName: AttenuationIntensity
 * @Description: 根据衰减关系计算某震中对各个城市的影响
 */
public class AttenuationIntensity {


    private double latitude;

    private double longitude;


    /**
     * These four coefficients are used only by the relation for magnitudes of 4 or less.
     */
    private double coeffA = -0.044824;
    private double coeffB = -1.6896;
    private double coeffC = -0.00348;
    private double coeffD = 1.7722;

    /**
     * R0 is added to the distance in every relation, so a city at distance zero still gives a
     * finite logarithm (for example ln(10)).
     */
    private double R0 = 10;

    private double mag = 0;

    /**
     * Used only by getA05; the EarthquakeCenter constructor leaves it at 0.
     */
    private double magI = 0;

    /**
     * Bounds on the magnitude for the fault-length formula; outside them the length is fixed at 1.
     */
    private final double minMs = 4.15;
    private final double maxMs = 9.5;
    /*
     * 依断层 长度公式： L=10^(0.62Ms-2.57)
     */
    private double duanCoeffA = 0.62;
    private double duanCoeffB = -2.57;
    private double duancengDistance;


    /**
     * @Title: AttenuationIntensity
     * @Description: 根据统计震级数据提供构造函数
     */
    public AttenuationIntensity(EarthquakeCenter center) {

        latitude = center.latitude;
        longitude = center.longitude;
        // Parses the text before the first "(" of ml as the magnitude; a value with no "(" makes
        // substring throw.
        mag = Double.valueOf(center.ml.substring(0, center.ml.indexOf("(")));

        // Example: mag 6.0 gives 10^(0.62*6 - 2.57) = 10^1.15, about 14.1.
        if (mag > minMs && mag <= maxMs)
            duancengDistance = Math.pow(10, duanCoeffA * mag + duanCoeffB);
        else
            duancengDistance = 1;
    }

    // 根据仪器计算结果提供构造函数
    public AttenuationIntensity(EarthquakeInformation earQuakeInfor) {
        this.latitude = earQuakeInfor.getEpic().getLat();
        this.longitude = earQuakeInfor.getEpic().getLon();
        this.mag = earQuakeInfor.getMag().getMs();
        this.magI = earQuakeInfor.getMag().getmI();

        if (mag > minMs && mag <= maxMs)
            duancengDistance = Math.pow(10, duanCoeffA * mag + duanCoeffB);
        else
            duancengDistance = 1;
    }

    /**
     * 计算每一个城市的烈度值
     *
     * @param cityInfor 城市信息
     */
    public void getCityIntensity(CityInformation cityInfor[]) {
    	// For each city this computes PGA first, then its intensity string, then the integer, so
    	// the three stay consistent.
    	for (int i = 0; i < cityInfor.length; i++) {
    		cityInfor[i].pgaValue = (float) getIntensity(cityInfor[i].latitude, cityInfor[i].longitude);
    		cityInfor[i].intensityStr = String.valueOf(InstrumentalIntensity.getIntensityFromA(cityInfor[i].pgaValue));	
    		cityInfor[i].intensityInt = Integer.valueOf(cityInfor[i].intensityStr);
    	}
    }

    /**
     * @param lat   纬度
     * @param lon   震经度
     * @Title: getIntensity
     * @Description: 使用公式计算
     * @return: double 加速度值
     */
    private double getIntensity(float lat, float lon) {
        /*
         * ln(A)=-0.044824-1.6896ln(R+R0)-0.00348R+1.7722M (ms≤4级)
         * ln(A)=1.6683+1.4315M+(-1.7457+0.0289M)ln(R+R0) (4<ms≤6.5级)
         * A=10^[1.71-2.18log10(R+15)+0.657M] (6.5<ms≤9级)
         */
        double distance = SeismTool.getDistance(longitude, latitude, lon, lat);
        // Distance is measured from the end of the fault, so half the fault length is removed.
        // Example: 20 with fault 14.1 becomes 12.95, and anything within 7.05 becomes 0.
        if (distance > duancengDistance / 2)
            distance = distance - duancengDistance / 2;
        else
            distance = 0;
        double value = 0;
        // The magnitude selects the relation; magnitudes above 9.0 take the fixed ceiling value.
        if (mag <= 4) {
            value = Math.exp(coeffA + coeffB * Math.log(R0 + distance) + coeffC * distance + coeffD * mag);
        } else if (mag <= 6.5) {
            value = Math
                    .exp((1.6683 + 1.4315 * mag + (-1.7457 + 0.0289 * mag) * Math.log(R0 + distance)));
        } else if (mag <= 9.0) {
            value = Math.pow(10, 1.71 - 2.18 * Math.log10(R0 + distance + 15) + 0.657 * mag);
        } else {
           value=2000.0;
        }

        
        // Results are capped at 2000 so near-field values stay bounded.
        if (value >= 2000.0)
            value = 2000.0;
        return value;
    }

    /**
     * 计算每一个城市的最大加速度1秒后的0.5s的等效峰值加速度
     *
     * @param cityInfor --城市信息
     */
    public void getCityA05Intensity(CityInformation cityInfor[]) {
        // Relies on intensityInt already being set by getCityIntensity.
        for (int i = 0; i < cityInfor.length; i++) {
            cityInfor[i].a05Value = (float) getA05(cityInfor[i].latitude, cityInfor[i].longitude);
            int intensity = InstrumentalIntensity.getIntensityFromA05(cityInfor[i].a05Value);

            // Only raises the intensity; a lower A05-based value leaves the PGA-based one in
            // place.
            if (intensity > cityInfor[i].intensityInt) {
                cityInfor[i].intensityStr = String.valueOf(intensity);
                cityInfor[i].intensityInt = intensity;
            }
        }
    }

    // 获取计算的0.5s等效peak值
    private double getA05(float lat, float lon) {
        double a05 = 0;

        double Pd2 = 0;

        double distance = SeismTool.getDistance(longitude, latitude, lon, lat);
        if (distance > duancengDistance / 2)
            distance = distance - duancengDistance / 2;
        else
            distance = 0;

        // Uses magI rather than mag.
        double M = magI;
        double R = distance;
        // This gives log10(Pd2) = (2.28 + M - 3.36*log10(R+R0)) / 2.09. Example: M = 5, R = 0
        // gives (2.28 + 5 - 3.36) / 2.09, about 1.876, so Pd2 is about 75.
        double temp1 = (M * 1 +
                (-3.36) * Math.log10((R + R0)));
        double temp2 = (2.28 + temp1);
        Pd2 = Math.pow(10, temp2 / 2.09);
        // 如果是最大值，进行修订
        if (Pd2 >= 2000) {
            Pd2 = 2000;
        }
        a05 = Pd2;

        return a05;
    }

    /**
     * Returns 1 when the magnitude lay outside the formula's range.
     */
    public double getFaultLength() {
        return duancengDistance;
    }

}
