package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of one warning page. The page shows its warning and the countdown that
 * EarlywarningActivity drives, so there is no request logic here.
 */
@FragmentScope
public class EarlyInfoPresenter extends BasePresenter<EarlyInfoContract.Model, EarlyInfoContract.View> {

    @Inject
    public EarlyInfoPresenter(EarlyInfoContract.Model model, EarlyInfoContract.View rootView) {
        super(model, rootView);
    }
}
