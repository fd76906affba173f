/*
 * Declares the injector for DisasterEachOtherActivity, drawing bindings from
 * DisasterEachOtherModule and from those exposed by AppComponent, within activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterEachOtherModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEachOtherActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterEachOtherModule.class)
public interface DisasterEachOtherComponent {
    void inject(DisasterEachOtherActivity activity);

    /**
     * Both view and appCompent must be called before build(). The view is bound as an instance, so
     * module providers can request DisasterEachOtherContract.View directly.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterEachOtherContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterEachOtherComponent build();
    }
}
