/*
 * Dagger members injector for FirstAidFragment. injectMembers takes one presenter, adapter and
 * layout manager from the stored providers and writes them into the fragment. The presenter is set
 * through the base-fragment injector because that field is inherited, while the other two use the
 * static helpers below.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.present.FirstAidPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstAidFragment_MembersInjector implements MembersInjector<FirstAidFragment> {
  private final Provider<FirstAidPresent> mPresenterProvider;

  private final Provider<FirstAidAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  public FirstAidFragment_MembersInjector(Provider<FirstAidPresent> mPresenterProvider,
      Provider<FirstAidAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
  }

  public static MembersInjector<FirstAidFragment> create(
      Provider<FirstAidPresent> mPresenterProvider,
      Provider<FirstAidAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    return new FirstAidFragment_MembersInjector(mPresenterProvider, mAdapterProvider, mLayoutManageProvider);
  }

  @Override
  public void injectMembers(FirstAidFragment instance) {
    // Sets the presenter first, then the adapter and layout manager. The three assignments do not
    // depend on each other.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
  }

  public static void injectMAdapter(FirstAidFragment instance, FirstAidAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(FirstAidFragment instance,
      RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }
}
