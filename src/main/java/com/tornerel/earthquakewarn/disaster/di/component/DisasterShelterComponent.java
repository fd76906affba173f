/*
 * Declares the injector for DisasterShelterFragment, which sits in activity scope even though its
 * target is a fragment, and combines DisasterShelterModule with AppComponent's bindings.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterShelterModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.DisasterShelterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterShelterModule.class)
public interface DisasterShelterComponent {
    void inject(DisasterShelterFragment fragment);

    /**
     * The view is bound as an instance so the module can use it. Both it and the AppComponent have
     * to be supplied before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterShelterContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterShelterComponent build();
    }
}
