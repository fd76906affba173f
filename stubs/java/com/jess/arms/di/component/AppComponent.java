// Stand-in for MVPArms' AppComponent (com.jess.arms.di.component): the app-wide objects that the screens'
// Dagger components depend on. AppDelegate builds the one instance.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    /**
     * Hands out the Retrofit services and the cache services.
     */
    IRepositoryManager repositoryManager();

    /**
     * Hands errors to the ResponseErrorListener set in GlobalConfigModule.
     */
    RxErrorHandler rxErrorHandler();

    Gson gson();
}
