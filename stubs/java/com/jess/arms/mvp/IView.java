// Stand-in for MVPArms' IView (com.jess.arms.mvp): the view side of a screen. Only showMessage must be
// written; the other calls do nothing unless the screen overrides them.
package com.jess.arms.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    /**
     * Starts the screen from the activity in front (see ArmsUtils.startActivity).
     */
    default void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
    }
}
