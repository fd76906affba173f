// Stand-in for MVPArms' AppLifecycles (com.jess.arms.base.delegate): the app's own code that runs with
// the Application's lifecycle; a ConfigModule adds it in injectAppLifecycle.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    /**
     * Runs after the AppComponent is built.
     */
    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
