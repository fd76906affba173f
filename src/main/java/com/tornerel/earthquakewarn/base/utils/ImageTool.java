/*
 * Maps weather phenomenon codes to drawable ids for day and night, and picks a warning icon from
 * the color word in a disaster's level text. Day and night share toCode, which turns any code that
 * does not parse into -1 and so the default icon. Night overrides only clear and cloudy and
 * otherwise uses the day table.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;

/**
 * 图片工具：天气图标（按天气现象代码）和气象预警图标（按预警等级颜色）
 */
public class ImageTool {

    private ImageTool() {
    }

    /**
     * 白天天气图标
     *
     * @param code 天气现象代码，如 "00" 晴、"01" 多云、"07" 小雨
     */
    public static int getWeatherDayRes(String code) {
        // The code is parsed as an integer, so "07" and "7" both reach case 7 (rain). A code with
        // no case, such as 33, gets the generic icon.
        switch (toCode(code)) {
            case 0://晴
                return R.drawable.a_weather_sunny;
            case 1://多云
                return R.drawable.a_weather_cloudy;
            case 2://阴
                return R.drawable.a_weather_overcast;
            case 3://阵雨
                return R.drawable.a_weather_shower;
            case 4://雷阵雨
            case 5://雷阵雨伴有冰雹
                return R.drawable.a_weather_thunder;
            case 6://雨夹雪
            case 19://冻雨
                return R.drawable.a_weather_sleet;
            case 7://小雨
            case 8://中雨
            case 21://小到中雨
            case 22://中到大雨
                return R.drawable.a_weather_rain;
            case 9://大雨
            case 10://暴雨
            case 11://大暴雨
            case 12://特大暴雨
            case 23://大到暴雨
            case 24://暴雨到大暴雨
            case 25://大暴雨到特大暴雨
                return R.drawable.a_weather_heavy_rain;
            case 13://阵雪
            case 14://小雪
            case 15://中雪
            case 16://大雪
            case 17://暴雪
            case 26://小到中雪
            case 27://中到大雪
            case 28://大到暴雪
                return R.drawable.a_weather_snow;
            case 18://雾
            case 32://浓雾
            case 49://强浓雾
            case 57://大雾
            case 58://特强浓雾
                return R.drawable.a_weather_fog;
            case 20://沙尘暴
            case 29://浮尘
            case 30://扬沙
            case 31://强沙尘暴
                return R.drawable.a_weather_sand;
            case 53://霾
            case 54://中度霾
            case 55://重度霾
            case 56://严重霾
                return R.drawable.a_weather_haze;
            default://无代码或未知
                return R.drawable.a_ic_weather;
        }
    }

    /**
     * 夜间天气图标：晴、多云用夜间图标，其余与白天相同
     *
     * @param code 天气现象代码
     */
    public static int getWeatherNightRes(String code) {
        switch (toCode(code)) {
            case 0://晴
                return R.drawable.a_weather_night_clear;
            case 1://多云
                return R.drawable.a_weather_night_cloudy;
            default:
                // Passes the original string on, so it is parsed a second time there.
                return getWeatherDayRes(code);
        }
    }

    /**
     * Null and non-numeric text give -1, which matches no case.
     */
    private static int toCode(String code) {
        if (code == null) {
            return -1;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 气象预警图标：按预警等级颜色（红、橙、黄、蓝）显示，无颜色时显示未知等级图标
     */
    public static void loadImage(NaturalDisaster item, ImageView imageView, Context context) {
        int res;
        // The colors are tested in this order and the first match wins; for example, "橙色预警" shows
        // the orange icon. A null description is read as "" and shows the unknown-level icon.
        String level = item.getNewLevelDesc() == null ? "" : item.getNewLevelDesc();
        if (level.contains("红")) {
            res = R.drawable.a_warn_red;
        } else if (level.contains("橙")) {
            res = R.drawable.a_warn_orange;
        } else if (level.contains("黄")) {
            res = R.drawable.a_warn_yellow;
        } else if (level.contains("蓝")) {
            res = R.drawable.a_warn_blue;
        } else {
            res = R.drawable.a_warn_unknown;
        }
        //列表复用时取消该控件上未完成的网络图片加载，以免覆盖预警图标
        Picasso.get().cancelRequest(imageView);
        // The drawable is set directly from resources; no network load is involved.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, res));
    }
}
