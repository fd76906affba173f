/*
 * Declares the activity-scoped Dagger component for InstructionsListActivity, joining
 * InstructionsListModule with the objects the AppComponent dependency exports.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.InstructionsListModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.InstructionsListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = InstructionsListModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface InstructionsListComponent {
    void inject(InstructionsListActivity activity);
    /**
     * The InstructionsListContract.View handed to view is bound as an instance, and appCompent
     * supplies the AppComponent; Dagger's build requires both to have been set.
     */
    @Component.Builder
    interface  Builder{
        @BindsInstance
        Builder view(InstructionsListContract.View view);
        Builder appCompent(AppComponent appComponent);
        InstructionsListComponent build();
    }
}
