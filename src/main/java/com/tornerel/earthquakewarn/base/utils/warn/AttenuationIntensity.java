/*
 * Estimates ground motion at a city from one earthquake's epicentre and magnitude. Each
 * constructor stores the epicentre and magnitude and turns the magnitude into a fault length, and
 * both site methods measure distance only beyond half that length. getCityIntensity writes a
 * point-source PGA and its instrumental intensity into the CityInformation. getCityA05Intensity
 * writes an equivalent PGA computed from magI and can only raise the city's intensity, so calling
 * getCityIntensity first leaves the larger of the two intensities on the city.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

/**
 * 基于衰减公式，计算预期烈度.
 *
 */
public class AttenuationIntensity {

    // 点震源公式参数矩阵
    private double coeffA = -0.044824;
    private double coeffB = -1.68960;
    private double coeffC = -0.00348;
    private double coeffD = 1.77220;
    // 点震源拟合参数
    private double R0 = 10;
    // 面源公式拟合参数
    private final double minMs = 4.1500;
    private final double maxMs = 9.5000;
    private double duanCoeffA = 0.6200;
    private double duanCoeffB = -2.5700;
    private double duancengDistance;

    // 震中位置、震级
    private double latitude;    // Degree
    private double longitude;   // Degree
    private double mag = 0.0;
    private double magI = 0.0;

    /** 由震中信息初始化，并按震级估算断层长度 */
    public AttenuationIntensity(final EarthquakeCenter eqCenter) {

        latitude = eqCenter.latitude;
        longitude = eqCenter.longitude;
        // ml must hold "(" after the number, as in "5.2(Ml)" giving "5.2"; without it indexOf
        // returns -1 and substring throws, and a non-numeric prefix makes Double.valueOf throw.
        String strMagitude = eqCenter.ml.substring(0, eqCenter.ml.indexOf("("));

        mag = Double.valueOf(strMagitude);
        // Fault length follows the formula only for magnitudes above 4.15 up to 9.5: magnitude 6.0
        // gives 10^(0.62·6 − 2.57) = 10^1.15 ≈ 14.1, and any other magnitude uses 1.0.
        if (mag > minMs && mag <= maxMs) {
            duancengDistance = Math.pow(10.0f, duanCoeffA * mag + duanCoeffB);
        } else {
            duancengDistance = 1.0f;
        }
    }

    /** 由地震信息初始化，并按震级估算断层长度 */
    public AttenuationIntensity(final EarthquakeInformation eqInfo) {

        latitude = eqInfo.getEpic().getLat();
        longitude = eqInfo.getEpic().getLon();
        mag = eqInfo.getMag().getMs();
        // magI feeds only getA05; the EarthquakeCenter constructor leaves it at 0.0.
        magI = eqInfo.getMag().getmI();

        if (mag > minMs && mag <= maxMs) {
            duancengDistance = Math.pow(10.0f, duanCoeffA * mag + duanCoeffB);
        } else {
            duancengDistance = 1.0f;
        }
    }

    /** 按点震源公式计算相应地点的PGA，并换算为仪表烈度 */
    public void getCityIntensity(final CityInformation cit) {
        cit.pgaValue = getIntensity(cit.latitude, cit.longitude);
        cit.intensityStr = String.valueOf(InstrumentalIntensity.getIntensityFromA(cit.pgaValue));
        cit.intensityInt = Integer.valueOf(cit.intensityStr);
    }

    /** 基于面源模型的震级公式，计算相应地点的等效PGA,基于等效PGA计算仪表烈度 */
    public void getCityA05Intensity(final CityInformation cit) {
        cit.a05Value = getA05(cit.latitude, cit.longitude);
        int tmpIntensity = InstrumentalIntensity.getIntensityFromA05(cit.a05Value);
        // Keeps the larger value, so this never lowers an intensity already on the city.
        if (tmpIntensity > cit.intensityInt) {
            cit.intensityStr = String.valueOf(tmpIntensity);
            cit.intensityInt = tmpIntensity;
        }
    }

    /** 点震源公式 */
    private double getIntensity(double lat, double lon) {

        double dist = SeismTool.getDistance(longitude, latitude, lon, lat);
        double topDist = duancengDistance / 2.0f;
        // Distance inside half the fault counts as zero: with a fault length of 14.1 and a
        // distance of 30, pointDist is 30 − 7.05 = 22.95.
        double pointDist = dist > topDist ? (dist - topDist) : 0.0;

        double predictI;
        // Magnitude picks the formula: up to 4.0 and up to 6.5 use natural logs followed by exp,
        // up to 9.0 uses log10 followed by a power of ten, and above 9.0 takes the 2000 cap
        // directly.
        if (mag <= 4.0f) {
            predictI = coeffA + coeffB * Math.log(R0 + pointDist) + coeffC * pointDist + coeffD * mag;
            predictI = Math.exp(predictI);
        } else if (mag <= 6.5f) {
            predictI = 1.4315 * mag + 1.6683 + (0.0289 * mag -1.7457) * Math.log(pointDist + R0);
            predictI = Math.exp(predictI);
        } else if (mag <= 9.0f) {
            predictI = Math.log10(pointDist + R0 + 15.0f) * (-2.18) + 1.71 + 0.657 * mag;
            predictI = Math.pow(10, predictI);
        } else {
            predictI = 2000.0f;
        }

        if (predictI >= 2000.0f) {
            predictI = 2000.0f;
        }
        return predictI;
    }

    /**
     * 面源模型计算PGA
     */
    private double getA05(double lat, double lon) {

        double predictI;
        double fault = SeismTool.getDistance(longitude, latitude, lon, lat) ;
        double topDist = duancengDistance / 2;
        double pointDist = fault > topDist ? (fault - topDist) : 0.0;

        // With magI 7 and pointDist 0: (7 + 2.28 − 3.36·log10(10)) / 2.09 ≈ 2.83, so the result is
        // about 680, below the 2000 cap.
        predictI = magI * 1.0f + 2.28 + Math.log10(R0 + pointDist) * (-3.36);
        predictI = predictI / 2.09;
        predictI = Math.pow(10, predictI);
        if (predictI >= 2000f) {
            predictI = 2000.0f;
        }
        return predictI;
    }

    public double getFaultLength() {
        return duancengDistance;
    }

}
