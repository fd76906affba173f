/*
 * Dagger module that binds the EachOtherSideContract model to EachOtherSideModel. It builds the
 * screen's list pieces: a LinearLayoutManager from the view's activity, an EachOtherAdapter and an
 * empty EachOther list, each scoped to one instance per activity component.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class EachOtherSideModule {

    @Binds
    abstract EachOtherSideContract.Model bindModel(EachOtherSideModel model);

    @Provides
    @ActivityScope
    static RecyclerView.LayoutManager provideLayoutManager(EachOtherSideContract.View view){
        // Uses getActivity() as the context, so the view must already be attached to an activity
        // when this is injected.
        return new LinearLayoutManager(view.getActivity());
    }
    @ActivityScope
    @Provides
    static EachOtherAdapter provideAdapter(){
        return new EachOtherAdapter();
    }

    @ActivityScope
    @Provides
    static List<EachOther> provideDataList(){
        // Shared, initially empty list, so every injector in the same activity sees one ArrayList.
        return new ArrayList<>();
    }



}
