/*
 * Handles the first step of password recovery. It requests an SMS auth code for an 11-character
 * mobile number, keeps the enString the server returns, and then passes the mobile number, the
 * typed code and enString to ResetPasswordActivity. A successful code request starts a 60-second
 * TimeCount that greys out and disables the request button, showing the remaining seconds until it
 * is re-enabled. Confirm is refused until an enString has been received and a code has been
 * entered.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText etUsername;
	private EditText etAuthcode;
	private Button btnGetAuthcode;
	private Button btnConfirm;
	private BroadcastReceiver smsReceiver;
	private TimeCount time;
	/**
	 * Read again from etUsername on every click, so Confirm forwards whatever number is in the
	 * field at that moment.
	 */
	private String mobileNo;
	/**
	 * Only set by a successful code response; a non-empty value is what lets Confirm proceed.
	 */
	private String enString;
	private String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onNoTitleCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Cancelled so that onTick and onFinish don't touch the button after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		mobileNo = etUsername.getText().toString();

		switch (v.getId()) {
		case R.id.btnGetAuthcode:
			// Only an entry of exactly 11 characters sends a request; any other length does
			// nothing here.
			if (mobileNo != null && mobileNo.length() == 11) {
				LoginController.getInstance().getAuthCode(this, mobileNo, new BaseResponseHandler() {
					protected void onRealSuccess(JSONObject jsonResult) {

						try {
							// The server hint is toasted whenever "success" is present, whether or
							// not it equals 1; if the key is missing, nothing is shown.
							if (jsonResult.has("success")) {

								int success = jsonResult.getInt("success");
								if (1 == success) {
									enString = jsonResult.getString("enString");
									// 60000 ms total with 1000 ms ticks, so the button counts down
									// for about a minute.
									time = new TimeCount(60000, 1000);//构造CountDownTimer对象
									time.start();//开始计时
								}
								ToastUtil.showToastShort(ForgetPwdActivity.this, jsonResult.getString("hint"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					};

				});
			}

			break;
		case R.id.btnConfirm:
			authCode = etAuthcode.getText().toString();
			if (StringUtil.isEmpty(enString)) {
				ToastUtil.showToastLong(this, R.string.please_get_authcode);
				return;
			}
			if (StringUtil.isEmpty(authCode)) {
				ToastUtil.showToastLong(this, R.string.please_input_authcode);
				return;
			}
			Intent intent = new Intent(this, ResetPasswordActivity.class);
			intent.putExtra("mobileNo", mobileNo);
			intent.putExtra("authCode", authCode);
			intent.putExtra("enString", enString);

			startActivity(intent);
			break;
		default:
			break;
		}

	}

	private void initView() {
		setContentView(R.layout.activity_forget_pwd);
		setLoginNavBar(R.string.retrieve_password);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etAuthcode = (EditText) findViewById(R.id.etAuthcode);
		btnGetAuthcode = (Button) findViewById(R.id.btnGetAuthcode);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);

		btnGetAuthcode.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

	}

	class TimeCount extends CountDownTimer {
		@Override
		public void onFinish() {//计时完毕时触发
			btnGetAuthcode.setTextColor(Color.WHITE);
			btnGetAuthcode.setText("重新验证");
			btnGetAuthcode.setClickable(true);
			// unregisterReceiver throws when the receiver was never registered, so any exception
			// is swallowed and the button reset above still takes effect.
			try {
				unregisterReceiver(smsReceiver);
			} catch (Exception e) {

			}
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			btnGetAuthcode.setClickable(false);
			btnGetAuthcode.setTextColor(Color.GRAY);
			// For example, 42000 ms remaining shows "42s后重试".
			btnGetAuthcode.setText(millisUntilFinished / 1000 + "s后重试");
		}

		/**
		 * @param millisInFuture 总时长
		 * @param countDownInterval 间隔时间
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}
	}

}
