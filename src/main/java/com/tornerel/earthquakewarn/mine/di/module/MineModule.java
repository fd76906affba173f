/*
 * Declares the Mine screen's bindings: MineContract.Model is bound to MineModel. The activity, and
 * an RxPermissions built on it, both come from MineContract.View.getActivity(). Unlike the main
 * screen module, the activity is exposed as a plain Activity.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.model.MineModel;
import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MineModule {
    @Binds
    abstract MineContract.Model bindModel(MineModel model);

    @ActivityScope
    @Provides
    static RxPermissions providePermisssion(MineContract.View view) {
        return new RxPermissions(view.getActivity());
    }
   
    @ActivityScope
    @Provides
    static Activity provideActivity(MineContract.View view){
        return view.getActivity();
    }
}
