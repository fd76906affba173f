/*
 * Presenter for the web contract. It takes only the view, so no model is set. It adds no behaviour
 * and is scoped to one activity.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.common.mvp.contract.WebContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

@ActivityScope
public class WebPresent extends BasePresenter<WebContract.Model, WebContract.View> {

    @Inject
    public WebPresent(WebContract.View rootView) {
        super(rootView);
    }
}
