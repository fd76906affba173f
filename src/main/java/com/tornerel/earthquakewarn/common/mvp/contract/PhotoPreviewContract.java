/*
 * Pairs a view that exposes its host Activity with a model that declares no operations.
 */
package com.tornerel.earthquakewarn.common.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface PhotoPreviewContract {

    interface View extends IView {

        Activity getActivity();
    }

    interface Model extends IModel {
    }
}
