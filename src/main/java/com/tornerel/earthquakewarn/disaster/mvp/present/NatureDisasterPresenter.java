/*
 * Drives two paged lists that share one NaturalDisasterAdapter: a disaster list loaded by loadData
 * and a warning list loaded by getWarn. Each request goes to requestList with its own flag, and
 * the base presenter calls requestStart, onDataResponse, requestEnd and onRequestError with that
 * flag. Each branch reads its own refresh field, refresh or warnRefesh, to choose between showing
 * loading and replacing the list, or appending. Both lists read and write the same page counter.
 * loadData also stores orderType, while type keeps its starting value of 1 in this code.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;
import com.jess.arms.di.scope.ActivityScope;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit2.HttpException;

@ActivityScope
public class NatureDisasterPresenter extends BasePresenter<NaturalDisasterContract.Model, NaturalDisasterContract.View> {

    private static final int NET_FLAT_LIST = 1;
    private static final int NET_FLAT_WARN_LIST = 2;

    /**
     * True while the latest disaster-list request is a refresh; the NET_FLAT_LIST branches of the
     * callbacks read it.
     */
    private boolean refresh;

    /**
     * Plays the same role as refresh for the warning list loaded through getWarn.
     */
    private boolean warnRefesh;

    @Inject
    NaturalDisasterAdapter mAdapter;

    /**
     * Next page index, shared by both lists: a refresh of either list resets it to 0, and a
     * non-final page of either list increments it.
     */
    private int page = 0;

    /**
     * Passed to disasterList as its last argument; nothing shown here changes it.
     */
    private int type = 1;

    private int orderType = 1;

    @Inject
    public NatureDisasterPresenter(NaturalDisasterContract.Model model, NaturalDisasterContract.View rootView) {
        super(model, rootView);
    }


    public void loadData(boolean refresh, int orderType) {
        this.refresh = refresh;
        this.orderType = orderType;
        if (refresh) {
            page = 0;
        }
        // A page size of 20 is sent on every call, refresh or load-more.
        requestList(mModel.disasterList(page, 20, orderType, type), NET_FLAT_LIST);
    }


    @Override
    public void onDataResponse(BaseListResponse response, int flag) {
        super.onDataResponse(response, flag);
        if (flag == NET_FLAT_LIST) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                if (refresh) {
                    page = 0;
                    mAdapter.setNewData(response.getData());

                } else {
                    mAdapter.addData(response.getData());
                }

                // Example: total 30 and a refresh returns 20 items. The adapter holds 20 < 30, so
                // page becomes 1 and loadMoreComplete allows the next load; page 1 returns 10, the
                // adapter holds 30 >= 30, and loadMoreEnd stops further loading.
                if (response.getTotal() <= mAdapter.getData().size()) {
                    mAdapter.loadMoreEnd();
                } else {
                    page++;
                    mAdapter.loadMoreComplete();
                }
            } else if (refresh) {
                // Null or empty data on a refresh clears the adapter and shows the view's empty
                // view; on a load-more it only ends loading.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mRootView.getEmptyView());
            } else {
                mAdapter.loadMoreEnd();
            }


        } else if (flag == NET_FLAT_WARN_LIST) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                // This mirrors the disaster branch but keys on warnRefesh, so refreshing the
                // warning list replaces whatever the shared adapter held before.
                if (warnRefesh) {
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
            } else if (warnRefesh) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(mRootView.getEmptyView());
            } else {
                mAdapter.loadMoreEnd();
            }

        }
    }


    @Override
    public void requestStart(int flag) {
        super.requestStart(flag);
        if (flag == NET_FLAT_LIST) {
            if (refresh) {
                mRootView.showLoading();
            }
        } else if (flag == NET_FLAT_WARN_LIST) {
            if (warnRefesh) {
                mRootView.showLoading();
            }
        }
    }

    @Override
    public void requestEnd(int flag) {
        super.requestEnd(flag);
        if (flag == NET_FLAT_LIST) {
            if (refresh) {
                mRootView.hideLoading();
            }
        } else if (flag == NET_FLAT_WARN_LIST) {
            if (warnRefesh) {
                mRootView.hideLoading();
            }
        }
    }

    public void getWarn(boolean refresh, int warnSubType) {
        // Only warnRefesh is set here; refresh keeps the value from the last loadData call.
        this.warnRefesh = refresh;
        if (refresh) {
            page = 0;
        }
        // Note the argument order for the warning request: subtype first, then page and a page
        // size of 20.
        requestList(mModel.getWarn(warnSubType, page, 20), NET_FLAT_WARN_LIST);
    }

    @Override
    public void onRequestError(Throwable e, int flag) {
        super.onRequestError(e, flag);
        // This tests the two refresh fields, not the flag, so a network error on either request
        // shows the error view when either list's last call was a refresh.
        if (refresh || warnRefesh) {
            if (e instanceof UnknownHostException
                    || e instanceof SocketTimeoutException
                    || e instanceof HttpException) {
                mRootView.showNetWorkErr();
            }

        }
    }

    public void onItemClick(int position) {
        // position must be a valid index into the adapter's current data, which may come from
        // either list.
        NaturalDisaster naturalDisaster = mAdapter.getData().get(position);
        String url = "http://app.example/earthquake-app/" + naturalDisaster.getShareURL();
        WechatShareModel model = new WechatShareModel("http://app.example/earthquake-app/" + naturalDisaster.getShareURL(),
                naturalDisaster.getNewName(),
                naturalDisaster.getContent(), null);
        // The page that opens adds "&isAPP=true" to the share path; the share model keeps the path
        // without it.
        WebActivity.luanch(mRootView.getActivity(), naturalDisaster.getNewName(), url + "&isAPP=true", model);
    }
}
