/*
 * Plugs the app into the framework's configuration hooks. applyOptions supplies the API base URL
 * and a network error listener, injectAppLifecycle registers AppLifecyclesImpl, and
 * injectActivityLifecycle registers ToolbarLifecycle for every activity. The framework invokes
 * these hooks; nothing here calls them directly.
 */
package com.tornerel.earthquakewarn.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;

import java.util.List;

import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * 全局配置：接口地址、网络错误处理、应用和界面生命周期
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * The base URL comes from Setting.getApiServer, so the server stored in settings is used.
     * Failed requests are only written as a warning log with the throwable, and the user sees no
     * message.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        //接口地址在首次请求时读取设置
        builder.baseurl(() -> HttpUrl.parse(Setting.getApiServer(context)))
                .responseErrorListener((ctx, t) -> Timber.w(t, "网络请求失败"));
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ToolbarLifecycle());
    }

    /**
     * 标题栏：未设置标题时显示界面标题，返回键关闭界面
     */
    private static class ToolbarLifecycle implements Application.ActivityLifecycleCallbacks {

        /**
         * Runs on every start, not only on creation. findViewById returns null when the layout has
         * no such view, and the instanceof and null checks then skip that view.
         */
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            View title = activity.findViewById(R.id.toolbar_title);
            // A title the activity already set is kept; only an empty title view receives
            // activity.getTitle().
            if (title instanceof TextView && ((TextView) title).length() == 0) {
                ((TextView) title).setText(activity.getTitle());
            }
            View back = activity.findViewById(R.id.toolbar_back);
            // An activity that installed its own back handler keeps it; only a back view with no
            // listener is wired to onBackPressed.
            if (back != null && !back.hasOnClickListeners()) {
                back.setOnClickListener(v -> activity.onBackPressed());
            }
        }

        /**
         * The remaining callbacks exist only to satisfy the interface and do nothing.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
