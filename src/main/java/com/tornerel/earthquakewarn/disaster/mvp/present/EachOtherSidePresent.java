/*
 * Pages reports from the model into the injected EachOtherAdapter, handles taps on rows and their
 * child views, and updates rows when items are posted on the refresh_disaster_eachother_list tag.
 * Requests go through requestList and requestUnObject with an integer flag. The overridden start,
 * end, response and error callbacks use that flag to tell list, pray and delete calls apart. The
 * fields page, refresh and position carry state from the call that starts a request to the
 * callback that handles its result.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterInfoActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.jess.arms.di.scope.ActivityScope;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.Subscriber;

import retrofit2.HttpException;

@ActivityScope
public class EachOtherSidePresent extends BasePresenter<EachOtherSideContract.Model, EachOtherSideContract.View> {
    /**
     * None of the overrides below checks NET_FLAT_USER_PAY, so its result gets only the base
     * handling.
     */
    private static final int NET_FLAT_LIST = 0x001;
    private static final int NET_FLAT_USER_PAY = 0x002;
    private static final int NET_FLAT_DELETE = 0x003;

    /**
     * Row index of the pending delete. delect writes it and the delete response reads it; a second
     * delete started before the first returns overwrites it.
     */
    private int position;
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    EachOtherAdapter mAdapter;
    /**
     * Index of the next page to request. It starts at 0 and advances only after a non-empty page
     * leaves more rows on the server than the adapter holds.
     */
    private int page = 0;
    private String type;
    /**
     * Records whether the latest loadData call was a refresh. The callbacks read the current
     * value, so it reflects the last call, not the request being answered.
     */
    private boolean refresh;

    @Inject
    public EachOtherSidePresent(EachOtherSideContract.Model model, EachOtherSideContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The list type is fixed once, at creation: view type 1 selects "nearest" and any other
        // value selects "newest".
        type = mRootView.getType() == 1 ? "nearest" : "newest";
    }

    public void loadData(boolean refresh) {
        this.refresh = refresh;
        // A refresh restarts at page 0. A load-more reuses the current page, which the last
        // successful response has already advanced.
        if (refresh)
            page = 0;
        requestList(mModel.eachOtherList(page, type), NET_FLAT_LIST);
    }

    @Override
    public void requestStart(int flat) {
        super.requestStart(flat);
        // The loading view appears only for list refreshes; load-more and the other requests run
        // without it.
        if (flat == NET_FLAT_LIST && refresh)
            mRootView.showLoading();
    }

    @Override
    public void requestEnd(int flat) {
        super.requestEnd(flat);
        if (flat == NET_FLAT_LIST && refresh)
            mRootView.hideLoading();
    }

    @Override
    public void onDataResponse(BaseResponse response, int flat) {
        super.onDataResponse(response, flat);
        // Only the delete result is handled here. On success, the row saved in position is removed
        // from the adapter.
        if (flat == NET_FLAT_DELETE) {
            if (response != null && response.isSuccess()) {
                mAdapter.remove(position);
            } else {
                mRootView.showMessage(response.getMsg());
            }
        }
    }

    @Override
    public void onDataResponse(BaseListResponse response, int flat) {
        super.onDataResponse(response, flat);
        if (flat == NET_FLAT_LIST) {
            // Example, assuming 10 rows per page and a total of 25: a refresh fills 10 rows and
            // sets page to 1. A load-more adds 10 more (20 of 25) and sets page to 2. The next
            // adds 5, reaching 25, so loadMoreEnd fires and page stays 2.
            if (response.getData() != null && !response.getData().isEmpty()) {
                if (refresh) {
                    page = 0;
                    mAdapter.setNewData(response.getData());
                } else {
                    mAdapter.addData(response.getData());
                }
                if (response.getTotal() <= mAdapter.getData().size()) {
                    mAdapter.loadMoreEnd();
                } else {
                    page++;
                    mAdapter.loadMoreComplete();
                }
            } else if (refresh) {
                // An empty or null page on a refresh clears the list and shows the empty view.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mRootView.getEmptyView());
            } else {
                // An empty page on load-more ends it, and page stays unchanged.
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRequestError(Throwable t, int flat) {
        super.onRequestError(t, flat);
        // Only host, timeout and HTTP errors on the list request switch the view to its
        // network-error state.
        if (flat == NET_FLAT_LIST && (t instanceof UnknownHostException
                || t instanceof SocketTimeoutException || t instanceof HttpException)) {
            mRootView.showNetWorkErr();
        }
    }

    public void saveOrCancelUserPay(int postion) {
        requestUnObject(mModel.saveOrCancelUserPay(mAdapter.getData().get(postion).getId() + ""), NET_FLAT_USER_PAY);
    }

    private void delect(int position) {
        this.position = position;
        // The index is saved before the request so that the delete response can find the row to
        // remove.
        requestUnObject(mModel.delete(mAdapter.getData().get(position).getId()), NET_FLAT_DELETE);
    }

    public void onItemClick(int position) {
        EachOther eachOther = mAdapter.getData().get(position);
        // The row index travels with the item, so changeTopic can match an item posted back later
        // to its row.
        eachOther.setPosition(position);
        DisasterInfoActivity.lanuch(mRootView.getContext(), eachOther);
    }

    public void onChildItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_head_pic:
                String path = mAdapter.getData().get(position).getHeadPortrait();
                if (!TextUtils.isEmpty(path)) {
                    PhotoPreviewActivity.luanch(mRootView.getActivity(), path);
                }
                break;
            case R.id.iv_pic:
                path = mAdapter.getData().get(position).getPicturePath();
                if (!TextUtils.isEmpty(path)) {
                    PhotoPreviewActivity.luanch(mRootView.getActivity(), path);
                }
                break;
            case R.id.tv_complain:
                if (!AccountManager.getInstance(mRootView.getContext()).checkLogin())
                    return;
                // own posts are deleted, others' posts are complained about
                if (AccountManager.getInstance(mRootView.getContext()).isSelf(mAdapter.getData().get(position).getUserId())) {
                    delect(position);
                } else {
                    // The complaint screen opens only while complainState is not 1; once
                    // changeTopic sets it to 1, the tap does nothing.
                    if (mAdapter.getData().get(position).getComplainState() != 1) {
                        ComplainActivity.launch(mRootView.getContext(), 1, mAdapter.getData().get(position).getId(), position);
                    }
                }
                break;
            case R.id.ll_heart:
                if (!AccountManager.getInstance(mRootView.getContext()).checkLogin())
                    return;
                // The state and count change locally before the request is sent. State 1 becomes 2
                // and the count rises, for example from 4 to 5; any other state becomes 1 and the
                // count falls. No override reads the result, so the row keeps this change.
                if (mAdapter.getData().get(position).getState() == 1) {
                    mAdapter.getData().get(position).setState(2);
                    int num = mAdapter.getData().get(position).getPrayNum() + 1;
                    mAdapter.getData().get(position).setPrayNum(num);
                    mAdapter.notifyItemChanged(position);
                } else {
                    mAdapter.getData().get(position).setState(1);
                    int num = mAdapter.getData().get(position).getPrayNum() - 1;
                    mAdapter.getData().get(position).setPrayNum(num);
                    mAdapter.notifyItemChanged(position);
                }
                saveOrCancelUserPay(position);
                break;
            case R.id.fl_comment:
                if (!AccountManager.getInstance(mRootView.getContext()).checkLogin())
                    return;
                EachOther eachOther = mAdapter.getData().get(position);
                eachOther.setPosition(position);
                DisasterInfoActivity.lanuch(mRootView.getContext(), eachOther);
                break;
            case R.id.fl_share:
                // The share link carries the report id. The share tools are initialised with the
                // view's context before each share, and the link is sent to WeChat friends.
                String url = "http://app.example/earthquake-app/api/dangerRepor/disasterShare?id="
                        + mAdapter.getData().get(position).getId();
                WechatShareModel wechatShareModel = new WechatShareModel(url
                        , "地震App", "灾情上报", null);
                WechatShareTools.init(mRootView.getContext());
                WechatShareTools.shareURL(wechatShareModel, WechatShareTools.SharePlace.Friend);
                break;
        }
    }

    @Subscriber(tag = "refresh_disaster_eachother_list")
    public void changeTopic(EachOther eachOther) {
        // Positions come from the posted item and must still match the adapter. Type 1 replaces
        // the row, 2 removes it, 3 marks it complained, and any other type reloads from page 0.
        // Both tabs hear every type; only the list whose row at that position is the posted
        // report changes.
        boolean sameRow = eachOther.getPosition() < mAdapter.getData().size()
                && mAdapter.getData().get(eachOther.getPosition()).getId() == eachOther.getId();
        // The bound is tested before get(), so a position past this list's end only makes sameRow
        // false. For example, an item at position 3 with id 42 matches only if row 3 in this list
        // holds id 42.
        switch (eachOther.getRefreshType()) {
            case 1:
                if (sameRow) {
                    mAdapter.getData().set(eachOther.getPosition(), eachOther);
                    mAdapter.notifyItemChanged(eachOther.getPosition());
                }
                break;
            case 2:
                if (sameRow) {
                    mAdapter.remove(eachOther.getPosition());
                }
                break;
            case 3:
                if (sameRow) {
                    mAdapter.getData().get(eachOther.getPosition()).setComplainState(1);
                    mAdapter.notifyItemChanged(eachOther.getPosition());
                }
                break;
            default:
                // loadData(true) resets page to 0 and sets refresh, so the reload also shows the
                // loading view.
                loadData(true);
                break;
        }
    }
}
