/*
 * Dagger component for PhotoPreviewActivity in activity scope, depending on AppComponent. Its
 * builder binds the contract's view so the presenter can receive it, and needs the AppComponent
 * before build.
 */
package com.tornerel.earthquakewarn.common.di.component;

import com.tornerel.earthquakewarn.common.mvp.contract.PhotoPreviewContract;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface PhotoPreviewComponent {
    void inject(PhotoPreviewActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the passed view itself available for injection, with no module.
         */
        @BindsInstance
        Builder view(PhotoPreviewContract.View view);

        Builder appCompent(AppComponent appComponent);

        PhotoPreviewComponent build();
    }
}
