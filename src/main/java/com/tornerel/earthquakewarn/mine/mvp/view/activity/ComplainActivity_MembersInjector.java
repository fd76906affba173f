/*
 * Fills ComplainActivity's injected fields from four providers. The presenter goes through the
 * base activity's injector, and the adapter, layout manager and complaint list are assigned
 * directly. create is a static factory equivalent to the constructor. The static inject methods
 * each set one field for callers that inject fields one at a time.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.present.ComplainPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ComplainActivity_MembersInjector implements MembersInjector<ComplainActivity> {
  private final Provider<ComplainPresent> mPresenterProvider;

  private final Provider<ComplainAdapter> mAdapterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManageProvider;

  private final Provider<List<Complain>> mListProvider;

  public ComplainActivity_MembersInjector(
      Provider<ComplainPresent> mPresenterProvider,
      Provider<ComplainAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<List<Complain>> mListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mLayoutManageProvider = mLayoutManageProvider;
    this.mListProvider = mListProvider;
  }

  public static MembersInjector<ComplainActivity> create(
      Provider<ComplainPresent> mPresenterProvider,
      Provider<ComplainAdapter> mAdapterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManageProvider,
      Provider<List<Complain>> mListProvider) {
    return new ComplainActivity_MembersInjector(
        mPresenterProvider, mAdapterProvider, mLayoutManageProvider, mListProvider);
  }

  @Override
  public void injectMembers(ComplainActivity instance) {
    // Each provider's get is called once per injectMembers call. Whether the activity receives a
    // shared or a new object therefore depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // These fields are package-private on the activity, which lets this class in the same package
    // assign them directly.
    instance.mAdapter = mAdapterProvider.get();
    instance.mLayoutManage = mLayoutManageProvider.get();
    instance.mList = mListProvider.get();
  }

  public static void injectMAdapter(ComplainActivity instance, ComplainAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMLayoutManage(
      ComplainActivity instance, RecyclerView.LayoutManager mLayoutManage) {
    instance.mLayoutManage = mLayoutManage;
  }

  public static void injectMList(
      ComplainActivity instance, List<Complain> mList) {
    instance.mList = mList;
  }
}
