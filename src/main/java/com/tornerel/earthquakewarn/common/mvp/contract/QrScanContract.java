/*
 * Defines the scanning screen's roles. The model looks up a Simulation by the scanned id as an
 * observable wrapped response. The view reacts to flash, capture and restart calls made by the
 * presenter.
 */
package com.tornerel.earthquakewarn.common.mvp.contract;

import android.app.Activity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface QrScanContract {

    interface Model extends IModel {
        Observable<BaseResponse<Simulation>> info(String id);
    }

    interface View extends IView {
        Activity getActivity();

        void setFlashState(boolean isOpen);

        /**
         * The presenter calls this only after the camera opens without throwing.
         */
        void setCaptureHandler();
        void show();
        void restart();

        void setFlashIsVisiable(boolean isSupport);
    }
}
