/*
 * Dagger module that binds NaturalDisasterContract.Model to NaturalDisasterModel and provides the
 * list pieces for its view. These are a LinearLayoutManager built from the view's activity, a
 * NaturalDisasterAdapter and an empty NaturalDisaster list. Each is @ActivityScope, so every
 * consumer in one activity component shares the same instance.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.NaturalDisasterModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class NaturalDisasterModule {

    @Binds
    abstract NaturalDisasterContract.Model bindModel(NaturalDisasterModel model);

    @Provides
    @ActivityScope
    static RecyclerView.LayoutManager provideLayoutManager(NaturalDisasterContract.View view){
        // Needs the view's activity, so injection must happen after the view is attached.
        return new LinearLayoutManager(view.getActivity());
    }
    @ActivityScope
    @Provides
    static NaturalDisasterAdapter provideAdapter(){
        // One adapter per activity; every holder in that activity shares it.
        return new NaturalDisasterAdapter();
    }

    @ActivityScope
    @Provides
    static List<NaturalDisaster> provideDataList(){
        // Starts empty, and because the list is activity-scoped, items added by one holder are
        // seen by every other holder in that activity.
        return new ArrayList<>();
    }
}
