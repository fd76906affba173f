/*
 * Assembles the simulation drilling list screen. The contract's Model is bound to
 * SimulationDrillingListModel, and the view's activity feeds both an RxPermissions instance and a
 * vertical LinearLayoutManager. The data list starts as an empty ArrayList, and SimulationAdapter
 * is built with no arguments. All four provided objects carry ActivityScope, so within one
 * component every injection point shares the same list and adapter.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.SimulationDrillingListModel;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class SimulationDrillingListModule {
    @Binds
    abstract SimulationDrillingListContract.Model bindModel(SimulationDrillingListModel model);

    @ActivityScope
    @Provides
    static RxPermissions providePermisssion(SimulationDrillingListContract.View view) {
        // The cast selects the FragmentActivity constructor of RxPermissions; an activity of any
        // other type throws ClassCastException here.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(SimulationDrillingListContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static List<Simulation> provideDataList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static SimulationAdapter provideAdapter(){
        return new SimulationAdapter();
    }
}
