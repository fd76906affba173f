/*
 * Dagger module that binds FirstAidContract.Model to FirstAidModel. It builds the list pieces for
 * its view, each one per activity: a LinearLayoutManager from the view's activity, a
 * FirstAidAdapter and an empty List of String.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.FirstAidModel;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class FirstAidModule {

    @Binds
    abstract FirstAidContract.Model bindModel(FirstAidModel model);

    @Provides
    @ActivityScope
    static RecyclerView.LayoutManager provideLayoutManager(FirstAidContract.View view){
        // Takes the activity as context, so the view must be attached when this is provided.
        return new LinearLayoutManager(view.getActivity());
    }
    @ActivityScope
    @Provides
    static FirstAidAdapter provideAdapter(){
        return new FirstAidAdapter();
    }

    @ActivityScope
    @Provides
    static List<String> provideDataList(){
        // Empty String list shared by every injector in the same activity.
        return new ArrayList<>();
    }

}
