/*
 * Sets the RxErrorHandler field on a BasePresenter. injectMembers gets a value from the provider
 * on each call and writes it through the static setter, which can also assign the field directly
 * without a provider.
 */
package com.tornerel.earthquakewarn.base.mvp.presenter;

import com.tornerel.earthquakewarn.base.mvp.view.BaseView;
import com.jess.arms.mvp.IModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BasePresenter_MembersInjector<M extends IModel, V extends BaseView> implements MembersInjector<BasePresenter<M, V>> {
    private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

    public BasePresenter_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider) {
        this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    }

    public static <M extends IModel, V extends BaseView> MembersInjector<BasePresenter<M, V>> create(Provider<RxErrorHandler> mRxErrorHandlerProvider) {
        return new BasePresenter_MembersInjector<>(mRxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(BasePresenter<M, V> instance) {
        injectMRxErrorHandler(instance, this.mRxErrorHandlerProvider.get());
    }

    public static <M extends IModel, V extends BaseView> void injectMRxErrorHandler(BasePresenter<M, V> instance, RxErrorHandler mRxErrorHandler) {
        // Direct field write; this works only because this class is in the same package as the
        // package-private field.
        instance.mRxErrorHandler = mRxErrorHandler;
    }
}
