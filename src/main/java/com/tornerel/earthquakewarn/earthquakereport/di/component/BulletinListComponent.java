/*
 * Declares the activity-scoped injector for the bulletin list screen. A builder takes the list
 * view and the app-wide component, and build then yields a component whose inject fills a
 * BulletinListActivity using bindings from BulletinListModule.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.component;

import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinListModule;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BulletinListModule.class, dependencies = AppComponent.class)
public interface BulletinListComponent {
    void inject(BulletinListActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * The view is bound as an instance, so the module providers that take
         * BulletinListContract.View all receive this same object.
         */
        @BindsInstance
        Builder view(BulletinListContract.View view);

        Builder appCompent(AppComponent appComponent);

        BulletinListComponent build();
    }
}
