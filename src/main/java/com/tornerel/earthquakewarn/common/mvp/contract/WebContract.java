/*
 * Defines a web screen view that can set its title, toggle sharing and load a URL, paired with an
 * empty model.
 */
package com.tornerel.earthquakewarn.common.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WebContract {

    interface View extends IView {
        Activity getActivity();

        void setTitle(String title);

        void showShare(boolean isShare);

       void loadUrl(String url);
    }

    interface Model extends IModel {

    }
}
