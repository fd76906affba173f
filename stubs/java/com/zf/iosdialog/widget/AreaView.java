/*
 * Stand-in for the iOS-style dialog library's area picker (com.zf.iosdialog.widget): three wheels, province, city
 * and county, over the app's own region list (assets/citys.json: per province its cities and their districts, with
 * their administrative codes; a province's code is its cities' two-digit prefix and "0000"). One instance keeps the
 * choice between dialogs; a county is "" where the list names none for the city.
 */
package com.zf.iosdialog.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaView {

    private static final String REGIONS = "citys.json";
    private static AreaView sInstance;

    /** A province, city or county: its name, code and the areas under it. */
    private static final class Area {
        final String name;
        final String code;
        final List<Area> children = new ArrayList<>();

        Area(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    private Context mContext;
    private List<Area> mProvinces;
    private int mProv, mCity, mCounty;

    public static synchronized AreaView getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AreaView();
        }
        sInstance.mContext = context;
        return sInstance;
    }

    /** A new view of the three wheels, set to the current choice. */
    public View dialogm() {
        provinces();
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker prov = wheel(view);
        final NumberPicker city = wheel(view);
        final NumberPicker county = wheel(view);
        fill(prov, mProvinces, mProv);
        fill(city, cities(), mCity);
        fill(county, counties(), mCounty);
        prov.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mProv = newVal;
                mCity = 0;
                mCounty = 0;
                fill(city, cities(), 0);
                fill(county, counties(), 0);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCity = newVal;
                mCounty = 0;
                fill(county, counties(), 0);
            }
        });
        county.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCounty = newVal;
            }
        });
        return view;
    }

    /** Province, city and county names in one line. */
    public String getCityTxt() {
        return getProvName() + getCityName() + getCountyName();
    }

    public String getProvCode() {
        return code(province());
    }

    public String getProvName() {
        return name(province());
    }

    public String getCityCode() {
        return code(city());
    }

    public String getCityName() {
        return name(city());
    }

    public String getCountyCode() {
        return code(county());
    }

    public String getCountyName() {
        return name(county());
    }

    private static String code(Area area) {
        return area == null ? "" : area.code;
    }

    private static String name(Area area) {
        return area == null ? "" : area.name;
    }

    private Area province() {
        List<Area> provinces = provinces();
        return mProv < provinces.size() ? provinces.get(mProv) : null;
    }

    private List<Area> cities() {
        Area province = province();
        return province == null ? new ArrayList<Area>() : province.children;
    }

    private Area city() {
        List<Area> cities = cities();
        return mCity < cities.size() ? cities.get(mCity) : null;
    }

    private List<Area> counties() {
        Area city = city();
        return city == null ? new ArrayList<Area>() : city.children;
    }

    private Area county() {
        List<Area> counties = counties();
        return mCounty < counties.size() ? counties.get(mCounty) : null;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<Area> areas, int selected) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).name;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    private List<Area> provinces() {
        if (mProvinces != null) {
            return mProvinces;
        }
        mProvinces = new ArrayList<>();
        try (InputStream in = mContext.getAssets().open(REGIONS)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray groups = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < groups.length(); i++) {
                JSONArray list = groups.getJSONObject(i).getJSONArray("list");
                Area province = null;
                for (int j = 0; j < list.length(); j++) {
                    JSONObject entry = list.getJSONObject(j);
                    String adcode = entry.optString("adcode");
                    if (province == null) {
                        province = new Area(groups.getJSONObject(i).getString("name"),
                                adcode.length() >= 2 ? adcode.substring(0, 2) + "0000" : "");
                    }
                    if ("city".equals(entry.optString("level"))) {
                        province.children.add(new Area(entry.optString("name"), adcode));
                    }
                }
                for (int j = 0; province != null && j < list.length(); j++) {
                    JSONObject entry = list.getJSONObject(j);
                    if ("district".equals(entry.optString("level"))) {
                        for (Area city : province.children) {
                            if (city.name.equals(entry.optString("city"))) {
                                city.children.add(new Area(entry.optString("name"), entry.optString("adcode")));
                            }
                        }
                    }
                }
                if (province != null) {
                    mProvinces.add(province);
                }
            }
        } catch (IOException | JSONException e) {
            Log.w("AreaView", "no region list", e);
        }
        return mProvinces;
    }
}
