/*
 * A fragment with no logic of its own: getInstance returns a new instance, and its view is just
 * the inflated fragment_public_health layout.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tornerel.earthquakewarn.R;

public class PublicHealthFragment extends Fragment{
    public static Fragment getInstance() {
        return new PublicHealthFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_public_health, container, false);
    }
}
