/*
 * Presenter base that runs Rx requests through one shared pipeline and reports each stage to
 * overridable hooks tagged with an int flag. requestUnObject, request and requestList subscribe on
 * the io scheduler and deliver on the Android main thread. They call requestStart on subscription
 * and requestEnd when the stream ends or is disposed, and pass data to onDataResponse, errors to
 * onRequestError and completion to onRequestComplete. Every subscription goes into a lazily
 * created CompositeDisposable that onFragmentViewDestroyed empties, so results stop arriving once
 * the owning fragment's view is gone.
 */
package com.tornerel.earthquakewarn.base.mvp.presenter;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.mvp.view.BaseView;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * presenter基类
 * ================================================
 */
public class BasePresenter<M extends IModel, V extends BaseView> extends com.jess.arms.mvp.BasePresenter<M, V> {

    /**
     * Filled in from outside after construction by the members injector; it must be set before any
     * request subscribes, because every ErrorHandleSubscriber is built with it.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;

    /**
     * Holds the disposables of requests started since the last onFragmentViewDestroyed; it is null
     * until the first subscription and again after each clear.
     */
    private CompositeDisposable requestDistpos;

    public BasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    /**
     * For responses with no typed payload; the flag is passed unchanged to every hook, so a
     * subclass running several requests at once can tell which one a callback belongs to.
     */
    public void requestUnObject(Observable<BaseResponse> observable, final int flag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    requestStart(flag);
                })
                .doFinally(() -> {
                    requestEnd(flag);
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Created here on demand, so a request started after
                        // onFragmentViewDestroyed gets a fresh container instead of adding to a
                        // null one.
                        if (requestDistpos == null) requestDistpos = new CompositeDisposable();
                        requestDistpos.add(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onDataResponse(response, flag);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The super call hands the error to RxErrorHandler first, and only then
                        // does the subclass hook see it.
                        super.onError(t);
                        onRequestError(t, flag);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onRequestComplete(flag);
                    }
                });
    }

    public void requestStart(final int flag) {

    }

    /**
     * Same pipeline as requestUnObject; the type argument only constrains the caller's observable,
     * and responses reach the BaseResponse overload of onDataResponse.
     */
    public <T> void request(Observable<BaseResponse<T>> observable, final int flag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    requestStart(flag);
                })
                .doFinally(() -> {
                    requestEnd(flag);
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (requestDistpos == null) requestDistpos = new CompositeDisposable();
                        requestDistpos.add(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onDataResponse(response, flag);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onRequestError(t, flag);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onRequestComplete(flag);
                    }
                });
    }

    public <T> void requestList(Observable<BaseListResponse<T>> observable, final int flag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    requestStart(flag);
                })
                .doFinally(() -> {
                    requestEnd(flag);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse>(mRxErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (requestDistpos == null) requestDistpos = new CompositeDisposable();
                        requestDistpos.add(disposable);
                    }

                    @Override
                    public void onNext(BaseListResponse response) {
                        // Goes to the BaseListResponse overload, not the BaseResponse one.
                        onDataResponse(response, flag);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onRequestError(t, flag);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onRequestComplete(flag);
                    }
                });
    }

    public void requestEnd(final int flag) {

    }

    /**
     * Final so subclasses cannot skip it; clear disposes every stored subscription, and nulling
     * the field makes the next request start a new container.
     */
    public final void onFragmentViewDestroyed() {
        if (requestDistpos != null) {
            requestDistpos.clear();
        }
        requestDistpos = null;
    }

    /**
     * These hooks are empty by default, so subclasses override only the ones they need; the data,
     * error and completion hooks are called on the main thread.
     */
    public void onDataResponse(BaseResponse response, final int flag) {

    }

    public void onDataResponse(BaseListResponse response, final int flag) {
    }

    public void onRequestError(Throwable t, final int flag) {

    }

    public void onRequestComplete(final int flag) {

    }
}
