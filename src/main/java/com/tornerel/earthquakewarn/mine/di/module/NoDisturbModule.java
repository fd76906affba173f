/*
 * Binds NoDisturbContract.Model to NoDisturbModel and exposes the NoDisturb screen's Activity. The
 * Activity is taken from NoDisturbContract.View.getActivity() and kept once per ActivityScope
 * component.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.tornerel.earthquakewarn.mine.mvp.model.NoDisturbModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class NoDisturbModule {

    @Binds
    abstract NoDisturbContract.Model bindModel(NoDisturbModel model);


    @ActivityScope
    @Provides
    static Activity provideActivity(NoDisturbContract.View view) {
        return view.getActivity();
    }


}
