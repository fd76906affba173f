/*
 * Switches one frame between an early-warning fragment and a bulletin fragment with two
 * image-button tabs. The warning fragment is shown on create; each tab click creates its fragment
 * on first use, reuses it afterwards, replaces the frame's content with it, and calls setBg to
 * swap the checked and unchecked tab images.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.ui.fragment.BulletinFragment;
import com.tornerel.earthquakewarn.ui.fragment.EarlywarningFragment;

public class EarthquakeActivity extends BaseActivity implements View.OnClickListener{
	private ImageButton tvTag1;
	private ImageButton tvTag2;
	/**
	 * Set to 1 or 2 by tab clicks; stays 0 after onCreate until the first click.
	 */
	private int curFragmentIndex; 
	private EarlywarningFragment earlywarningFragment;
	private BulletinFragment bulletinFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earthquake);
		earlywarningFragment = new EarlywarningFragment();
		initNavBar(R.string.warning_bulletin);
		// Uses the platform fragment manager, so both fragments must be platform fragments, not
		// support ones.
		getFragmentManager().beginTransaction().replace(R.id.earthquake_fram, earlywarningFragment).commit();
		tvTag1=(ImageButton)findViewById(R.id.tvTag1);
		tvTag1.setOnClickListener(this);
		tvTag2=(ImageButton)findViewById(R.id.tvTag2);
		tvTag2.setOnClickListener(this);
		setBg(tvTag1);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvTag1:
			if(earlywarningFragment==null){
				earlywarningFragment = new EarlywarningFragment();
			}
			curFragmentIndex=1;
			getFragmentManager().beginTransaction().replace(R.id.earthquake_fram, earlywarningFragment).commit();
			setBg(tvTag1);
			break;
		case R.id.tvTag2:
			if(bulletinFragment==null){
				bulletinFragment = new BulletinFragment();
			}
			curFragmentIndex=2;
			getFragmentManager().beginTransaction().replace(R.id.earthquake_fram, bulletinFragment).commit();
			setBg(tvTag2);
			break;
		}
	}
	
	/**
	 * Only the ids of the two tabs change anything; any other button leaves both images as they
	 * are.
	 */
	private void setBg(ImageButton bt) {
		switch (bt.getId()) {
		case R.id.tvTag1:
			tvTag1.setImageResource(R.drawable.btn_earthwaring_checked);
			tvTag2.setImageResource(R.drawable.btn_bulletin_unchecked);
			break;
		case R.id.tvTag2:
			tvTag1.setImageResource(R.drawable.btn_earthwaring_unchecked);
			tvTag2.setImageResource(R.drawable.btn_bulletin_checked);
			break;
		}
	}//end setBg
}
