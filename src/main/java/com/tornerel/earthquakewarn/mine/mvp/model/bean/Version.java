/*
 * Holds update details: version code and name, release notes, download address and a force flag.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 版本信息
 */
public class Version {

    private int versionCode;//版本号
    private String versionName;//版本名称
    private String versionMemo;//更新说明
    private String versionUrl;//下载地址
    private int isForce;//是否强制更新 1强制

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionMemo() {
        return versionMemo;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    /**
     * Returns the raw int, and only the value 1 is documented as meaning a forced update.
     */
    public int getIsForce() {
        return isForce;
    }
}
