/*
 * Drill-mode hub whose state is the AppContext property "sys.drill". Exactly one of the start and
 * cancel buttons is visible at a time. startRehearse and cancelRehearse each send the
 * "tornerel.android.earthquakewarn.DRILL" broadcast with a Drill_Mode boolean, save "on" or "off"
 * and swap the buttons. The start button only opens a RehearseUnitPopupWindow, while the custom
 * button opens RehearseActivity through ActivitySkipController.startActivityWhenLogined.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.ui.popupwindow.RehearseUnitPopupWindow;
import com.tornerel.earthquakewarn.util.StringUtil;

/**
 * 演练中心
 * 
 */
public class RehearseCenterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created once in initView and shown again on each start tap.
	 */
	private RehearseUnitPopupWindow popwin;
	private Button btn_start_rehearse;
	private Button btn_cancel_rehearse;
	private Button btn_custom_rehearse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_rehearse_center);
		initNavBar(R.string.rehearse);
		popwin = new RehearseUnitPopupWindow(this);

		btn_start_rehearse = (Button) findViewById(R.id.btn_start_rehearse);
		btn_start_rehearse.setOnClickListener(this);

		btn_cancel_rehearse = (Button) findViewById(R.id.btn_cancel_rehearse);
		btn_cancel_rehearse.setOnClickListener(this);

		btn_custom_rehearse = (Button) findViewById(R.id.btn_custom_rehearse);
		btn_custom_rehearse.setOnClickListener(this);

		String drill = AppContext.getInstance().getProperty(
				"sys.drill");
		// Only the exact value "on" shows the cancel button; null, empty, "off" or any other text
		// shows start.
		if (!StringUtil.isEmpty(drill) && drill.equals("on")) {
			btn_start_rehearse.setVisibility(View.GONE);
			btn_cancel_rehearse.setVisibility(View.VISIBLE);
		} else {
			btn_start_rehearse.setVisibility(View.VISIBLE);
			btn_cancel_rehearse.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送消息，开启演练模式
	 */
	public void startRehearse() {
		// Receivers get Drill_Mode true; the property and button swap follow so the screen matches
		// the broadcast just sent.
		Intent intent = new Intent("tornerel.android.earthquakewarn.DRILL");
		intent.putExtra("tornerel.android.earthquakewarn.Drill_Mode", true);
		sendBroadcast(intent);

		// Persisting "on" makes initView show the cancel button the next time this screen opens.
		AppContext.getInstance().setProperty("sys.drill", "on");
		btn_start_rehearse.setVisibility(View.GONE);
		btn_cancel_rehearse.setVisibility(View.VISIBLE);

	}

	/**
	 * 发送消息，关闭演练模式
	 */
	public void cancelRehearse() {
		Intent intent = new Intent("tornerel.android.earthquakewarn.DRILL");
		intent.putExtra("tornerel.android.earthquakewarn.Drill_Mode", false);
		sendBroadcast(intent);

		AppContext.getInstance().setProperty("sys.drill", "off");
		btn_start_rehearse.setVisibility(View.VISIBLE);
		btn_cancel_rehearse.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_start_rehearse:
			// Shown centered over the view with id rehearse_center with no offset; turning drill
			// mode on is left to startRehearse.
			popwin.showAtLocation((View) findViewById(R.id.rehearse_center),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_cancel_rehearse:
			// Cancelling runs directly without the popup, broadcasting false and saving "off".
			cancelRehearse();
			break;
		case R.id.btn_custom_rehearse:
			Intent intent = new Intent(this, RehearseActivity.class);
			ActivitySkipController.startActivityWhenLogined(this, intent);
			break;
		default:
			break;
		}
	}
}
