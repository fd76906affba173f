/*
 * Drives the instructions list screen. loadData fetches instruction entries from the model on an
 * IO thread and hands them to the injected adapter on the main thread, and onItemClick opens the
 * tapped entry in a web page. test starts a drill alert: it posts a random drill topic on
 * EventBus, waits three seconds, then asks the backend to simulate an alert on that same topic.
 * onItemClick reads whatever list loadData last put into the shared adapter, so click positions
 * refer to that data.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;
import com.tornerel.earthquakewarn.mqtt.TopicBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

@ActivityScope
public class InstructionsListPresent extends BasePresenter<InstructionsListContract.Model, InstructionsListContract.View> {

    /**
     * The injected fields are package-private so the members injector in this package can set them
     * after construction; they are null until it does.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Activity mActivity;
    @Inject
    InstructionsListAdapter mAdapter;

    @Inject
    public InstructionsListPresent(InstructionsListContract.Model model, InstructionsListContract.View rootView){
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(){
    }


    /**
     * 加载数据
     */
    public void loadData() {
        mModel.getInstruction()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscription goes to BasePresenter for later disposal, and loading is
                    // shown only once the request actually starts.
                    addDispose(disposable);
                    mRootView.showLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Instructions>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Instructions> response) {
                        // Replaces the whole list instead of appending to it, then clears the
                        // adapter's load-more state.
                        mAdapter.setNewData(response.getData());
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    public void onItemClick(int position){
        // The id comes from the adapter row at position; a position outside the current data
        // throws IndexOutOfBoundsException.
        String url = "http://api.example/earthquake-app/api/instruction/gotoInstructionsDetail.json?id=" + mAdapter.getData().get(position).getId();
        WebActivity.luanch(mRootView.getActivity(), mRootView.getActivity().getString(R.string.mine_use_document), url);
    }

    // 开启测试预警，利用mq的发布模式，首先是发送topic到mqtt，然后调用后台接口发起预警
    public void test(){
        mRootView.showWaiting();
        // Each call builds a new topic: the prefix followed by eight characters from
        // ConfigUtils.getRandomString.
        StringBuffer out = new StringBuffer("drill_sb_");
        out.append(ConfigUtils.getRandomString(8));
        final String theTopic = out.toString();
        // 发送topic
        EventBus.getDefault().post(new TopicBean(3,theTopic),"mqtt_change_topick");
        // 然后发送调用后台预警
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .flatMap(new Function<Long, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(Long aLong) throws Exception {
                        Timber.d("Mq接口发送预警");
                        // theTopic is captured as final, so the backend is asked to alert on the
                        // exact topic that was posted.
                        return mModel.testSimulate(theTopic);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // hideWaiting runs in both onNext and onError, so the waiting UI closes
                        // either way; the toast appears only when isSuccess is true.
                        mRootView.hideWaiting();
                        Timber.d("Mq接口成功回调");
                        if (response.isSuccess()) mRootView.showMessage("测试预警已发送，请稍等...");
                        Timber.d(response.getMsg() + "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideWaiting();
                        // Delegating to super sends the error on to RxErrorHandler after the UI is
                        // reset.
                        super.onError(t);
                    }
                });
    }
}
