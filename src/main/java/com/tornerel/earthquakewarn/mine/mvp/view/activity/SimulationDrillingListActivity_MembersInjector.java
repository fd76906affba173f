/*
 * Injects the three @Inject members of SimulationDrillingListActivity from Dagger providers.
 * create stores the providers, and each injectMembers call takes one value from each and writes it
 * into the activity. The presenter goes through the base-class injector into mPresenter. The
 * adapter and layout manager are set by the static helpers, which can reach the package-private
 * fields because they share the activity's package.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.tornerel.earthquakewarn.mine.mvp.present.SimulationDrillingListPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimulationDrillingListActivity_MembersInjector
    implements MembersInjector<SimulationDrillingListActivity> {
  private final Provider<SimulationDrillingListPresent> mPresenterProvider;

  private final Provider<SimulationAdapter> mAdapterProvider;

  private final Provider<LayoutManager> mLayoutManageProvider;

  public SimulationDrillingListActivity_MembersInjector(
      Provider<SimulationDrillingListPresent> mPresenterProvider,
      Provider<SimulationAdapter> mAdapterProvider,
      Provider<LayoutManager> mLayoutManageProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
  }

  public static MembersInjector<SimulationDrillingListActivity> create(
      Provider<SimulationDrillingListPresent> mPresenterProvider,
      Provider<SimulationAdapter> mAdapterProvider,
      Provider<LayoutManager> mLayoutManageProvider) {
    return new SimulationDrillingListActivity_MembersInjector(
        mPresenterProvider, mAdapterProvider, mLayoutManageProvider);
  }

  @Override
  public void injectMembers(SimulationDrillingListActivity instance) {
    // The presenter is set first, then the adapter and layout manager. Each injectMembers call
    // asks every provider again, so whether instances are shared depends on how the providers are
    // scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMLayoutManage(instance, mLayoutManageProvider.get());
  }

  public static void injectMAdapter(
      SimulationDrillingListActivity instance, SimulationAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(
      SimulationDrillingListActivity instance, LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }
}
