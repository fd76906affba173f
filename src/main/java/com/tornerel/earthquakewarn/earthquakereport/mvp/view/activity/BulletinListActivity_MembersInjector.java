/*
 * Fills BulletinListActivity's injected members from four Providers. injectMembers takes one value
 * from each and assigns them in a fixed order. The presenter goes in first through the base
 * activity's injectMPresenter. The adapter, the layout manager and the SelectDialog follow through
 * the static helpers below.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinListPresent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulletinListActivity_MembersInjector implements MembersInjector<BulletinListActivity> {
  private final Provider<BulletinListPresent> mPresenterProvider;

  private final Provider<BulletinListAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  private final Provider<SelectDialog> mPopupWindowProvider;

  public BulletinListActivity_MembersInjector(Provider<BulletinListPresent> mPresenterProvider,
      Provider<BulletinListAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<SelectDialog> mPopupWindowProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
    this.mPopupWindowProvider = mPopupWindowProvider;
  }

  public static MembersInjector<BulletinListActivity> create(
      Provider<BulletinListPresent> mPresenterProvider,
      Provider<BulletinListAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<SelectDialog> mPopupWindowProvider) {
    return new BulletinListActivity_MembersInjector(mPresenterProvider, mAdapterProvider, mLayoutManageProvider, mPopupWindowProvider);
  }

  @Override
  public void injectMembers(BulletinListActivity instance) {
    // The presenter goes through the base class's injector, which sets its mPresenter field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
    injectMPopupWindow(instance, mPopupWindowProvider.get());
  }

  /**
   * Each helper writes the activity's field directly, so these fields must stay non-private and in
   * this package.
   */
  public static void injectMAdapter(BulletinListActivity instance, BulletinListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(BulletinListActivity instance,
      RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }

  public static void injectMPopupWindow(BulletinListActivity instance, SelectDialog mPopupWindow) {
    instance.mPopupWindow = mPopupWindow;
  }
}
