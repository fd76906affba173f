/*
 * Dagger module that aliases DisasterInfoContract.Model to DisasterInfoModel and builds the list
 * pieces from the injected view: a linear layout manager, an adapter and an empty backing list. It
 * also supplies an EachOtherSideModel tied to the app's repository manager, and the EachOther
 * record carried by the launching intent. Each @ActivityScope provider yields one shared instance
 * per activity component.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterInfoModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.utils.ArmsUtils;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class DisasterInfoModule {

    @Binds
    abstract DisasterInfoContract.Model bindModel(DisasterInfoModel model);

    @Provides
    @ActivityScope
    static RecyclerView.LayoutManager provideLayoutManager(DisasterInfoContract.View view){
        // Built from the view's context, while the other modules here use the view's activity.
        return new LinearLayoutManager(view.getContext());
    }

    @ActivityScope
    @Provides
    static DisasterInfoAdapter provideAdapter(){
        return new DisasterInfoAdapter();
    }

    @ActivityScope
    @Provides
    static List<DisasterInfo> provideDataList(){
        // Starts empty, and because it is activity-scoped, every holder of this list in the same
        // activity sees the same ArrayList and its later contents.
        return new ArrayList<>();
    }

    @Provides
    @ActivityScope
    static EachOtherSideModel provideEachOtherSideModel(DisasterInfoContract.View view) {
        // Reaches the application-wide component through the view's context and hands its
        // repository manager to the model.
        return new EachOtherSideModel(ArmsUtils.obtainAppComponentFromContext(view.getContext()).repositoryManager());
    }

    @Provides
    @ActivityScope
    static EachOther provideEachOther(DisasterInfoContract.View view) {
        // Reads the Serializable extra stored under "info". If it is absent this returns null, and
        // the factory's null check then throws. Any other stored type fails the cast.
        return (EachOther) view.getActivity().getIntent().getSerializableExtra("info");
    }

}
