/*
 * Wraps the application context as a lazily built singleton that reads the version name and sets
 * up the image loader when it is built. Property reads and writes are forwarded to AppConfig. init
 * points ApiHttpClient at the configured server with the path /earthquakeWarn, then gives it a new
 * client and user agent. getAppId creates a random UUID the first time and stores it as a
 * property, so later calls return the same id.
 */
package com.tornerel.earthquakewarn.config;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;
import com.tornerel.earthquakewarn.base.utils.Setting;

import java.net.URL;
import java.util.Properties;
import java.util.UUID;

/**
 * 旧版界面的全局上下文：应用的Context，属性保存在AppConfig中；应用启动时初始化图片加载，init()建立HTTP客户端
 */
public class AppContext extends ContextWrapper {

    /**
     * Rebuilt whenever the application context it wraps is not the current one.
     */
    private static AppContext instance;

    /**
     * 当前版本名
     */
    public String mVersion;

    private AppContext(Context base) {
        super(base);
        // This is an empty string when the package cannot be found, because getPackageInfo falls
        // back.
        mVersion = getPackageInfo().versionName;
        // Runs on every construction, that is on first access and each time getInstance rebuilds
        // the wrapper.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static AppContext getInstance() {
        Context app = AppLifecyclesImpl.getContext().getApplicationContext();
        // Compared by reference, so any different application context object causes a new instance
        // and a new image loader init.
        if (instance == null || instance.getBaseContext() != app) {
            instance = new AppContext(app);
        }
        return instance;
    }

    /**
     * 新建HTTP客户端，接口地址为设置中的服务器下的 /earthquakeWarn（首次请求时由ApiHttpClient调用）
     */
    public void init() {
        try {
            ApiHttpClient.API_URL = new URL(new URL(Setting.getApiServer(this)), "/earthquakeWarn").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiHttpClient.setHttpClient(new AsyncHttpClient());
        ApiHttpClient.setUserAgent(ApiHttpClient.getUserAgent(this));
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback so callers such as the constructor get an empty version name instead of an
            // exception.
            PackageInfo info = new PackageInfo();
            info.versionName = "";
            return info;
        }
    }

    /**
     * 应用的唯一标识，首次取时生成并保存
     */
    public String getAppId() {
        String uniqueID = getProperty(AppConfig.CONF_APP_UNIQUEID);
        // Both null and empty stored values count as missing, so an empty entry is replaced by a
        // new UUID.
        if (uniqueID == null || uniqueID.length() == 0) {
            uniqueID = UUID.randomUUID().toString();
            setProperty(AppConfig.CONF_APP_UNIQUEID, uniqueID);
        }
        return uniqueID;
    }
}
