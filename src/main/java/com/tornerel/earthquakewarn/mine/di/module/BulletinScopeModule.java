/*
 * Dagger module for the bulletin-scope screen: binds BulletinScopeModel as the screen's model and
 * exposes the view's activity as an activity-scoped Activity.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.BulletinScopeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class BulletinScopeModule {

    @Binds
    abstract BulletinScopeContract.Model bindModel(BulletinScopeModel model);

    /**
     * Scoped, so one Activity per component.
     */
    @ActivityScope
    @Provides
    static Activity provideActivity(BulletinScopeContract.View view) {
        return view.getActivity();
    }
}
