/*
 * Dagger members injector for EachOtherSideFragment. It holds providers for the presenter, adapter
 * and layout manager, and injectMembers takes one instance from each and writes it into the
 * fragment. The presenter goes through the base-fragment injector because that field is inherited,
 * while the adapter and layout manager are set by this class's own static helpers.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.present.EachOtherSidePresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EachOtherSideFragment_MembersInjector implements MembersInjector<EachOtherSideFragment> {
  private final Provider<EachOtherSidePresent> mPresenterProvider;

  private final Provider<EachOtherAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  public EachOtherSideFragment_MembersInjector(Provider<EachOtherSidePresent> mPresenterProvider,
      Provider<EachOtherAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
  }

  public static MembersInjector<EachOtherSideFragment> create(
      Provider<EachOtherSidePresent> mPresenterProvider,
      Provider<EachOtherAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    return new EachOtherSideFragment_MembersInjector(mPresenterProvider, mAdapterProvider, mLayoutManageProvider);
  }

  @Override
  public void injectMembers(EachOtherSideFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
  }

  public static void injectMAdapter(EachOtherSideFragment instance, EachOtherAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(EachOtherSideFragment instance,
      RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }
}
