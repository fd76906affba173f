// Stand-in for MVPArms' ConfigModule (com.jess.arms.integration): the app's configuration. The manifest
// names each implementation in a <meta-data android:name="<class>" android:value="ConfigModule"/> of
// <application>; it needs a public no-argument constructor.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

public interface ConfigModule {

    /**
     * Sets the options (base URL, ResponseErrorListener) in the Application's onCreate, before the
     * AppComponent is built.
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /**
     * Adds the app's AppLifecycles; runs from the Application's attachBaseContext.
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    /**
     * Adds callbacks that are registered for every activity; runs from the Application's
     * attachBaseContext.
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);
}
