/*
 * Dagger module that maps each request for DisasterEarlywarningContract.Model onto
 * DisasterEarlywarningModel, so code depending on the contract gets that model without naming its
 * class.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEarlywarningContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterEarlywarningModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DisasterEarlywarningModule {

    @Binds
    abstract DisasterEarlywarningContract.Model bindModel(DisasterEarlywarningModel model);
}
