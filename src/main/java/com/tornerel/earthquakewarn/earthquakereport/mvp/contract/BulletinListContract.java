/*
 * Declares the bulletin list screen's contract: the View shows or hides a selection dialog,
 * supplies an empty-state view and reports network errors, and the Model fetches one page of
 * bulletins for a sort order and the user's coordinates.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface BulletinListContract {
    interface View extends IView {

        void showSelectDialog();

        void hideSelectDialog();

        android.view.View getEmptyView();

        void showNetWorkErr();

        Activity getActivity();

        Context getContext();
    }
    interface Model extends IModel{
        Observable<BaseListResponse<Bulletin>> bulletinList(int pageNo, int pageSize, int orderType, double userLng, double userLat);
    }
}
