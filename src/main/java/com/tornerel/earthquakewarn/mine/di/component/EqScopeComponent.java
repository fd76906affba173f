/*
 * Declares the activity-scoped Dagger component that injects EqScopeActivity, combining
 * EqScopeModule with the objects AppComponent exports.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.EqScopeModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.EqScopeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = EqScopeModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface EqScopeComponent {
    void inject(EqScopeActivity activity);
    /**
     * view binds the screen's EqScopeContract.View as an instance, and appCompent supplies the
     * AppComponent dependency; Dagger's build rejects a builder where either was skipped.
     */
    @Component.Builder
    interface  Builder{
        @BindsInstance
        Builder view(EqScopeContract.View view);
        Builder appCompent(AppComponent appComponent);
        EqScopeComponent build();
    }
}
