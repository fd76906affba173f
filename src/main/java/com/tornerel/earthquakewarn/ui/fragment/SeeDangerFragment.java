/*
 * Hosts two danger-report tabs in one container and swaps a nearby list and a newest list through
 * child fragment transactions. The active tab's button is white and the other is grey.
 * onCreateView shows a fresh nearby fragment. onClick creates each tab fragment on first use and
 * reuses it afterwards. updateNew always builds a new newest fragment, whose onCreateView requests
 * page 1 again.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tornerel.earthquakewarn.R;

/**
 * @ClassName SeeDangerFragment
 * 
 * @Description 看险情
 */
public class SeeDangerFragment extends Fragment implements View.OnClickListener {

	private FragmentManager fm;
	private Button btn_near, btn_new;
	private SeeDangerNearFragment seeDangerNearFragment;
	private SeeDangerNewFragment seeDangerNewFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_see_danger, container, false);

		// The child manager ties the tab fragments to this fragment's lifecycle rather than the
		// activity's.
		fm = getChildFragmentManager();
		// This first nearby instance is not kept in seeDangerNearFragment; that field stays null
		// until btn_near is tapped.
		fm.beginTransaction()
				.replace(R.id.see_danger_fram, new SeeDangerNearFragment())
				.commit();

		btn_near = (Button) view.findViewById(R.id.btn_near);
		btn_new = (Button) view.findViewById(R.id.btn_new);

		btn_near.setOnClickListener(this);
		btn_new.setOnClickListener(this);
		
		// White marks the selected tab and #dfdfdf marks the other; each branch below sets the
		// same pair.
		btn_near.setBackgroundColor(Color.parseColor("#ffffff"));
		btn_new.setBackgroundColor(Color.parseColor("#dfdfdf"));

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_near:
			// The fragment is created only once and later taps reuse it, so a tab reloads only if
			// its view is rebuilt.
			if (seeDangerNearFragment == null) {
				seeDangerNearFragment = new SeeDangerNearFragment();
			}
			fm
					.beginTransaction()
					.replace(R.id.see_danger_fram, seeDangerNearFragment)
					.commit();
			btn_near.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_new.setBackgroundColor(Color.parseColor("#dfdfdf"));
			break;
		case R.id.btn_new:
			if (seeDangerNewFragment == null) {
				seeDangerNewFragment = new SeeDangerNewFragment();
			}
			fm
					.beginTransaction()
					.replace(R.id.see_danger_fram, seeDangerNewFragment)
					.commit();
			btn_near.setBackgroundColor(Color.parseColor("#dfdfdf"));
			btn_new.setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		}

	}
	
	/**
	 * 刷新最新
	 */
	public void updateNew(){
		// Replaces any cached newest fragment, so the tab starts again from page 1 instead of
		// keeping pages loaded earlier.
		seeDangerNewFragment = new SeeDangerNewFragment();
		fm
				.beginTransaction()
				.replace(R.id.see_danger_fram, seeDangerNewFragment)
				.commit();
		btn_near.setBackgroundColor(Color.parseColor("#dfdfdf"));
		btn_new.setBackgroundColor(Color.parseColor("#ffffff"));
	}
}
