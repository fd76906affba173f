package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;

import javax.inject.Inject;

/**
 * Presenter of the shelter page. The fragment loads the shelter web page itself, so there is no
 * request logic here; the error handler is set through BasePresenter_MembersInjector.
 */
public class DisasterShelterPresent extends BasePresenter<DisasterShelterContract.Model, DisasterShelterContract.View> {

    @Inject
    public DisasterShelterPresent(DisasterShelterContract.Model model, DisasterShelterContract.View rootView) {
        super(model, rootView);
    }
}
