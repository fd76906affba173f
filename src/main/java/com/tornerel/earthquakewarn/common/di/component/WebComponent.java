/*
 * Dagger component for WebActivity in activity scope, depending on AppComponent. Its builder binds
 * the WebContract view for presenter construction.
 */
package com.tornerel.earthquakewarn.common.di.component;

import com.tornerel.earthquakewarn.common.mvp.contract.WebContract;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface WebComponent {
    void inject(WebActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(WebContract.View view);

        Builder appCompent(AppComponent appComponent);

        WebComponent build();
    }
}
