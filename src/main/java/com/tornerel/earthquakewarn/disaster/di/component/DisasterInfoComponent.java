/*
 * Declares the injector for DisasterInfoActivity, using DisasterInfoModule plus AppComponent's
 * exposed bindings, with activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterInfoModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterInfoModule.class)
public interface DisasterInfoComponent {
    void inject(DisasterInfoActivity activity);

    /**
     * Takes the view as a bound instance and the AppComponent as the dependency. Both must be
     * given before build() produces the component.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterInfoContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterInfoComponent build();
    }
}
