/*
 * Sets the injected fields of DisasterInfoActivity from four providers. injectMembers takes one
 * instance from each provider per call, hands the presenter to BaseActivity_MembersInjector, and
 * assigns the adapter, layout manager and post through static helpers. The helpers write the
 * activity's package-private fields directly, which works because both classes share a package.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterInfoPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DisasterInfoActivity_MembersInjector
    implements MembersInjector<DisasterInfoActivity> {
  private final Provider<DisasterInfoPresent> mPresenterProvider;

  private final Provider<DisasterInfoAdapter> mAdapterProvider;

  private final Provider<LayoutManager> mLayoutManageProvider;

  private final Provider<EachOther> eachOtherProvider;

  public DisasterInfoActivity_MembersInjector(
      Provider<DisasterInfoPresent> mPresenterProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<LayoutManager> mLayoutManageProvider,
      Provider<EachOther> eachOtherProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
    this.eachOtherProvider = eachOtherProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are only stored here and are not
   * called until injectMembers runs.
   */
  public static MembersInjector<DisasterInfoActivity> create(
      Provider<DisasterInfoPresent> mPresenterProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<LayoutManager> mLayoutManageProvider,
      Provider<EachOther> eachOtherProvider) {
    return new DisasterInfoActivity_MembersInjector(
        mPresenterProvider,
        mAdapterProvider,
        mLayoutManageProvider,
        eachOtherProvider);
  }

  /**
   * The presenter is set first through the base-class injector, then this activity's three fields.
   * Each provider's get() runs once per call, so whether instances are shared between activities
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(DisasterInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
    injectEachOther(instance, eachOtherProvider.get());
  }

  /**
   * Plain assignment with no null check; it replaces any earlier value of the field.
   */
  public static void injectMAdapter(
      DisasterInfoActivity instance, DisasterInfoAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(
      DisasterInfoActivity instance, LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }

  public static void injectEachOther(DisasterInfoActivity instance, EachOther eachOther) {
    instance.eachOther = eachOther;
  }
}
