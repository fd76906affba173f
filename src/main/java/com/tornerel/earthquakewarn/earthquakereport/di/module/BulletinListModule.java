/*
 * Declares the bindings for the bulletin list screen. Each activity-scoped provider builds its
 * object from the view: a linear layout manager from the view's activity, and the adapter and
 * selection dialog from its context. The module also offers an empty bulletin list and binds
 * BulletinListModel to the contract's Model type.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.BulletinListModel;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public abstract class BulletinListModule {

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(BulletinListContract.View view) {
        // A LinearLayoutManager built from just a context lays items out vertically.
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static BulletinListAdapter provideAdapter(BulletinListContract.View view) {
        return new BulletinListAdapter(view.getContext());
    }

    @ActivityScope
    @Provides
    static List<Bulletin> provideDataList() {
        // Returns a new, empty, mutable list on each call of this method.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static SelectDialog providePopupWindow(BulletinListContract.View view) {
        return new SelectDialog(view.getContext());
    }

    @Binds
    abstract BulletinListContract.Model bindModel(BulletinListModel model);
}
