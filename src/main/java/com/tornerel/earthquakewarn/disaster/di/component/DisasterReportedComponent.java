/*
 * Declares the injector for DisasterReportedActivity, drawing on DisasterReportedModule and
 * AppComponent's exposed bindings, within activity scope.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterReportedModule;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DisasterReportedModule.class)
public interface DisasterReportedComponent {
    void inject(DisasterReportedActivity activity);

    /**
     * Requires the view, bound as an instance for the module, and the AppComponent dependency
     * before build() can create the component.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DisasterReportedContract.View view);

        Builder appCompent(AppComponent appComponent);

        DisasterReportedComponent build();
    }
}
