/*
 * Dagger component for the no-disturb settings screen, joining AppComponent's exposed objects with
 * NoDisturbModule's bindings under activity scope.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.NoDisturbModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.NoDisturbActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 免打扰设置Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = NoDisturbModule.class)
public interface NoDisturbComponent {
    void inject(NoDisturbActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both the view and appCompent must be set before build(); Dagger's build() throws
         * IllegalStateException when a required input was never supplied.
         */
        @BindsInstance
        Builder view(NoDisturbContract.View view);

        NoDisturbComponent build();

        Builder appCompent(AppComponent appComponent);
    }
}
