/*
 * Hosts two help-request lists in one child container: nearby requests and newly posted ones. Each
 * button swaps in its list with replace. The chosen button turns white (#ffffff) and the other
 * grey (#dfdfdf). onActivityResult and updateNew put in a new child fragment rather than the
 * cached one, so that list loads again from page 1 when its view is created.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tornerel.earthquakewarn.R;

public class ForHelpFragment extends Fragment implements View.OnClickListener{

	private FragmentManager fm;
	private ForHelpNearFragment forHelpNearFragment;
	private ForHelpNewFragment forHelpNewFragment;
	private Button btn_near,btn_new;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_for_help, container, false);
		
		// The child manager is used because the container for_help_fram is part of this fragment's
		// own layout.
		fm = getChildFragmentManager();
		// This first nearby list is not saved in forHelpNearFragment, so the first tap on btn_near
		// creates a second instance.
		fm.beginTransaction()
		.replace(R.id.for_help_fram, new ForHelpNearFragment())
		.commit();
		
		btn_near = (Button) view.findViewById(R.id.btn_near);
		btn_new = (Button) view.findViewById(R.id.btn_new);
		btn_near.setOnClickListener(this);
		btn_new.setOnClickListener(this);
		btn_near.setBackgroundColor(Color.parseColor("#ffffff"));
		btn_new.setBackgroundColor(Color.parseColor("#dfdfdf"));
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){			
		case R.id.btn_near:
			// Each child is created on its first tap and then reused on later taps.
			if(forHelpNearFragment == null){
				forHelpNearFragment = new ForHelpNearFragment();
			}
			fm.beginTransaction()
			.replace(R.id.for_help_fram, forHelpNearFragment)
			.commit();
			btn_near.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_new.setBackgroundColor(Color.parseColor("#dfdfdf"));
			break;
		case R.id.btn_new:
			if(forHelpNewFragment == null){
				forHelpNewFragment = new ForHelpNewFragment();
			}
			fm.beginTransaction()
			.replace(R.id.for_help_fram, forHelpNewFragment)
			.commit();
			btn_near.setBackgroundColor(Color.parseColor("#dfdfdf"));
			btn_new.setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		}
	}	
	
	//根据请求码刷新对应的求助列表
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 1 and 2 do anything; resultCode and data are not read.
		switch (requestCode) {
		case 1:
			// A new instance, not the cached one, so its onCreateView reloads page 1 and shows the
			// changed list.
			forHelpNearFragment = new ForHelpNearFragment();
			fm.beginTransaction()
			.replace(R.id.for_help_fram, forHelpNearFragment)
			.commit();
			btn_near.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_new.setBackgroundColor(Color.parseColor("#dfdfdf"));
			break;
		case 2:
			forHelpNewFragment = new ForHelpNewFragment();
			fm.beginTransaction()
			.replace(R.id.for_help_fram, forHelpNewFragment)
			.commit();
			btn_near.setBackgroundColor(Color.parseColor("#dfdfdf"));
			btn_new.setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		}
	}
	
	//更新发布的求助列表
	public void updateNew(){
		// Same effect as request code 2: a new "new" list is shown and its button is marked as
		// selected.
		forHelpNewFragment = new ForHelpNewFragment();
		fm.beginTransaction()
		.replace(R.id.for_help_fram, forHelpNewFragment)
		.commit();
		btn_near.setBackgroundColor(Color.parseColor("#dfdfdf"));
		btn_new.setBackgroundColor(Color.parseColor("#ffffff"));
	}
}
