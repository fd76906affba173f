/*
 * Dagger module for the earthquake-scope screen: binds EqScopeModel as its model and gives the
 * view's activity as an Activity.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.EqScopeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * 地震波动范围的module
 */

@Module
public abstract class EqScopeModule {

    @Binds
    abstract EqScopeContract.Model bindModel(EqScopeModel model);


    /**
     * Scoped, so the view is asked for its activity once per component.
     */
    @ActivityScope
    @Provides
    static Activity provideActivity(EqScopeContract.View view) {
        return view.getActivity();
    }
}
