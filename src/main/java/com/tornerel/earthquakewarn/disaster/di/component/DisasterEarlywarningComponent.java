/*
 * Declares the injector for DisasterEarlywarningActivity, combining DisasterEarlywarningModule
 * with what AppComponent exposes, under activity scope, so scoped bindings live as long as one
 * component instance.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterEarlywarningModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEarlywarningContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterEarlywarningModule.class)
public interface DisasterEarlywarningComponent {
    void inject(DisasterEarlywarningActivity activity);

    /**
     * The view given here is bound as an instance for the module to consume. The AppComponent
     * supplies the shared dependencies, and both are required before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterEarlywarningContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterEarlywarningComponent build();
    }
}
