package com.tornerel.earthquakewarn.base.utils;

/**
 * 放置跟web界面相关的地址信息
 */
public interface WebUrl {


    /**
     * 应急科普
     */
    String firstAidDetailList = "http://service.example/earthquake-app/api/firstAidKnowledge/firstAidDetailList.json?";
    /**
     * 方案详情
     */
    String InstructionsDetail = "http://service.example/earthquake-app/api/instruction/gotoInstructionsDetail.json?id=";

    /**
     * 灾情上报
     */
    String DISASTER_REPORTED = "http://service.example/earthquake-app/api/dangerRepor/disasterShare?id=";

    /**
     * 灾情预警详情
     */
    String disasterWarningDetail = "http://service.example/earthquake-app/api/newMsg/disasterWarningDetail.json?id=";

    /**
     * 地震预警详情
     */
    String EARLYWARN_INFO = "http://service.example/earthquake-app/api/bulletin/bulletinDetail.json?type=0&id=";

    /**
     * 会商详情
     */
    String BULLETIN_INFO = "http://service.example/earthquake-app/api/bulletin/bulletinDetail.json?type=1&id=";

    /**
     * 会商列表
     */
    String shareList = "http://service.example/earthquake-app/api/bulletin/shareList.json?";

    /**
     * 避难所
     */
    String toShelter = "http://service.example/earthquake-app/api/appRefugePlace/toShelter.json?";

    /**
     * 天气
     */
    String weather = "http://service.example/earthquake-app/html/weather/weather.html?";
    /**
     * 异常上报
     */
    String  Exceptions = "http://service.example/earthquake-app/api/exceptions/gotoExceptions";
    /**
     * 是app跳转h5的地址标识
     */
    String isApp = "&isAPP=true";

}
