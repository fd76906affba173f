/*
 * Supplies the early-warning activity's dependencies from its View: the launching Intent's "type"
 * and "earlywarn" extras, the View's Context, a WarnMedia on that Context, and a share model of
 * fixed strings. The Model interface is bound to EarlywarningModel. Activity scope keeps one value
 * of each per component.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class EarlywarningModule {
    @Binds
    abstract EarlywarningContract.Model bindModel(EarlywarningModel model);

    /**
     * A missing "type" extra gives 0.
     */
    @ActivityScope
    @Provides
    static int provideType(EarlywarningContract.View view) {
        return view.getActivity().getIntent().getIntExtra("type", 0);
    }

    /**
     * The extra must be an Earlywarning or the cast fails. When it is absent, null reaches the
     * factory's check, which throws.
     */
    @ActivityScope
    @Provides
    static Earlywarning provideEarlyWarn(EarlywarningContract.View view) {
        return (Earlywarning) view.getActivity().getIntent().getSerializableExtra("earlywarn");
    }

    @ActivityScope
    @Provides
    static WechatShareModel provideWechatShareModel() {
        return new WechatShareModel("http://share.example/earthquake-app/api/bulletin/bulletinDetail.json?type=0&id=","地震预警","地震预警App", null);
    }

    @ActivityScope
    @Provides
    static Context provideContext(EarlywarningContract.View view) {
        return view.getContext();
    }

    /**
     * Takes the Context that provideContext supplies from the View.
     */
    @ActivityScope
    @Provides
    static WarnMedia provideWarnMedia(Context context) {
        return new WarnMedia(context);
    }
}
