/*
 * Supplies the early-warning info activity's dependencies, mostly read from its View: the
 * launching Intent's "type" and "earlywarn" extras, the View's Context, and a WarnMedia built on
 * that Context. The Model interface is bound to EarlywarningInfoModel. Every provider is
 * activity-scoped, so each activity component reuses one value of each.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningInfoModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class EarlywarningInfoModule {
    @Binds
    abstract EarlywarningInfoContract.Model bindModel(EarlywarningInfoModel model);

    /**
     * Returns 0 when the Intent has no "type" extra.
     */
    @ActivityScope
    @Provides
    static int provideType(EarlywarningInfoContract.View view) {
        return view.getActivity().getIntent().getIntExtra("type", 0);
    }

    /**
     * The cast needs the "earlywarn" extra to be an Earlywarning. If the extra is absent, null
     * comes back and the factory's null check throws.
     */
    @ActivityScope
    @Provides
    static Earlywarning provideEarlyWarn(EarlywarningInfoContract.View view) {
        return (Earlywarning) view.getActivity().getIntent().getSerializableExtra("earlywarn");
    }

    @ActivityScope
    @Provides
    static WechatShareModel provideWechatShareModel() {
        return new WechatShareModel("http://share.example/earthquake-app/api/bulletin/bulletinDetail.json?type=0&id=","地震预警","地震预警App", null);
    }
    @ActivityScope
    @Provides
    static Context provideContext(EarlywarningInfoContract.View view) {
        return view.getContext();
    }
    /**
     * Receives the Context from provideContext above, so WarnMedia is built on the View's Context.
     */
    @ActivityScope
    @Provides
    static WarnMedia provideWarnMedia(Context mContext) {
        return new WarnMedia(mContext);
    }
}
