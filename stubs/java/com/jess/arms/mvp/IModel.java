// Stand-in for MVPArms' IModel (com.jess.arms.mvp): the data side of a screen.
package com.jess.arms.mvp;

public interface IModel {

    /**
     * Called by the presenter's onDestroy.
     */
    void onDestroy();
}
