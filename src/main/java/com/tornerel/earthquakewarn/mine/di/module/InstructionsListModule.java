/*
 * Dagger module for the instructions list screen: binds InstructionsListModel as the model and
 * supplies the view's Activity, a vertical list layout manager, the adapter and an empty backing
 * list, each once per activity-scoped component.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.InstructionsListModel;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class InstructionsListModule {

    @Binds
    abstract InstructionsListContract.Model bindModel(InstructionsListModel model);

    @ActivityScope
    @Provides
    static Activity provideActivity(InstructionsListContract.View view) {
        return view.getActivity();
    }

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(InstructionsListContract.View view) {
        // Built from the view's activity, so the view must return a live activity the first time
        // the graph requests the layout manager.
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static InstructionsListAdapter provideAdapter() {
        return new InstructionsListAdapter();
    }

    @ActivityScope
    @Provides
    static List<Instructions> provideDataList() {
        // Starts empty; every injection point in one component that asks for List<Instructions>
        // shares this instance, so additions by one are visible to the rest.
        return new ArrayList<>();
    }
}
