/*
 * Declares an activity-scoped injector for BulletinScopeActivity that combines BulletinScopeModule
 * with what AppComponent exports; its builder must receive both the view and the AppComponent
 * before build().
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.BulletinScopeModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BulletinScopeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BulletinScopeModule.class)
public interface BulletinScopeComponent {
    void inject(BulletinScopeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view instance lets module and presenter providers in this graph receive it
         * directly.
         */
        @BindsInstance
        Builder view(BulletinScopeContract.View view);

        Builder appCompent(AppComponent appComponent);

        BulletinScopeComponent build();
    }
}
