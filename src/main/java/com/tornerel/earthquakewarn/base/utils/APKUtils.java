/*
 * Reads the version name and code from the app's own package info and reports the OS type and
 * release. A single lazily created instance holds the application context.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import timber.log.Timber;

/**
 * 应用版本和系统信息
 */
public class APKUtils {

    private static APKUtils instance;
    private final Context mContext;

    private APKUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy singleton guarded by synchronized. The first caller's context is kept, converted to its
     * application context, and any context passed later is ignored.
     */
    public static synchronized APKUtils getInstance(Context context) {
        if (instance == null) {
            instance = new APKUtils(context);
        }
        return instance;
    }

    /**
     * Returns null when the package lookup throws; the getters below turn that into "" and 0.
     */
    private PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * 版本名称
     */
    public String getApkVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing versionName also yields "", so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    public int getApkVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 系统类型
     */
    public String getSystem() {
        return "android";
    }

    /**
     * 系统版本号
     */
    public String getVersionNumber() {
        return Build.VERSION.RELEASE;
    }
}
