/*
 * Presents simulation drills in one of four modes chosen by the view's type: 1 fetches a single
 * drill so it can be joined, 2 and 3 show a join success or failure screen, and any other value
 * pages through the current account's drills. Lifecycle callbacks call loadData, which branches on
 * the type read once in onCreate. Every network call runs on the io scheduler, delivers on the
 * main thread and is bound to the view lifecycle. Item child clicks join the drill in mode 1 or
 * close it otherwise, and openQR asks for camera permission before starting the scanner.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.tornerel.earthquakewarn.mqtt.TopicBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

@ActivityScope
public class SimulationDrillingListPresent extends BasePresenter<SimulationDrillingListContract.Model, SimulationDrillingListContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    RxPermissions mRxPermissions;
    @Inject
    SimulationAdapter mAdapter;
    /**
     * Zero-based page index for requestDataList; reset to 0 on a refresh and advanced only after a
     * page arrives while the server reports more items.
     */
    private int page = 0;
    /**
     * Mode read from the view in onCreate; 1, 2 and 3 pick the detail, join-success and join-fail
     * screens, and any other value picks the paged list.
     */
    private int type;

    @Inject
    public SimulationDrillingListPresent(SimulationDrillingListContract.Model model, SimulationDrillingListContract.View rootView) {
        super(model, rootView);
    }

    //声明周期OnCreate
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // type must be set before loadData runs, since loadData, onResume and onItemChildClick all
        // branch on it.
        type = mRootView.getType();
        loadData(true);
    }

    //声明周期OnResume
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // Only the paged list reloads on resume; modes 1 to 3 load once, from onCreate.
        if (type != 1 &&
                type != 2 &&
                type != 3)
            loadData(true);

    }

    /**
     * showLoading true means a refresh with the loading view; with false the list request appends
     * the next page instead of replacing the data.
     */
    public void loadData(boolean showLoading) {
        if (type == 1)
            requestInfo(showLoading);
        else if (type == 2)
            showJoinSuccess();
        else if (type == 3)
            showJoinFail();
        else
            requestDataList(showLoading);
    }

    /**
     * 加入成功了
     */
    private void showJoinSuccess() {
        // No request is made here: the adapter gets empty view 1, or 2 for a failure below, and
        // the text visibility is set to 2, or 1 for a failure.
        mAdapter.setEmptyView(mRootView.getEmptyView(1));
        mRootView.setTextVisibility(2);
    }

    /**
     * 加入失败了
     */
    private void showJoinFail() {
        mAdapter.setEmptyView(mRootView.getEmptyView(2));
        mRootView.setTextVisibility(1);
    }

    /**
     * 获取演练详情
     */
    private void requestInfo(boolean showLoading) {
        // The loading view is shown on subscribe and hidden in doFinally, so it goes away on
        // success, error and disposal alike.
        mModel.info(mRootView.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) mRootView.showLoading();
                })
                .doFinally(() -> {
                    if (showLoading) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Simulation>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Simulation> data) {
                        // Clearing first leaves the list holding at most the one fetched drill,
                        // which is marked with setAdd(true), and loadMoreEnd stops any further
                        // paging.
                        mAdapter.getData().clear();
                        if (data.isSuccess() && data.getData() != null) {
                            data.getData().setAdd(true);
                            mAdapter.addData(data.getData());
                            mAdapter.loadMoreEnd();
                            mRootView.setTextVisibility(2);
                        } else {
                            // An unsuccessful reply or a null drill gets empty view 0 and text
                            // visibility 1, the same pair the paged list uses when it is empty.
                            mAdapter.setEmptyView(mRootView.getEmptyView(0));
                            mRootView.setTextVisibility(1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The RxErrorHandler handles the error first; only unknown-host,
                        // socket-timeout and HTTP errors also show the network error view.
                        super.onError(t);
                        if (t instanceof UnknownHostException
                                || t instanceof SocketTimeoutException
                                || t instanceof HttpException) {
                            mRootView.showNetWorkErr();
                        }
                    }
                });
    }

    private void requestDataList(boolean showLoading) {
        long id = AccountManager.getInstance(mRootView.getContext()).getId();
        // a refresh always starts again from the first page
        if (showLoading) page = 0;
        // Pages hold 20 items. Example with a total of 45: after page 0 the adapter holds 20,
        // under 45, so page becomes 1; after page 1 it holds 40 and page becomes 2; after page 2
        // it holds 45 and loadMoreEnd is called.
        mModel.list(id, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) mRootView.showLoading();
                })
                .doFinally(() -> {
                    if (showLoading) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Simulation>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Simulation> data) {
                        // A null or empty page clears the list on a refresh and ends load-more
                        // otherwise.
                        if (data.getData() != null && !data.getData().isEmpty()) {
                            mRootView.setTextVisibility(2);
                            if (showLoading) {
                                // page is set to 0 again right before the increment below, so a
                                // refresh leaves page at 1 whenever more items remain.
                                page = 0;
                                mAdapter.setNewData(data.getData());
                            } else
                                mAdapter.addData(data.getData());
                            // Paging ends once the adapter holds at least the server's total;
                            // otherwise the next index is stored for the following load-more.
                            if (data.getTotal() <= mAdapter.getData().size()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                page++;
                                mAdapter.loadMoreComplete();
                            }
                        } else if (showLoading) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mRootView.getEmptyView(0));
                            mRootView.setTextVisibility(1);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The network error view is shown only for a refresh. A failed load-more
                        // marks the adapter's load-more as failed so it can be retried.
                        if (!showLoading) mAdapter.loadMoreFail();
                        if (showLoading && (t instanceof UnknownHostException
                                || t instanceof SocketTimeoutException
                                || t instanceof HttpException)) {
                            mRootView.showNetWorkErr();
                        }
                    }
                });
    }

    /**
     * 加入演练
     */
    private void joinSimulation(Simulation simulation) {
        // Joins the chosen drill for the current account, with no loading view. On success the
        // drill's topic is posted on the event bus under the mqtt_change_topick tag with code 3.
        // The activity then relaunches itself in mode 2, or in mode 3 on failure, and finishes the
        // current screen. The reply message is shown in both cases.
        mModel.join(AccountManager.getInstance(mRootView.getContext()).getId(), simulation.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Simulation>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Simulation> data) {
                        mAdapter.getData().clear();
                        if (data.isSuccess()) {
                            EventBus.getDefault().post(new TopicBean(3, simulation.getTopic()), "mqtt_change_topick");
                            SimulationDrillingListActivity.launch(mRootView.getContext(), 2, "");
                            mRootView.getActivity().finish();
                        } else {
                            SimulationDrillingListActivity.launch(mRootView.getContext(), 3, "");
                            mRootView.getActivity().finish();
                        }
                        mRootView.showMessage(data.getMsg());
                    }
                });
    }

    /**
     * 结束演练
     */
    private void closeSimulation(Simulation simulation) {
        // On success the topic is posted with code 4 and the list is refreshed from page 0. On
        // failure only the reply message is shown and the list is left as it was.
        mModel.close(simulation.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Simulation>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Simulation> data) {
                        if (data.isSuccess()) {
                            EventBus.getDefault().post(new TopicBean(4, simulation.getTopic()), "mqtt_change_topick");
                            mRootView.showMessage(data.getMsg());
                            loadData(true);
                        } else {
                            mRootView.showMessage(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 跳转到演练信息就
     */
    public void lookSimulation() {
        // Mode 0 falls through to the paged list in loadData; the current screen is finished after
        // the new one is launched.
        SimulationDrillingListActivity.launch(mRootView.getContext(), 0, "");
        mRootView.getActivity().finish();
    }

    public void onItemClick(int position) {

    }

    public void onItemChildClick(View view, int position) {
        // position indexes the adapter's data. In mode 1 that data holds only the fetched drill,
        // which is joined; in every other mode the clicked drill is closed.
        if (type == 1) {//加入演练
            joinSimulation(mAdapter.getData().get(position));
        } else {//结束演练
            closeSimulation(mAdapter.getData().get(position));
        }
    }

    /**
     * 扫码二维码
     */
    public void openQR() {
        // PermissionUtil requests the camera through RxPermissions and reports to one of three
        // callbacks. A grant opens the scanner and stores "1" with Setting.setQr. A plain denial
        // shows the message and stores "2". A denial with never-ask-again only shows the message
        // and stores nothing.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //request permission success, do something.
                QrScanActivity.launch(mRootView.getActivity());
                Setting.setQr(mRootView.getActivity(), "1");
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("缺少权限");
                Setting.setQr(mRootView.getActivity(), "2");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("缺少权限");
            }
        }, mRxPermissions, mRxErrorHandler);
    }

}
