/*
 * Injects the activity's four members from Dagger providers: the presenter through the base
 * activity's injector, then the adapter, layout manager and popup by writing the fields directly,
 * which is why those activity fields are not private. Each injectMembers call fetches one value
 * from every provider, so whether instances are shared depends on the provider scopes.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningListPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarlywarningListActivity_MembersInjector implements MembersInjector<EarlywarningListActivity> {
  private final Provider<EarlywarningListPresent> mPresenterProvider;

  private final Provider<EarlywarnAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  private final Provider<SelectDialog> mPopupWindowProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public EarlywarningListActivity_MembersInjector(
      Provider<EarlywarningListPresent> mPresenterProvider,
      Provider<EarlywarnAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<SelectDialog> mPopupWindowProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
    this.mPopupWindowProvider = mPopupWindowProvider;
  }

  public static MembersInjector<EarlywarningListActivity> create(
      Provider<EarlywarningListPresent> mPresenterProvider,
      Provider<EarlywarnAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<SelectDialog> mPopupWindowProvider) {
    return new EarlywarningListActivity_MembersInjector(
        mPresenterProvider, mAdapterProvider, mLayoutManageProvider, mPopupWindowProvider);
  }

  @Override
  public void injectMembers(EarlywarningListActivity instance) {
    // mPresenter is declared in BaseActivity, so its own injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
    injectMPopupWindow(instance, mPopupWindowProvider.get());
  }

  /**
   * The static setters let the component set a single field without building a full injector.
   */
  public static void injectMAdapter(EarlywarningListActivity instance, EarlywarnAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(
      EarlywarningListActivity instance, RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }

  public static void injectMPopupWindow(
      EarlywarningListActivity instance, SelectDialog mPopupWindow) {
    instance.mPopupWindow = mPopupWindow;
  }
}
