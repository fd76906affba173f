/*
 * Dagger module whose single @Binds method makes DisasterEachOtherModel the object supplied
 * wherever a DisasterEachOtherContract.Model is injected.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterEachOtherModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DisasterEachOtherModule {

    @Binds
    abstract DisasterEachOtherContract.Model bindModel(DisasterEachOtherModel model);
}
