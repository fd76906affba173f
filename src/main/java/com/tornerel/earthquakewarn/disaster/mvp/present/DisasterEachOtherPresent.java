/*
 * Presenter that joins the DisasterEachOtherContract model and view through BasePresenter, with an
 * RxErrorHandler set into a field after construction. Its ON_CREATE hook is empty, so it adds no
 * behavior beyond the base class.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DisasterEachOtherPresent extends BasePresenter<DisasterEachOtherContract.Model, DisasterEachOtherContract.View> {
    /**
     * Package-private, so the members injector in this package can assign it directly.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;

    @Inject
    public DisasterEachOtherPresent(DisasterEachOtherContract.Model model, DisasterEachOtherContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }
}
