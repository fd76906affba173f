/*
 * Runs a complaint screen. On create it loads the complaint reasons into the injected list that
 * the injected adapter shows; a tap on a row makes that reason the only checked one; saving checks
 * that a reason and some text are present before sending the report. The list and adapter arrive
 * separately, so the row logic assumes they hold the same items in the same order. After a
 * successful report it posts a refresh event for the disaster list and closes the activity, while
 * a refusal shows the server's message.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class ComplainPresent extends BasePresenter<ComplainContract.Model, ComplainContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    List<Complain> mList;
    @Inject
    ComplainAdapter mAdapter;

    @Inject
    public ComplainPresent(ComplainContract.Model model, ComplainContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The load runs on an io thread and returns to the main thread; binding to the view's
        // lifecycle drops the result if the view goes away first.
        mModel.getComplaintList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseListResponse<Complain>>(mRxErrorHandler) {
            @Override
            public void onNext(BaseListResponse<Complain> complainBaseListResponse) {
                List<Complain> data = complainBaseListResponse.getData();
                // A null data list keeps the old items; an empty one clears them.
                if (data != null) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
                // Runs even when data is null, so the title's visibility always follows what the
                // list holds now.
                mRootView.setTypeTitleVisiable(mList.isEmpty());
            }
        });
    }

    public void saveComplainReport() {
        // Zero stands for no checked reason; if several were checked, the last in list order would
        // win.
        int type = 0;
        for (Complain complain : mList) {
            if (complain.isCheck()) type = complain.getType();
        }
        final String content = mRootView.getContent();
        // A reason whose type is zero or below can't be submitted, since type then stays at zero
        // or below and the check rejects it.
        if (type <= 0) {
            mRootView.showMessage(mRootView.getActivity().getString(R.string.mine_please_check_complaint_reason));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mRootView.showMessage("请输入投诉内容");
            return;
        }

        mModel.saveComplainReport(type, content, mRootView.getRelativeId(), mRootView.getType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {

                    mRootView.showMessage(mRootView.getActivity().getString(R.string.mine_complaint_success));
                    // Asks the disaster list to refresh the row at the view's position that holds
                    // the complained item, with refresh type 3 and complain state 1. The tag must
                    // match the subscriber's tag exactly.
                    EachOther eachOther = new EachOther();
                    eachOther.setId(mRootView.getRelativeId());
                    eachOther.setPosition(mRootView.getPositon());
                    eachOther.setRefreshType(3);
                    eachOther.setComplainState(1);
                    EventBus.getDefault().post(eachOther, "refresh_disaster_eachother_list");
                    mRootView.getActivity().finish();
                } else {
                    mRootView.showMessage(baseResponse.getMsg());
                }
            }
        });
    }

    public void onItemClick(int position) {
        // The old state is read before every row is cleared, so tapping the checked row leaves
        // none checked, while tapping another row checks only that one. The state is read from the
        // adapter's data but written to mList, so the two must hold the same items at each
        // position.
        boolean isCheck = mAdapter.getData().get(position).isCheck();
        for (Complain complain : mList) {
            complain.setCheck(false);
        }
        mList.get(position).setCheck(!isCheck);
        mAdapter.notifyDataSetChanged();
    }
}
