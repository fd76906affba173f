/*
 * Declares the ActivityScope component for the early-warning detail activity.
 * DaggerEarlywarningInfoComponent implements it by combining EarlywarningInfoModule with objects
 * obtained from AppComponent.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 * @Description: 地震预警详细组件
 *
 */
@ActivityScope
@Component(modules = EarlywarningInfoModule.class, dependencies = AppComponent.class)
public interface EarlywarningInfoComponent {

    void inject(EarlywarningInfoActivity activity);

    @Component.Builder
    interface Builder{
        /**
         * Binding the view as an instance lets the module derive the Context, the Earlywarning
         * record and the type from it.
         */
        @BindsInstance
        Builder view(EarlywarningInfoContract.View view);
        Builder appCompent(AppComponent appCompent);
        EarlywarningInfoComponent build();
    }
}
