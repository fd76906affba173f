/*
 * Placeholder insurance screen that shows one centred notice in a code-built TextView under the
 * navigation bar.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

/**
 * 地震保险（尚未开通）
 */
public class InsuranceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("正在开发中，敬请期待！");
		setContentView(tv);
		initNavBar(R.string.insurance);
	}
}
