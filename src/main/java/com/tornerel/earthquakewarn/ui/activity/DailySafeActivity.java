/*
 * Shows a screen of six image buttons that all give the same response: a toast-style message with
 * a technical-service hotline, shown through Utils.showMsg.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.Utils;

/**
 * 日常安全界面
 */
public class DailySafeActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton menu_1, menu_2, menu_3, menu_4, menu_5, menu_6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_daily_safe);
		initNavBar(R.string.daily_safe);
		menu_1 = (ImageButton) findViewById(R.id.menu_1);
		menu_1.setOnClickListener(this);
		menu_2 = (ImageButton) findViewById(R.id.menu_2);
		menu_2.setOnClickListener(this);
		menu_3 = (ImageButton) findViewById(R.id.menu_3);
		menu_3.setOnClickListener(this);
		menu_4 = (ImageButton) findViewById(R.id.menu_4);
		menu_4.setOnClickListener(this);
		menu_5 = (ImageButton) findViewById(R.id.menu_5);
		menu_5.setOnClickListener(this);
		menu_6 = (ImageButton) findViewById(R.id.menu_6);
		menu_6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The six ids share one case body, so every button shows the same hotline text. To give
		// one button its own action, move its id to a separate case with its own break.
		switch (v.getId()) {
		case R.id.menu_1:
		case R.id.menu_2:
		case R.id.menu_3:
		case R.id.menu_4:
		case R.id.menu_5:
		case R.id.menu_6:
			Utils.showMsg(this, "技术服务热线：400-0000-000");
			break;
		default:
			break;
		}
	}
	
}
