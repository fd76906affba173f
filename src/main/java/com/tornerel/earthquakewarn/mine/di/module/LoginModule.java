/*
 * Dagger module whose only binding maps the LoginContract.Model interface to LoginModel, so
 * injecting the interface yields a LoginModel.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginModule {

    @Binds
    abstract LoginContract.Model bindModel(LoginModel model);


}
