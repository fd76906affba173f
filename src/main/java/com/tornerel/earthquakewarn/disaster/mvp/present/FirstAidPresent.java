/*
 * Loads first-aid articles into a FirstAidAdapter page by page and opens a tapped article in a web
 * screen. loadData records whether the call is a refresh, resets page on a refresh, and hands the
 * model's request to requestList tagged NET_FLAT_LIST. The base presenter then calls requestStart,
 * onDataResponse, requestEnd or onRequestError with that flag. The refresh field ties these
 * callbacks together: only a refresh shows and hides loading and replaces the list, while a
 * load-more appends to it.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.FirstAidBean;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit2.HttpException;

public class FirstAidPresent extends BasePresenter<FirstAidContract.Model, FirstAidContract.View> {

    /**
     * Tags the one request this presenter makes, so each callback can tell it apart from any other
     * flag the base class passes.
     */
    private static final int NET_FLAT_LIST = 1;

    /**
     * Set by every loadData call and read by the later callbacks for that request.
     */
    private boolean refresh;

    @Inject
    FirstAidAdapter mAdapter;

    /**
     * Index of the next page to request; it grows only after a non-empty response that still
     * leaves items beyond what the adapter holds.
     */
    int page = 0;

    @Inject
    public FirstAidPresent(FirstAidContract.Model model, FirstAidContract.View rootView) {
        super(model, rootView);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    public void loadData(boolean refresh) {
        this.refresh = refresh;
        if (refresh) {
            page = 0;
        }
        // Both refresh and load-more pass a page size of 20 to the model.
        requestList(mModel.getFirstAidKnowledge(page, 20), NET_FLAT_LIST);
    }


    @Override
    public void requestStart(int flag) {
        super.requestStart(flag);
        // A load-more gets no loading indicator, only the adapter's own load-more state set in
        // onDataResponse.
        if (flag == NET_FLAT_LIST && refresh) {
            mRootView.showLoading();
        }
    }

    @Override
    public void requestEnd(int flag) {
        super.requestEnd(flag);
        if (flag == NET_FLAT_LIST) {
            if (refresh) {
                mRootView.hideLoading();
            }
        }
    }

    @Override
    public void onDataResponse(BaseListResponse response, int flag) {
        super.onDataResponse(response, flag);
        if (flag == NET_FLAT_LIST) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                if (refresh) {
                    page = 0;
                    // A refresh replaces the adapter contents, and page is set back to 0 even
                    // though loadData already did so.
                    mAdapter.setNewData(response.getData());

                } else {
                    mAdapter.addData(response.getData());
                }

                // Example: total 45 with pages of 20, 20 and 5. After two pages the adapter holds
                // 40 < 45, so page becomes 2 and loadMoreComplete allows another load; after the
                // third it holds 45 <= 45, so loadMoreEnd stops further loading.
                if (response.getTotal() <= mAdapter.getData().size()) {
                    mAdapter.loadMoreEnd();
                } else {
                    page++;
                    mAdapter.loadMoreComplete();
                }
            } else if (refresh) {
                // Null or empty data on a refresh clears the list and shows the empty view.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mRootView.getEmptyView());
            } else {
                // An empty page on load-more ends it, and page stays unchanged.
                mAdapter.loadMoreEnd();
            }

        }
    }

    @Override
    public void onRequestError(Throwable e, int flag) {
        super.onRequestError(e, flag);
        if (flag == NET_FLAT_LIST) {
            // Only unknown-host, timeout and HTTP status errors show the network error view; any
            // other throwable is handled by the base class alone.
            if (e instanceof UnknownHostException
                    || e instanceof SocketTimeoutException
                    || e instanceof HttpException) {
                mRootView.showNetWorkErr();
            }

        }
    }

    public void onItemClick(int position) {
        // position must be a valid index into the adapter's current data; otherwise get throws
        // IndexOutOfBoundsException.
        FirstAidBean firstAidBean = mAdapter.getData().get(position);
        String url = "http://app.example/earthquake-app/" + firstAidBean.getShareURL();
        WechatShareModel model = new WechatShareModel("http://app.example/earthquake-app/" + firstAidBean.getShareURL(),
                firstAidBean.getFirstAidTitle(),
                firstAidBean.getContent(), null);
        // The page that opens adds "&isAPP=true" to the share path; the share model keeps the path
        // without it.
        WebActivity.luanch(mRootView.getActivity(), firstAidBean.getFirstAidTitle(), url + "&isAPP=true", model);
    }
}
