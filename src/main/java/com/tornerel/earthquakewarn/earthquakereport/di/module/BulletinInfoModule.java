/*
 * Supplies the bindings for the bulletin detail component. It provides one activity-scoped share
 * model built from fixed values, and it serves BulletinInfoModel wherever the contract's Model
 * type is requested.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.BulletinInfoModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class BulletinInfoModule {

    @ActivityScope
    @Provides
    static WechatShareModel provideWechatShareModel() {
        return new WechatShareModel("http://api.example/earthquake-app/api/bulletin/bulletinDetail.json?type=1&id=",
                "\u5730\u9707\u901f\u62a5", "\u5730\u9707\u9884\u8b66App", null);
    }

    @Binds
    abstract BulletinInfoContract.Model bindModel(BulletinInfoModel model);
}
