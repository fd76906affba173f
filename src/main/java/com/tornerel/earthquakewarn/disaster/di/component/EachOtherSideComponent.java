/*
 * Declares the injector for EachOtherSideFragment, combining EachOtherSideModule with
 * AppComponent's exposed bindings under activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.EachOtherSideModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.EachOtherSideFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EachOtherSideModule.class)
public interface EachOtherSideComponent {
    void inject(EachOtherSideFragment fragment);

    /**
     * Takes the view as a bound instance for the module's providers and the AppComponent as the
     * dependency. Both are required before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(EachOtherSideContract.View view);

        Builder appCompent(AppComponent appComponent);

        EachOtherSideComponent build();
    }
}
