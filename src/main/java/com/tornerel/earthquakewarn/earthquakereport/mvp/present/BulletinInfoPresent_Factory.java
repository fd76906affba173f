/*
 * Dagger factory that builds BulletinInfoPresent. It keeps one provider for each dependency: the
 * two constructor arguments, plus the error handler and share model that go into fields. Each
 * instance is created through the constructor, and then BulletinInfoPresent_MembersInjector fills
 * in its fields. A static path is also offered that builds with the constructor alone.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BulletinInfoPresent_Factory implements Factory<BulletinInfoPresent> {
    private final Provider<BulletinInfoContract.Model> modelProvider;

    private final Provider<BulletinInfoContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

    private final Provider<WechatShareModel> mShareModelProvider;

    public BulletinInfoPresent_Factory(
            Provider<BulletinInfoContract.Model> modelProvider,
            Provider<BulletinInfoContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<WechatShareModel> mShareModelProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
        this.mShareModelProvider = mShareModelProvider;
    }

    @Override
    public BulletinInfoPresent get() {
        // Asks every provider for its value again on each call, so scoping is decided by the
        // providers, not by this factory.
        return provideInstance(
                modelProvider,
                rootViewProvider,
                mRxErrorHandlerProvider,
                mShareModelProvider);
    }

    public static BulletinInfoPresent provideInstance(
            Provider<BulletinInfoContract.Model> modelProvider,
            Provider<BulletinInfoContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<WechatShareModel> mShareModelProvider) {
        // Field injection must follow construction, because mRxErrorHandler and mShareModel are
        // not constructor parameters.
        BulletinInfoPresent instance =
                new BulletinInfoPresent(
                        modelProvider.get(), rootViewProvider.get());
        BulletinInfoPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
        BulletinInfoPresent_MembersInjector.injectMShareModel(instance, mShareModelProvider.get());
        return instance;
    }

    public static BulletinInfoPresent_Factory create(
            Provider<BulletinInfoContract.Model> modelProvider,
            Provider<BulletinInfoContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<WechatShareModel> mShareModelProvider) {
        return new BulletinInfoPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mShareModelProvider);
    }

    /**
     * Builds without field injection, so mRxErrorHandler and mShareModel stay null until they are
     * injected separately.
     */
    public static BulletinInfoPresent newBulletinInfoPresent(BulletinInfoContract.Model model, BulletinInfoContract.View rootView) {
        return new BulletinInfoPresent(model, rootView);
    }
}
