/*
 * Keeps key/value settings in a Java Properties file named "config" inside the app's private
 * "config" directory. Each read loads the whole file again. Each write reads it, changes the
 * in-memory copy and rewrites the whole file, so there is no cache to keep in step. One instance
 * is kept, bound to the Context from the first getAppConfig call.
 */
package com.tornerel.earthquakewarn.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 *  配置文件读写类<br/>
 */
public class AppConfig {

    private final static String APP_CONFIG = "config";

    public final static String CONF_APP_UNIQUEID = "APP_UNIQUEID";

    public final static String CONF_BAIDU_CHANNELID = "CONF_BAIDU_CHANNELID";

    private Context mContext;

    private static AppConfig appConfig;

    /**
     * The context from the first call is kept from then on, and contexts passed to later calls are
     * ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    /**
     * Returns null when the key is absent, including when the file has not been written yet.
     */
    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * Any read error, such as a missing file on first run, is swallowed and yields an empty
     * Properties, so callers never see an exception from reading.
     */
    public Properties get() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            // 读取app_config目录下的config
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + APP_CONFIG);

            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Unlike reads, write failures are rethrown as IllegalStateException.
     */
    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            // 把config建在（自定义）app_config的目录下
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public void set(Properties ps) {
        Properties props = get();
        // Merges the entries: keys in ps overwrite stored keys with the same name, and all other
        // stored keys are kept.
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * Removes any number of keys in one read-and-rewrite pass; keys that are absent are ignored,
     * and with no keys the file is still rewritten unchanged.
     */
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }

}
