/*
 * Declares the ActivityScope component for the early-warning list activity.
 * DaggerEarlywarningListComponent implements it with EarlywarningListModule and the repository
 * manager from AppComponent.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningListModule;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @Description: 地震预警列表组件
 */
@ActivityScope
@Component(modules = EarlywarningListModule.class, dependencies = AppComponent.class)
public interface EarlywarningListComponent {

    void inject(EarlywarningListActivity activity);

    @Component.Builder
    interface Builder{
        /**
         * The module builds the adapter, layout manager and SelectDialog from this bound view.
         * Both builder methods must run before build.
         */
        @BindsInstance
        Builder view(EarlywarningListContract.View view);

        Builder appCompent(AppComponent appCompent);
        EarlywarningListComponent build();
    }
}
