/*
 * Declares the activity-scoped Dagger component for FeedbackActivity, built from FeedbackModule
 * plus what the AppComponent dependency exports.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.FeedbackModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FeedbackActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = FeedbackModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface FeedbackComponent {
    void inject(FeedbackActivity activity);
    /**
     * The FeedbackContract.View passed to view is bound directly into the graph, and appCompent
     * provides AppComponent; both must be called before build.
     */
    @Component.Builder
    interface  Builder{
        @BindsInstance
        Builder view(FeedbackContract.View view);
        Builder appCompent(AppComponent appComponent);
        FeedbackComponent build();
    }
}
