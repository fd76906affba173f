/*
 * Fills the fragment's three injected fields from providers supplied at construction.
 * injectMembers asks each provider once per call, in this order: presenter, adapter, layout
 * manager. The presenter goes through the base fragment's injector because that field belongs to
 * the base class. The adapter and layout manager are written directly, which works because those
 * fields are package-private in this same package.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.present.NatureDisasterPresenter;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaturalDisasterFragment_MembersInjector implements MembersInjector<NaturalDisasterFragment> {
  private final Provider<NatureDisasterPresenter> mPresenterProvider;

  private final Provider<NaturalDisasterAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  public NaturalDisasterFragment_MembersInjector(
      Provider<NatureDisasterPresenter> mPresenterProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
  }

  /**
   * Static factory taking the same providers as the constructor, so callers hold only the
   * MembersInjector type.
   */
  public static MembersInjector<NaturalDisasterFragment> create(
      Provider<NatureDisasterPresenter> mPresenterProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    return new NaturalDisasterFragment_MembersInjector(mPresenterProvider, mAdapterProvider, mLayoutManageProvider);
  }

  @Override
  public void injectMembers(NaturalDisasterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
  }

  /**
   * The static setters let a component set a single field without creating an injector.
   */
  public static void injectMAdapter(NaturalDisasterFragment instance,
      NaturalDisasterAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(NaturalDisasterFragment instance,
      RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }
}
