/*
 * Wraps one group of cities; getList returns the stored list itself, or null if none was set, as
 * there is no setter.
 */
package com.tornerel.earthquakewarn.common.mvp.model.bean;

import java.util.List;

/**
 * 城市分组（assets/citys.json 数组的一项），list为该组的城市
 */
public class CityBean {

    private List<CityEntity> list;//城市列表

    public List<CityEntity> getList() {
        return list;
    }
}
