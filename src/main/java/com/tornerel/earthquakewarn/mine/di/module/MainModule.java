/*
 * Wires the main screen's dependencies: MainContract.Model resolves to MainModel, and both the
 * RxPermissions helper and the FragmentActivity come from the view's getActivity(). Both provided
 * objects carry ActivityScope, so within one component each is built once and reused.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.MainModel;
import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindModel(MainModel model);


    @ActivityScope
    @Provides
    static RxPermissions providePermisssion(MainContract.View view) {
        return new RxPermissions(view.getActivity());
    }
    @ActivityScope
    @Provides
    static FragmentActivity provideActivity(MainContract.View view){
        return view.getActivity();
    }
}
