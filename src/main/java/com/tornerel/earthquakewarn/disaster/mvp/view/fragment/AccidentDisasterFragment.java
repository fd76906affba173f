/*
 * Fragment that shows the fragment_accident_disaster layout and loads no data. Component setup,
 * setData and initData have empty bodies, so no injection or presenter work happens here.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.mvp.present.NatureDisasterPresenter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

public class AccidentDisasterFragment extends BaseFragment<NatureDisasterPresenter> {

    /**
     * Plain factory with no arguments Bundle, since the fragment holds no state to restore.
     */
    public static AccidentDisasterFragment getInstance() {
        return new AccidentDisasterFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns its own inflation without calling super, so this layout, not the one built in
        // initView, is what the fragment displays.
        return inflater.inflate(R.layout.fragment_accident_disaster, container, false);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_natural_disaster, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
