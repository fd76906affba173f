/*
 * Presenter for the photo preview contract. It is built with the view alone, so no model is
 * supplied. It adds no behaviour of its own.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.common.mvp.contract.PhotoPreviewContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

@ActivityScope
public class PhotoPreviewPresenter extends BasePresenter<PhotoPreviewContract.Model, PhotoPreviewContract.View> {

    @Inject
    public PhotoPreviewPresenter(PhotoPreviewContract.View rootView) {
        super(rootView);
    }
}
