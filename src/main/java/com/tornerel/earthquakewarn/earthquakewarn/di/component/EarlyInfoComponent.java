/*
 * Declares the Dagger component for the early-warning info fragment. It is scoped with
 * FragmentScope, depends on AppComponent for shared objects, and takes the rest from
 * EarlyInfoModule.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlyInfoModule;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment.EarlyInfoFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @Description: 预警信息组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = {EarlyInfoModule.class})
public interface EarlyInfoComponent {
    void inject(EarlyInfoFragment fragment);

    @Component.Builder
    interface Builder{
        /**
         * Binding the view as an instance lets EarlyInfoModule provider methods take
         * EarlyInfoContract.View as a parameter.
         */
        @BindsInstance
        Builder view(EarlyInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        EarlyInfoComponent build();
    }
}
