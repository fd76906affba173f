/*
 * Dagger module that binds DisasterReportedModel to its contract and supplies an activity-scoped
 * RxPermissions built from the view's hosting activity.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class DisasterReportedModule {

    @Binds
    abstract DisasterReportedContract.Model bindModel(DisasterReportedModel model);

    @Provides
    @ActivityScope
    static RxPermissions providePermisssion(DisasterReportedContract.View view){
        // Casts the activity to FragmentActivity before building RxPermissions, so a view whose
        // activity is not a FragmentActivity fails with a ClassCastException here.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

}
