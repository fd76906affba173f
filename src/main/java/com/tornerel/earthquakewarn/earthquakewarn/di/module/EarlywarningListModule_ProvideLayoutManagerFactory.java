/*
 * Produces the list screen's RecyclerView layout manager. get() takes the View from viewProvider,
 * and proxyProvideLayoutManager asks EarlywarningListModule.provideLayoutManager for it, rejecting
 * null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    /**
     * Asked for the View each time. No layout manager is stored here, so every get() yields a new
     * LinearLayoutManager.
     */
    private final Provider<EarlywarningListContract.View> viewProvider;

    public EarlywarningListModule_ProvideLayoutManagerFactory(Provider<EarlywarningListContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public RecyclerView.LayoutManager get() {
        return provideInstance(viewProvider);
    }

    public static RecyclerView.LayoutManager provideInstance(Provider<EarlywarningListContract.View> viewProvider) {
        return proxyProvideLayoutManager(viewProvider.get());
    }

    public static EarlywarningListModule_ProvideLayoutManagerFactory create(Provider<EarlywarningListContract.View> viewProvider) {
        return new EarlywarningListModule_ProvideLayoutManagerFactory(viewProvider);
    }

    /**
     * The manager is built on view.getActivity(). The return type is the
     * RecyclerView.LayoutManager base type, so callers need a cast to reach LinearLayoutManager
     * methods.
     */
    public static RecyclerView.LayoutManager proxyProvideLayoutManager(EarlywarningListContract.View view) {
        return Preconditions.checkNotNull(EarlywarningListModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
