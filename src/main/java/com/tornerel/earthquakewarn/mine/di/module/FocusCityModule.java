/*
 * Dagger module for the followed-cities screen: binds FocusCityModel as the model and supplies an
 * RxPermissions helper and the view's Activity, each once per component.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tornerel.earthquakewarn.mine.mvp.model.FocusCityModel;
import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * 关注城市模块
 */

@Module
public abstract class FocusCityModule {

    @Binds
    abstract FocusCityContract.Model bindModel(FocusCityModel model);

    @ActivityScope
    @Provides
    static RxPermissions providePermisssion(FocusCityContract.View view) {
        // The view's activity must be a FragmentActivity, or this cast throws ClassCastException.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    @ActivityScope
    @Provides
    static Activity provideActivity(FocusCityContract.View view) {
        return view.getActivity();
    }
}
