/*
 * Dagger module for the complaint screen: binds ComplainModel as the model and supplies the list's
 * grid layout manager, adapter and backing list, each made once per activity-scoped component.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.ComplainModel;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见投诉Module
 */

@Module
public abstract class ComplainModule {

    @Binds
    abstract ComplainContract.Model bindModel(ComplainModel model);

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(ComplainContract.View view) {
        //两列展示
        return new GridLayoutManager(view.getActivity(), 2);
    }

    @ActivityScope
    @Provides
    static ComplainAdapter provideAdapter() {
        return new ComplainAdapter();
    }

    /**
     * A fresh empty list; within one component every injection point asking for List<Complain>
     * gets this same instance, so items added through one are seen by all.
     */
    @ActivityScope
    @Provides
    static List<Complain> provideDataList() {
        return new ArrayList<>();
    }
}
