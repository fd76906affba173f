/*
 * Declares the injector for NaturalDisasterFragment, joining NaturalDisasterModule with
 * AppComponent's bindings under activity scope; DaggerNaturalDisasterComponent implements it.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.NaturalDisasterModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.NaturalDisasterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = NaturalDisasterModule.class)
public interface NaturalDisasterComponent {
    void inject(NaturalDisasterFragment fragment);

    /**
     * In that implementation, both setters reject null straight away, and build() throws
     * IllegalStateException naming whichever of the two values was never set.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NaturalDisasterContract.View view);

        Builder appCompent(AppComponent appComponent);

        NaturalDisasterComponent build();
    }
}
