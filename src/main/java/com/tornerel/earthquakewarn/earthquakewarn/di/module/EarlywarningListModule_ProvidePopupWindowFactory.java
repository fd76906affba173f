/*
 * Produces the list screen's SelectDialog. get() resolves the View through viewProvider, and
 * proxyProvidePopupWindow hands it to EarlywarningListModule.providePopupWindow, throwing
 * NullPointerException if null comes back.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningListModule_ProvidePopupWindowFactory implements Factory<SelectDialog> {
    /**
     * Read on every get(). The factory keeps no dialog, so each call constructs a new one.
     */
    private final Provider<EarlywarningListContract.View> viewProvider;

    public EarlywarningListModule_ProvidePopupWindowFactory(Provider<EarlywarningListContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public SelectDialog get() {
        return provideInstance(viewProvider);
    }

    public static SelectDialog provideInstance(Provider<EarlywarningListContract.View> viewProvider) {
        return proxyProvidePopupWindow(viewProvider.get());
    }

    public static EarlywarningListModule_ProvidePopupWindowFactory create(Provider<EarlywarningListContract.View> viewProvider) {
        return new EarlywarningListModule_ProvidePopupWindowFactory(viewProvider);
    }

    /**
     * Callable with a View directly. The dialog is created from view.getContext().
     */
    public static SelectDialog proxyProvidePopupWindow(EarlywarningListContract.View view) {
        return Preconditions.checkNotNull(EarlywarningListModule.providePopupWindow(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
