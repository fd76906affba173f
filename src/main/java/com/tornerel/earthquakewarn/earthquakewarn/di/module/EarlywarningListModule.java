/*
 * Supplies the early-warning list activity's pieces. It binds the contract's Model to
 * EarlywarningListModel and builds a LinearLayoutManager, an EarlywarnAdapter, an empty
 * Earlywarning list and a SelectDialog, taking the View where one is needed. Every provider is
 * activity-scoped, so one activity component shares a single list, adapter and dialog.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningListModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class EarlywarningListModule {

    @Binds
    abstract EarlywarningListContract.Model bindModel(EarlywarningListModel model);

    /**
     * Built on the View's Activity, while the adapter and dialog use the View's Context. With no
     * orientation given, LinearLayoutManager lays items out vertically.
     */
    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(EarlywarningListContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static EarlywarnAdapter provideAdapter(EarlywarningListContract.View view) {
        return new EarlywarnAdapter(view.getContext());
    }

    /**
     * Starts empty and mutable. Because it is scoped, the same list instance reaches every
     * injection point in the component.
     */
    @ActivityScope
    @Provides
    static List<Earlywarning> provideDataList() {
        return new ArrayList<>();
    }

    /**
     * Returns a SelectDialog built on the View's Context.
     */
    @ActivityScope
    @Provides
    static SelectDialog providePopupWindow(EarlywarningListContract.View view) {
        return new SelectDialog(view.getContext());
    }

}
