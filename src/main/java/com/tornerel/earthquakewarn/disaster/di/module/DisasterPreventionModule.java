/*
 * Dagger module whose one @Binds method supplies DisasterPreventionModel wherever
 * DisasterPreventionContract.Model is injected.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterPreventionModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DisasterPreventionModule {

    @Binds
    abstract DisasterPreventionContract.Model bindModel(DisasterPreventionModel model);

}
