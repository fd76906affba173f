/*
 * Presents a paged list of earthquake bulletins sorted by time or by level. Requests send the page
 * number, a page size of 20, the sort type and the device's stored longitude and latitude. Replies
 * either replace the adapter's data (refresh) or are appended to it (load more). The page counter
 * moves forward only when the server reports more rows than the adapter holds. An EventBus message
 * tagged "bulletininfo" opens the detail screen for a bulletin, but only while no list request is
 * in flight.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;
import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import me.jessyan.autosize.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import retrofit2.HttpException;

public class BulletinListPresent extends BasePresenter<BulletinListContract.Model, BulletinListContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    BulletinListAdapter mAdapter;

    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced only after a page
     * that still leaves rows to load.
     */
    private int page = 1;
    //排序类型
    private int type = 1;
    //判断请求结果
    private Boolean isloading = false;

    @Inject
    public BulletinListPresent(BulletinListContract.Model model, BulletinListContract.View rootView) {
        super(model, rootView);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadData(true);
    }

    public void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        isloading = true;
        Log.e("loadData", "page = " + page + " type = " + type + "Longitude = " + Setting.getCurrentLongitude(mRootView.getContext()) + "  Latitude = " + Setting.getCurrentLatitude(mRootView.getContext()));
        mModel.bulletinList(page, 20, type, Setting.getCurrentLongitude(mRootView.getContext()), Setting.getCurrentLatitude(mRootView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (refresh) {
                        mRootView.showLoading();
                    }
                })
                .doFinally(() -> {
                    if (refresh) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 RxLifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Bulletin>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Bulletin> response) {
                        LogUtils.e(new Gson().toJson(response));
                        // Null and empty data are treated the same way.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            if (refresh) {
                                page = 1;
                                mAdapter.setNewData(response.getData());
                            } else {
                                mAdapter.addData(response.getData());
                            }
                            // Paging is driven by the server total against the adapter's row
                            // count. With total 45: after page 1 there are 20 rows, so page
                            // becomes 2; after 40 rows, page becomes 3; at 45 rows, load-more
                            // ends.
                            if (response.getTotal() <= mAdapter.getData().size()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                page++;
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // Null or empty data swaps in the empty view and leaves page
                            // unchanged; a refresh clears the list, a load-more ends.
                            mAdapter.setEmptyView(mRootView.getEmptyView());
                            if (!refresh) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.setNewData(null);
                            }
                        }
                        isloading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isloading = false;
                        // On load-more, the adapter's footer is put into its failed state. On
                        // refresh only the error handler and the network check below react.
                        if (!refresh) {
                            mAdapter.loadMoreFail();
                        }
                        // Unknown host, socket timeout and HTTP errors also switch the view to its
                        // network-error state.
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof HttpException) {
                            mRootView.showNetWorkErr();
                        }
                    }
                });
    }

    public void selecByTime(){
        type = 1;
        page = 1;
        loadData(true);
    }

    public void selecByLevel(){
        type = 2;
        page = 1;
        loadData(true);
    }

    /**
     * item 点击事件
     */
    public void onItemClick(int position) {
        // position must be a valid index into the adapter's current data.
        BulletinInfoActivity.launch(mRootView.getContext(), mAdapter.getData().get(position).getEventId());
    }

    public void onItemClick(Bulletin bulletin){
        BulletinInfoActivity.launch(mRootView.getContext(), bulletin.getEventId());
    }

    /**
     * 接收EventBus 消息
     */
    @Subscriber(tag = "bulletininfo")
    public void changeTopic(Bulletin bulletin) {
        // Ignores null bulletins, and any that arrive while a list request is still in flight.
        if (bulletin != null && !isloading) {
            onItemClick(bulletin);
        }
    }
}
