/*
 * Declares the injector for DisasterPreventionActivity, merging DisasterPreventionModule with the
 * bindings AppComponent exposes, under activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterPreventionModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterPreventionActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterPreventionModule.class)
public interface DisasterPreventionComponent {
    void inject(DisasterPreventionActivity activity);

    /**
     * The view becomes injectable as DisasterPreventionContract.View for the module's providers.
     * The AppComponent passed to appCompent supplies the shared services, and both are needed
     * before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterPreventionContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterPreventionComponent build();
    }
}
