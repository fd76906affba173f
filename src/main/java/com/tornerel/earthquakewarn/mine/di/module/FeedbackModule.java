/*
 * Dagger module for the feedback screen: binds FeedbackModel and adds a permission helper and a
 * DisasterReportedModel, both built from the injected view, one per activity.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tornerel.earthquakewarn.mine.mvp.model.FeedbackModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * 意见反馈模块
 */

@Module
public abstract class FeedbackModule {

    @Binds
    abstract FeedbackContract.Model bindModel(FeedbackModel model);


    @ActivityScope
    @Provides
    static RxPermissions providePermisssion(FeedbackContract.View view) {
        // The cast requires the view's activity to be a FragmentActivity; any other Activity
        // throws ClassCastException.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    @ActivityScope
    @Provides
    static DisasterReportedModel provideReportModel(FeedbackContract.View view) {

        // The repository manager comes from the app component reached through the view's context.
        return new DisasterReportedModel(ArmsUtils.obtainAppComponentFromContext(view.getContext()).repositoryManager());
    }
}
