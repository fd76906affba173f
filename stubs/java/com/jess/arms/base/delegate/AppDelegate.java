// Stand-in for MVPArms' AppDelegate (com.jess.arms.base.delegate): does the Application's framework work.
// It reads the ConfigModules named in the manifest, builds the AppComponent from their options (one
// Retrofit over OkHttp with Gson and RxJava2, the RxErrorHandler, the cache) and runs the
// AppLifecycles and Activity callbacks they add.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.ManifestParser;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppDelegate implements App, AppLifecycles {
    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private Application mApplication;
    private AppComponent mAppComponent;

    public AppDelegate(@NonNull Context context) {
        mModules = new ManifestParser(context).parse();
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        mApplication = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
        }
        GlobalConfigModule config = builder.build();

        Gson gson = new Gson();
        RepositoryManager repositoryManager = new RepositoryManager(application, config, gson);
        RxErrorHandler rxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        // Built by hand from only these four objects, whereas MVPArms' AppDelegate builds the
        // AppComponent through Dagger and then injects itself with it.
        mAppComponent = new Component(application, repositoryManager, rxErrorHandler, gson);

        AppManager.getAppManager().init(application);
        // AppManager is registered as the callbacks itself and records activities directly,
        // whereas in MVPArms a separate ActivityLifecycle callback class is registered and adds
        // the activities to AppManager.
        application.registerActivityLifecycleCallbacks(AppManager.getAppManager());
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        application.unregisterActivityLifecycleCallbacks(AppManager.getAppManager());
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        mAppComponent = null;
        mApplication = null;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        Preconditions.checkNotNull(mAppComponent, "%s is built in the Application's onCreate",
                AppComponent.class.getName());
        return mAppComponent;
    }

    /**
     * The app-wide objects, built once in onCreate.
     */
    private static final class Component implements AppComponent {
        private final Application application;
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final Gson gson;

        Component(Application application, IRepositoryManager repositoryManager,
                  RxErrorHandler rxErrorHandler, Gson gson) {
            this.application = application;
            this.repositoryManager = repositoryManager;
            this.rxErrorHandler = rxErrorHandler;
            this.gson = gson;
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public Gson gson() {
            return gson;
        }
    }
}
