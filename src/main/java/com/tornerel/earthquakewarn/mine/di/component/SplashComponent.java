/*
 * Dagger component for the splash screen; it lists no modules, so SplashActivity can only receive
 * AppComponent's exposed objects, the bound view, and classes with @Inject constructors.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.mvp.contract.SplashContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SplashActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 启动界面Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface SplashComponent {
    /**
     * Populates the splash activity's injected fields.
     */
    void inject(SplashActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SplashContract.View view);

        SplashComponent build();

        Builder component(AppComponent appComponent);
    }
}
