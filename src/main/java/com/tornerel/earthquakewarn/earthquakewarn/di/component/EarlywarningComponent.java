/*
 * Declares the ActivityScope Dagger component for the early-warning activity, which
 * DaggerEarlywarningComponent implements. Its Builder needs both the view and AppComponent before
 * build.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningModule;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @Description: 地震预警组件
 */
@ActivityScope
@Component(modules = EarlywarningModule.class, dependencies = AppComponent.class)
public interface EarlywarningComponent {

    void inject(EarlywarningActivity activity);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(EarlywarningContract.View view);

        /**
         * Must be called before build; without it, build in DaggerEarlywarningComponent throws an
         * IllegalStateException.
         */
        Builder appCompent(AppComponent appCompent);

        EarlywarningComponent build();
    }
}
