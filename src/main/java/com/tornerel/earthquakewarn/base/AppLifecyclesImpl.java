/*
 * Stores the process-wide Context that other code reads through getContext. When the app is
 * created it also sets up logging, the warning sound player, push, and the older UI's global
 * context. attachBaseContext runs before onCreate, so the static first holds the base context and
 * then the Application.
 */
package com.tornerel.earthquakewarn.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.tornerel.earthquakewarn.base.utils.warn.SoundManager;
import com.tornerel.earthquakewarn.config.AppContext;

import cn.jpush.android.api.JPushInterface;
import timber.log.Timber;

/**
 * 应用生命周期：保存全局Context，初始化日志、预警声音和推送
 */
public class AppLifecyclesImpl implements AppLifecycles {

    /**
     * Static so that helpers without a Context, such as FileUtils.getDownloadPath, can reach it.
     * It stays null until attachBaseContext runs.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        mContext = base;
    }

    @Override
    public void onCreate(@NonNull Application application) {
        mContext = application;
        // A debug tree is planted only when no tree exists yet, so a repeated onCreate does not
        // double every log line.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        //预警倒计时和提示音
        SoundManager.init(application);
        //极光推送
        JPushInterface.init(application);
        //旧版界面（ui/）的全局上下文：图片加载
        AppContext.getInstance();
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
