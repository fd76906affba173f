/*
 * Dagger component for the personal-centre screen: it takes app-wide objects from AppComponent,
 * adds MineModule's bindings, and keeps activity-scoped objects once per built component.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.MineModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 个人中心
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = MineModule.class)
public interface MineComponent {
    /**
     * Fills the given activity's injected fields from this graph.
     */
    void inject(MineActivity mineActivity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view lets module methods ask for MineContract.View.
         */
        @BindsInstance
        Builder view(MineContract.View view);

        MineComponent build();

        Builder component(AppComponent component);
    }
}
