/*
 * Fragment base that, before the normal view teardown, tells its presenter to drop the request
 * subscriptions it still holds; the instanceof test also skips a null presenter.
 */
package com.tornerel.earthquakewarn.base.mvp.fragment;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter;

/**
 * Base未继承 SwipeBackFragment的基础Fragment
 *
 */
public abstract class BaseFragment<P extends BasePresenter> extends com.jess.arms.base.BaseFragment<P> {

    @Override
    public void onDestroyView() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onFragmentViewDestroyed();
        }
        super.onDestroyView();
    }
}
