/*
 * Static helpers that turn push-message JSON into on-screen alerts, plus small dialog, manifest
 * meta-data and setting helpers. getInfoType reads the infoType field from a message.
 * notifactionArrive and notifactionClick use that field to route type 2 to BulletinSourceActivity
 * as a Bulletin and anything else to the earthquake path as an Earlywarning. On that path
 * calcEqData builds a DataProcessor from the warning and the user_lat/user_lon properties held by
 * AppContext. earlyWarning opens EarthquakeSourceActivity only when that result passes its
 * intensity and arrival-time checks. getEqFeel maps an intensity to the colour, background,
 * feeling text and warning text used to display a quake.
 */
package com.tornerel.earthquakewarn.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.model.Bulletin;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.ui.activity.BulletinSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class Utils {

    /**
     * 获得AndroidManifest里application配置的key值metakey对应的value值
     *
     * @param context
     * @param metakey
     * @return
     */
    public static String getMetaValue(Context context, String metakey) {
        Bundle metaData = null;
        String apiKey = null;
        // Null is returned when either argument is null, the package is not found, the application
        // has no meta-data bundle, or the key is absent.
        if (context == null || metakey == null) {
            return null;
        }
        try {
            // The GET_META_DATA flag is needed; without it ApplicationInfo.metaData is not filled
            // in.
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metakey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    public static void showMsg(Context mContext, String msg) {
        // The single button sits in the negative slot and only dismisses the dialog.
        new AlertDialog.Builder(mContext).setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static Integer getInfoType(String customContentString) {
        // -1 is returned when the string is not valid JSON or lacks a non-null infoType; callers
        // then take the earthquake branch. For example, {"infoType":2} yields 2.
        Integer infoType = -1;
        JSONObject customJson;
        try {
            customJson = new JSONObject(customContentString);
            if (!customJson.isNull("infoType")) {
                infoType = customJson.getInt("infoType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return infoType;
    }

    public static void bulletinOn(Context mContext) {
        // Writes the notice switch into AppContext under the key sys.notice.
        AppContext.getInstance().setProperty("sys.notice", "on");
    }

    public static void bulletinOff(Context mContext) {
        AppContext.getInstance().setProperty("sys.notice", "off");
    }

    public static DataProcessor calcEqData(Earlywarning earlywarning) {
        double user_lat;
        double user_lon;
        DataProcessor dataProcessor = null;
        try {
            // Double.parseDouble throws NullPointerException for a missing property and
            // NumberFormatException for a non-numeric one; both are caught, leaving dataProcessor
            // null.
            user_lat = Double.parseDouble(AppContext.getInstance().getProperty(
                    "user_lat"));
            user_lon = Double.parseDouble(AppContext.getInstance().getProperty(
                    "user_lon"));

            dataProcessor = new DataProcessor(earlywarning);
            // If calc throws, the already constructed processor is still returned, so a non-null
            // result alone does not show that the calculation completed.
            dataProcessor.calc(user_lat, user_lon);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataProcessor;
    }

    public static String getEqwType(String topicString) {
        String topicType = "";
        // Exact topic names are tested first. Any other topic starting with "drill_" counts as a
        // drill, and an unmatched or missing topic (a rehearsal's own quake has none) yields "".
        if (topicString == null) {
            return topicType;
        }
        if (topicString.equals("realeewmsgreal")
                || topicString.equals("realeewmsg")
                || topicString.equals("fjea/eewproject/eewmsg")) {
            topicType = "[真实]";
        } else if (topicString.equals("eewJINJIANG")
                || topicString.equals("eewTORNEREL")) {
            topicType = "[模拟]";
        } else if (topicString.equals("eewdrill")
                || topicString.equals("tornerel/drill/eewmsg")
                || topicString.startsWith("drill_")) {
            topicType = "[演练]";
        }
        return topicType;
    }

    public static void earlyWarning(Context mContext,
                                    Earlywarning earlywarning, String source, Boolean isCountDown) {
        // A null result means the user location or the warning could not be processed, so no alert
        // is shown.
        DataProcessor dataProcessor = calcEqData(earlywarning);
        if (dataProcessor == null) {
            return;
        }

        // 1.如果烈度小于3度不预警
        if (dataProcessor.getIntensity() < 3) {
            return;
        }

        // 2.如果预计到达时间不晚于当前时间，不预警
        if (!dataProcessor.getEqArriveTime().after(new Date())) {
            return;
        }

        // 3.一切正常，预警
        Intent intent = new Intent(mContext, EarthquakeSourceActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as a
        // service or receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Object extras must be Serializable or Parcelable, so DataProcessor has to be one of them
        // for this putExtra to compile.
        intent.putExtra(
                "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA",
                dataProcessor);
        intent.putExtra(
                "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_IS_COUNTDOWN",
                isCountDown);
        intent.putExtra("com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_SOURCE", source);
        mContext.startActivity(intent);
    }

    public static Map<String, Object> getEqFeel(Context mContext, int eq_intensity) {
        // Intensities below 3 match no branch and return the defaults: blue text colour, yellow
        // background, and empty feeling and warning strings. For example, intensity 5 falls in [4,
        // 6) and yields the yellow colour, yellow background and strong-feeling text.
        Map<String, Object> map = new HashMap<String, Object>();
        int cs = mContext.getResources().getColor(R.color.eq_list_blue);
        int drawable = R.drawable.bg_round_yellow_5;
        String feel = "";
        String warn = "";
        if (eq_intensity >= 3 && eq_intensity < 4) {
            cs = mContext.getResources().getColor(R.color.eq_list_blue);
            drawable = R.drawable.bg_round_blue_5;
            feel = mContext.getResources().getString(R.string.feel_little);
            warn = "有感地震，请勿惊慌";
        } else if (eq_intensity >= 4 && eq_intensity < 6) {
            cs = mContext.getResources().getColor(R.color.eq_list_yellow);
            drawable = R.drawable.bg_round_yellow_5;
            feel = mContext.getResources().getString(R.string.feel_strong);
            warn = "强烈有感地震，请注意";
        } else if (eq_intensity >= 6 && eq_intensity < 8) {
            cs = mContext.getResources().getColor(R.color.eq_list_orange);
            drawable = R.drawable.bg_round_orange_5;
            feel = mContext.getResources().getString(R.string.feel_damage);
            warn = "弱破坏地震，请有效防范";
        } else if (eq_intensity >= 8) {
            cs = mContext.getResources().getColor(R.color.eq_list_red);
            drawable = R.drawable.bg_round_red_5;
            feel = mContext.getResources().getString(R.string.feel_strong_damage);
            warn = "强破坏地震，紧急避险";
        }
        map.put("color", cs);
        // feelColor holds a drawable resource id, while color holds an already resolved colour
        // value.
        map.put("feelColor", drawable);
        map.put("feel", feel);
        map.put("warn", warn);
        return map;
    }

    public static void notifactionClick(Context mContext, String customContentString) {
        Earlywarning earlywarning;
        Bulletin bulletin;
        Gson gson;
        DataProcessor dataProcessor;
        Intent intent;

        Integer infoType = getInfoType(customContentString);
        // The Integer is unboxed for this comparison, so -1 from a parse failure takes the
        // earthquake branch.
        if (infoType == 2) {
            gson = new Gson();
            bulletin = gson.fromJson(customContentString,
                    new TypeToken<Bulletin>() {
                    }.getType());

            intent = new Intent(mContext, BulletinSourceActivity.class);
            intent.putExtra("com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_BULLETIN",
                    bulletin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            gson = new Gson();
            // With no try/catch here, malformed JSON throws JsonSyntaxException to the caller.
            // This branch also skips earlyWarning's intensity and arrival-time checks and opens
            // the activity even when dataProcessor is null.
            earlywarning = gson.fromJson(customContentString,
                    new TypeToken<Earlywarning>() {
                    }.getType());

            dataProcessor = calcEqData(earlywarning);
            intent = new Intent(mContext, EarthquakeSourceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(
                    "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA",
                    dataProcessor);
            mContext.startActivity(intent);
        }
    }

    /**
     * Handles a newly arrived message. A bulletin opens its activity at once, while a warning goes
     * through earlyWarning with the countdown flag set to true. Any parsing or launch failure is
     * caught and only printed.
     */
    public static void notifactionArrive(Context mContext, String customContentString, String source) {
        try {
            Earlywarning earlywarning;
            Bulletin bulletin;
            Gson gson;
            Intent intent;

            Integer infoType = getInfoType(customContentString);

            if (infoType == 2) {
                gson = new Gson();
                bulletin = gson.fromJson(customContentString,
                        new TypeToken<Bulletin>() {
                        }.getType());

                intent = new Intent(mContext, BulletinSourceActivity.class);
                intent.putExtra("com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_BULLETIN",
                        bulletin);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            } else {
                gson = new Gson();
                earlywarning = gson.fromJson(customContentString,
                        new TypeToken<Earlywarning>() {
                        }.getType());

                earlyWarning(mContext, earlywarning, source, true);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
