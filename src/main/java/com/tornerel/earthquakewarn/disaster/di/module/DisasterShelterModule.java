/*
 * Dagger module whose one @Binds method supplies DisasterShelterModel wherever
 * DisasterShelterContract.Model is injected.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterShelterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DisasterShelterModule {

    @Binds
    abstract DisasterShelterContract.Model bindModel(DisasterShelterModel model);

}
