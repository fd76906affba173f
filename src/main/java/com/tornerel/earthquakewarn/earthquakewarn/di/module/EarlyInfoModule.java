/*
 * Wires the early-information screen's dependencies by binding the contract's Model interface to
 * EarlyInfoModel and supplying a share model built from fixed strings.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlyInfoModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class EarlyInfoModule {
    @Binds
    abstract EarlyInfoContract.Model bindEarlyInfoModel(EarlyInfoModel model);

    /**
     * Fragment scope lets one component reuse a single share model. The constructor gets three
     * fixed strings and null.
     */
    @FragmentScope
    @Provides
    static WechatShareModel provideWechatShareModel() {
        return new WechatShareModel("http://share.example/earthquake-app/api/bulletin/bulletinDetail.json?type=0&id=","地震预警","地震预警App", null);
    }
}
