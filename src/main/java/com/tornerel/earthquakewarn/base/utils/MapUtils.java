/*
 * Map helpers: a text label at a position, a ring of points around a center sized in kilometres, a
 * Roman-numeral intensity label and a fixed zoom level. ovalPoint turns the two kilometre radii
 * into degree offsets by stepping outward and measuring with AMapUtils. It then traces points by
 * angle and shifts each point by an amount that depends on rotateAngle.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    protected static final int DEFAULT_ZOOM_LEVEL = 6;
    protected static final int DEFAULT_TEXT_SIZE = 36;
    protected static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    /**
     * The color argument sets only the label background; the text is always black at size 36.
     */
    public static TextOptions getTextOption(LatLng latLng, String text, int color) {
        TextOptions textOptions = new TextOptions();
        textOptions.position(latLng);
        textOptions.text(text);
        textOptions.fontColor(DEFAULT_TEXT_COLOR);
        textOptions.fontSize(DEFAULT_TEXT_SIZE);
        textOptions.backgroundColor(color);
        return textOptions;
    }

    /**
     * a and b are kilometres along longitude and latitude; rotateAngle goes straight into Math.cos
     * and Math.sin, so it is read as radians.
     */
    public static  List<LatLng> ovalPoint(LatLng latLng, double a, double b, double rotateAngle) {

        double edgeLongitude=0.0;
        // Steps east 0.005 degrees at a time until the distance, rounded to whole kilometres,
        // equals a rounded. If no step matches before longitude 180, edgeLongitude stays 0.0 and
        // a1 becomes minus the center longitude.
        for (double offset = 0;offset < 180 - latLng.longitude;offset+=0.005){
            double aDiff = Math.round(AMapUtils.calculateLineDistance(latLng, new LatLng(latLng.latitude,latLng.longitude+offset))/1000);
            if (aDiff == Math.round(a)){
                edgeLongitude = latLng.longitude+offset;
                break;
            }
        }
        double a1 = edgeLongitude - latLng.longitude;

        double edgeLatitude =0.0;
        // Same search northward for b, bounded by latitude 90.
        for (double offset = 0;offset < 90 - latLng.latitude;offset+=0.005){
            double bDiff = Math.round(AMapUtils.calculateLineDistance(latLng, new LatLng(latLng.latitude+offset,latLng.longitude))/1000);
            if (bDiff == Math.round(b)){
                edgeLatitude = latLng.latitude+offset;
                break;
            }
        }
        double b1 = edgeLatitude - latLng.latitude;

        double a0 = 0;
        double b0 = 0;
        if (a1 > b1) {
            a0 = a1;
            b0 = Math.sqrt(Math.pow(a1,2)-Math.pow(b1,2));
        } else {
            a0 = b1;
            b0 = Math.sqrt(Math.pow(b1,2)-Math.pow(a1,2));
        }

        List<Double> y2 = new ArrayList<Double>();
        // Tangent of each whole degree from 0 to 359, used as the slope of the ray at that angle.
        for (int i = 0; i < 360; i++) {
            double y3 = Math.tan(Math.PI / 180 * i);
            y2.add(y3);
        }

        List<LatLng> corPairs = new ArrayList<>();
        //画椭圆
        for (int i = 0; i < 359; i++) {
            double x0;
            double y0;
            // Each point solves x²/a1² + y²/b1² = 1 on the ray y = x·tan(i). For example, i = 0
            // gives x0 = a1 and y0 = 0, the east edge, while near 90 the huge tangent drives x0 to
            // about 0 and y0 to about b1. Indices 0 to 358 yield 359 points.
            if (i >= 0 && i <= 90) {
                x0 = Math.sqrt(
                        (Math.pow(a1, 2) * Math.pow(b1, 2)) / (Math.pow(b1, 2) + Math.pow(a1, 2) * (Math.pow(y2.get(i), 2)))
                );
                y0 = x0 * y2.get(i);
                double cory = latLng.latitude + y0;
                double corx = latLng.longitude + x0;
                corPairs.add(new LatLng(cory,corx));
            } else if (i >= 91 && i <= 270 ) {
                // From 91 to 270 x is made negative, so these points fall west of the center, and
                // y0 takes its sign from the tangent.
                x0 = (-1) * (Math.sqrt(
                        (Math.pow(a1, 2) * Math.pow(b1, 2)) / (Math.pow(b1, 2) + Math.pow(a1, 2) * (Math.pow(y2.get(i), 2)))
                ));
                y0 = x0 * y2.get(i);
                double cory = latLng.latitude + y0;
                double corx = latLng.longitude + x0;
                corPairs.add(new LatLng(cory,corx));
            } else if (i > 270 && i <= 359) {
                x0 = Math.sqrt(
                        (Math.pow(a1, 2) * Math.pow(b1, 2)) / (Math.pow(b1, 2) + Math.pow(a1, 2) * (Math.pow(y2.get(i), 2)))
                );
                y0 = x0 * y2.get(i);
                double cory = latLng.latitude + y0;
                double corx = latLng.longitude + x0;
                corPairs.add(new LatLng(cory,corx));
            }

        }

        //旋转
        for (int i = 0; i < corPairs.size(); i++) {
            double xx0 = corPairs.get(i).longitude - latLng.longitude;
            double yy0 = corPairs.get(i).latitude - latLng.latitude;

            // x and y are absolute values, so the direction comes only from the index band:
            // indices below 90 and from 270 move north-east, and 90 to 269 move south-west.
            double x = Math.abs(Math.cos(rotateAngle) * xx0);
            double y = Math.abs(xx0 * Math.sin(rotateAngle));
            if (i >= 0 && i < 90) {
                corPairs.set(i,new LatLng(corPairs.get(i).latitude + y,corPairs.get(i).longitude + x));
            } else if (i >= 90 && i < 180) {
                corPairs.set(i,new LatLng(corPairs.get(i).latitude - y,corPairs.get(i).longitude - x));
            }
            else if (i >= 180 && i < 270) {
                corPairs.set(i,new LatLng(corPairs.get(i).latitude - y,corPairs.get(i).longitude - x));
            }
            else if (i >= 270 && i < 359) {
                corPairs.set(i,new LatLng(corPairs.get(i).latitude + y,corPairs.get(i).longitude + x));
            }
        }

        return corPairs;


    }


    /**
     * Expects 0 to 999, since thousands are dropped. Tracing 12: the hundreds digit 0 gives "",
     * tens 1 gives Ⅹ and units 2 gives Ⅱ, so the result is ⅩⅡ度. An input of 0 leaves every part
     * empty and returns "".
     */
    public static String toRoman(int intensity) {
        String toRomanlist[][] = {
                {"", "Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "Ⅵ", "Ⅶ", "Ⅷ", "Ⅸ"},
                {"", "Ⅹ", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"},
                {"", "C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM"}
        };

        StringBuffer ans = new StringBuffer();
        int base = 1000;

        // 依次取百位、十位、个位
        for (int i = 0; i < 3; i++) {
            int digit = intensity % base;
            base = base / 10;
            digit = digit / base;
            ans.append(toRomanlist[2 - i][(int) Math.floor(digit)]);
        }

        if (!TextUtils.isEmpty(ans)) {
            ans.append("度");
            return ans.toString();
        }
        return "";
    }


    public static int getZoomLevel(double magnitude) {
        // The magnitude is not consulted; every call yields 6.
        return DEFAULT_ZOOM_LEVEL;
    }

}
