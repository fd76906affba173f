/*
 * Fills InstructionsListActivity's injected fields from three providers. The presenter goes into
 * the base activity's field, and the adapter and layout manager go into the activity's own fields.
 * Each injectMembers call asks every provider once, in presenter, adapter, layout-manager order.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.present.InstructionsListPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsListActivity_MembersInjector implements MembersInjector<InstructionsListActivity> {
  private final Provider<InstructionsListPresent> mPresenterProvider;

  private final Provider<InstructionsListAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  public InstructionsListActivity_MembersInjector(
      Provider<InstructionsListPresent> mPresenterProvider,
      Provider<InstructionsListAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
  }

  public static MembersInjector<InstructionsListActivity> create(
      Provider<InstructionsListPresent> mPresenterProvider,
      Provider<InstructionsListAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider) {
    return new InstructionsListActivity_MembersInjector(
        mPresenterProvider, mAdapterProvider, mLayoutManageProvider);
  }

  @Override
  public void injectMembers(InstructionsListActivity instance) {
    // The presenter field belongs to BaseActivity, so its setter comes from the base class's
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
  }

  /**
   * Assigns the field directly, which works only while mAdapter stays non-private and the activity
   * stays in this package.
   */
  public static void injectMAdapter(
      InstructionsListActivity instance, InstructionsListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * The same rule as for injectMAdapter applies: mLayoutManage must stay non-private for this
   * assignment to compile.
   */
  public static void injectMLayoutManage(
      InstructionsListActivity instance, RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }
}
