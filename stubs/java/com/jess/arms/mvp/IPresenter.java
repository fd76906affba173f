// Stand-in for MVPArms' IPresenter (com.jess.arms.mvp): what BaseActivity and BaseFragment call on their
// presenter.
package com.jess.arms.mvp;

public interface IPresenter {

    /**
     * Runs once from the presenter's constructor.
     */
    void onStart();

    /**
     * Runs when the screen that owns the presenter is destroyed.
     */
    void onDestroy();
}
