/*
 * Declares the injector for FirstAidFragment, using FirstAidModule together with what AppComponent
 * exposes, under activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.FirstAidModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.FirstAidFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = FirstAidModule.class)
public interface FirstAidComponent {
    void inject(FirstAidFragment fragment);

    /**
     * Both the view, bound as an instance, and the AppComponent must be set before build() returns
     * a usable component.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(FirstAidContract.View view);

        Builder appCompent(AppComponent appComponent);

        FirstAidComponent build();
    }
}
