/*
 * Final step of a password reset. On confirm, it reads the mobile number, auth code and enString
 * from the launching intent and checks the two password fields. It then sends the MD5 of the new
 * password to LoginController.resetPwd. The server's integer "success" code decides the outcome: 1
 * returns to the main screen, 2 reports a wrong auth code and closes, and 0 shows a failure toast.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.util.EncryptUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {

	private Button btnChangeConfirm;	// 确定修改按钮
	private EditText etPassword;
	private EditText etRePassword;

	private String pwd; // 密码
	private String newPwd; // 确认密码
	private String enString; // 加密串
	private String mobileNo; // 手机号
	private String authCode; // 验证码

	protected void onCreate(Bundle savedInstanceState) {
		super.onNoTitleCreate(savedInstanceState);
		initView();
	}
	
	private void initView(){
		setContentView(R.layout.activity_forget_pwd_change);
		setLoginNavBar(R.string.reset_pwd);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etRePassword = (EditText) findViewById(R.id.etRePassword);
		btnChangeConfirm = (Button) findViewById(R.id.btnChangeConfirm);
		btnChangeConfirm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Extras are read on each click rather than at creation. Any extra the caller did
				// not supply is null.
				mobileNo = getIntent().getStringExtra("mobileNo");
				authCode = getIntent().getStringExtra("authCode");
				enString = getIntent().getStringExtra("enString");
				pwd = etPassword.getText().toString();
				newPwd = etRePassword.getText().toString();
				
				// Both fields must match and be at least 6 characters. For example, "abc12" is
				// rejected, while "abc123" typed twice is accepted.
				if (newPwd == null|| !newPwd.equals(pwd) || pwd.length() < 6) {
					ToastUtil.showToastShort(ResetPasswordActivity.this, R.string.please_input_correct_password);
					return;
				} else {
					// Only the MD5 of the password is sent. At this point newPwd equals pwd, so
					// hashing either gives the same value.
					LoginController.getInstance().resetPwd(mobileNo,
							EncryptUtil.getMd5(newPwd), authCode, enString, new BaseResponseHandler() {
						
						@Override
						protected void onRealSuccess(JSONObject jsonResult) {
							try {
								int success = jsonResult.getInt("success");
								// Any other code gives no feedback. A reply without an integer
								// "success" field is only logged by the catch.
								switch (success) {
								case 0:
									ToastUtil.showToastShort(ResetPasswordActivity.this, R.string.opreation_fail);
									break;
								case 1:
									ToastUtil.showToastShort(ResetPasswordActivity.this, R.string.opreation_success);
									ActivitySkipController.returnToMainActivity(ResetPasswordActivity.this);
									// Finishing after the jump to the main screen takes this
									// screen off the back stack.
									finish();
									break;
								case 2:
									// 验证码错误
									ToastUtil.showToastShort(ResetPasswordActivity.this, R.string.authcode_error);
									finish();
									break;
								default:
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		});
	}

}
