/*
 * A city record used by the indexed city list and by search. The index library's getter and setter
 * both map onto name, and the pinyin it supplies is stored for SearchFragment to match against.
 * The class is Serializable with a fixed UID, so copies can be written and read back as a whole
 * object.
 */
package com.tornerel.earthquakewarn.common.mvp.model.bean;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市实体：城市列表的一项，也是定位城市和关注城市（以json存于本地）
 */
public class CityEntity implements IndexableEntity, Serializable {

    /**
     * A fixed UID means added or removed fields do not by themselves make old serialized data
     * unreadable; fields missing from old data read back as their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null means no id was given; this class has no setter for it.
     */
    private Integer id;//关注城市ID，服务端返回
    private String name;//名称
    private String adcode;//行政区划代码
    private String province;//省
    private String city;//市
    private String district;//区县
    private String level;//级别 city/district
    /**
     * Both coordinates default to 0.0, so an entity made by either constructor reads as 0,0 until
     * they are set.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private boolean location;//是否定位城市
    private String pinyin;//名称拼音，索引用

    public CityEntity() {
    }

    /**
     * Sets only the name; every other field keeps its default of null, 0.0 or false.
     */
    public CityEntity(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    /**
     * 按名称建索引
     */
    @Override
    public String getFieldIndexBy() {
        // The index key and the display name are the same field, so the index and getName always
        // agree.
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites the display name, so whatever the index library passes here becomes the
        // city's name.
        this.name = indexField;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Stores the pinyin for the name; getPinyin returns it for prefix search, and it stays
        // null until this is called.
        this.pinyin = pinyin;
    }
}
