/*
 * Presenter for a paged list of earthquake early-warning records near the user's current location,
 * which also opens the detail screens. Each request goes through the model, runs on the IO
 * scheduler and is delivered on the main thread into the injected adapter. The fields page and
 * type are shared state that every request reads. onCreate starts the first clean load, the two
 * select methods switch the sort and reload, and item clicks or "earlyinfo" event-bus messages
 * start detail activities.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.EarlywarningList;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import retrofit2.HttpException;

public class EarlywarningListPresent extends BasePresenter<EarlywarningListContract.Model, EarlywarningListContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    EarlywarnAdapter mAdapter;
    /**
     * Zero-based index of the page the next load-more request asks for; it advances only after a
     * page arrives and more records remain.
     */
    private int page = 0;
    private int type = 1;// 1: by time, 2: by level

    @Inject
    public EarlywarningListPresent(EarlywarningListContract.Model model, EarlywarningListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs when the bound lifecycle reaches ON_CREATE, so the screen gets its first clean load
     * without a call from the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadData(true);
    }

    /**
     * With clean true, the list is reloaded from page 0 and replaced; with clean false, the
     * current page is requested and appended to the list.
     */
    public void loadData(boolean clean) {
        if (clean) {
            page = 0;
        }

        // The page size is fixed at 20, and the location is read from Setting on each call, so a
        // reload picks up a changed location.
        mModel.earlywarnList(this.page, 20, type, Setting.getCurrentLongitude(mRootView.getContext()), Setting.getCurrentLatitude(mRootView.getContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            // The disposable goes to the base presenter's addDispose; the full-screen loading
            // indicator is shown only for clean loads, since load-more has its own adapter footer.
            addDispose(disposable);
            if (clean) {
                mRootView.showLoading();
            }
        }).doFinally(() -> {
            if (clean) {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseListResponse<Earlywarning>>(mRxErrorHandler) {
            @Override
            public void onNext(BaseListResponse<Earlywarning> data) {
                if (null != data.getData() && !data.getData().isEmpty()) {
                    if (clean) {
                        page = 0;
                        mAdapter.setNewData(data.getData());
                    } else {
                        mAdapter.addData(data.getData());
                    }
                    // Paging stops once the adapter holds the whole total; for example, with a
                    // total of 45, page becomes 1 after 20 rows and 2 after 40, and at 45 rows
                    // loadMoreEnd is called.
                    if (data.getTotal() <= mAdapter.getData().size()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        page++;
                        mAdapter.loadMoreComplete();
                    }
                } else if (clean) {
                    // Null or empty data on a clean load clears the list and shows the empty view.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(mRootView.getEmptyView());
                } else {
                    // An empty or null page during load-more means there are no more records.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The error goes to RxErrorHandler first; the code below only updates this screen.
                super.onError(t);
                if (!clean) {
                    mAdapter.loadMoreFail();
                }
                // Unknown host, timeout and HTTP error responses show the network error view; any
                // other error is left to the error handler alone.
                if (t instanceof UnknownHostException || t instanceof SocketTimeoutException || t instanceof HttpException) {
                    mRootView.showNetWorkErr();
                }
            }
        });
    }

    /**
     * Sets sort type 1 and reloads from the first page, replacing the current list.
     */
    public void selecByTime() {
        type = 1;
        page = 0;
        loadData(true);
    }

    public void selecByLevel() {
        type = 2;
        page = 0;
        loadData(true);
    }

    /**
     * position indexes the adapter's current data; the cast throws if that item is not
     * Serializable.
     */
    public void onItemClick(int position) {
        Intent intent = new Intent(mRootView.getContext(), EarlywarningInfoActivity.class);
        intent.putExtra("earlywarn", (Serializable) mAdapter.getData().get(position));
        intent.putExtra("type", 0);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Opens the list screen with both the whole list and the selected item.
     */
    public void onItemClick(EarlywarningList list) {
        Intent intent = new Intent(mRootView.getContext(), EarlywarningActivity.class);
        intent.putExtra("earlywarn", list.getList());
        intent.putExtra("type", 0);
        intent.putExtra("earlywarnitem", list.getItem());
        ArmsUtils.startActivity(intent);
    }

    /**
     * Receives EarlywarningList posts tagged "earlyinfo" and ignores null posts.
     */
    @Subscriber(tag = "earlyinfo")
    public void changeTopic(EarlywarningList earlywarn) {
        if (null != earlywarn) {
            onItemClick(earlywarn);
        }
    }
}
