/*
 * Same shape as the public-health fragment: the factory returns a new instance, and the view is
 * fragment_welfare inflated without attaching to the container.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tornerel.earthquakewarn.R;

public class WelfareFragment extends Fragment{
    public static Fragment getInstance() {
        return new WelfareFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welfare, container, false);
    }

}
