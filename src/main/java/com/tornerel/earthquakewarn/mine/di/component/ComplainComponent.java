/*
 * Declares the activity-scoped injector for ComplainActivity, taking shared objects from
 * AppComponent and screen objects from ComplainModule.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.ComplainModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ComplainModule.class)
public interface ComplainComponent {
    void inject(ComplainActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound view is available to any provider in this graph that requests
         * ComplainContract.View.
         */
        @BindsInstance
        Builder view(ComplainContract.View view);

        Builder appCompent(AppComponent appComponent);

        ComplainComponent build();
    }
}
