/*
 * Dagger component for the emergency-drill list screen: objects come from AppComponent and
 * SimulationDrillingListModule, and activity-scoped ones live as long as this component.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.SimulationDrillingListModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 应急演练Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = SimulationDrillingListModule.class)
public interface SimulationDrillingListComponent {
    /**
     * Writes the graph's objects into the activity's injected fields.
     */
    void inject(SimulationDrillingListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here is what module methods receive as
         * SimulationDrillingListContract.View.
         */
        @BindsInstance
        Builder view(SimulationDrillingListContract.View view);

        SimulationDrillingListComponent build();

        Builder appCompent(AppComponent appComponent);
    }
}
