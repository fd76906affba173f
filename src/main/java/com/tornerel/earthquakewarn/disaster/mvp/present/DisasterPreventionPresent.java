package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter with no request logic: the screen's tabs are built by the activity itself. The error
 * handler is set by field injection after the constructor returns.
 */
public class DisasterPreventionPresent extends BasePresenter<DisasterPreventionContract.Model, DisasterPreventionContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;

    @Inject
    public DisasterPreventionPresent(DisasterPreventionContract.Model model, DisasterPreventionContract.View rootView) {
        super(model, rootView);
    }
}
