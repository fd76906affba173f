/*
 * Declares the activity-scoped Dagger component that injects FocusCityActivity, using
 * FocusCityModule and the objects exported by AppComponent.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.FocusCityModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FocusCityActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = FocusCityModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface FocusCityComponent {
    void inject(FocusCityActivity activity);
    /**
     * view binds the given FocusCityContract.View as an instance, and appCompent passes in the
     * AppComponent dependency; build fails unless both were called first.
     */
    @Component.Builder
    interface  Builder{
        @BindsInstance
        Builder view(FocusCityContract.View view);
        Builder appCompent(AppComponent appComponent);
        FocusCityComponent build();
    }
}
