/*
 * Declares the activity-scoped injector for the bulletin detail screen. A builder takes the
 * screen's view and the app-wide component, and build then yields a component whose inject fills a
 * BulletinInfoActivity using bindings from BulletinInfoModule.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.component;

import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinInfoModule;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BulletinInfoModule.class, dependencies = AppComponent.class)
public interface BulletinInfoComponent {
    void inject(BulletinInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance, so anything in this component that asks for
         * BulletinInfoContract.View receives this exact object.
         */
        @BindsInstance
        Builder view(BulletinInfoContract.View view);

        Builder appCompent(AppComponent appComponent);

        BulletinInfoComponent build();
    }
}
