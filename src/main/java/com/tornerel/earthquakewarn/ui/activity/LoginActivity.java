/*
 * Provides the login screen: username/password login, third-party login through QQController,
 * WeixinController and SinaWeiboController, and links to password recovery and registration.
 * Account login runs only when StringUtil accepts both the username and the password, and it sends
 * the password's MD5 through LoginController. Outcome handling lives in the controllers. Activity
 * results returning here are forwarded to the Weibo and QQ controllers.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.controller.QQController;
import com.tornerel.earthquakewarn.controller.SinaWeiboController;
import com.tornerel.earthquakewarn.controller.WeixinController;
import com.tornerel.earthquakewarn.util.EncryptUtil;
import com.tornerel.earthquakewarn.util.StringUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView forget_password;//忘记密码

	private EditText etUsername;
	private EditText etPassword;
	private ImageButton ibWeibo;
	private ImageButton ibQQ;
	private ImageButton ibWeixin;
	private Button btnLogin;
	private Button btnGotoRegisterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onNoTitleCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_login);
		setLoginNavBar(R.string.login);

		forget_password = (TextView) findViewById(R.id.forget_password);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etPassword = (EditText) findViewById(R.id.etPassword);
		ibQQ = (ImageButton) findViewById(R.id.ibQQ);
		ibWeixin = (ImageButton) findViewById(R.id.ibWeixin);
		ibWeibo = (ImageButton) findViewById(R.id.ibWeibo);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnGotoRegisterView = (Button) findViewById(R.id.btnGotoRegisterView);

		forget_password.setOnClickListener(this);
		ibQQ.setOnClickListener(this);
		ibWeixin.setOnClickListener(this);
		ibWeibo.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnGotoRegisterView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, including clicks on buttons that don't use them.
		String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();

		switch (v.getId()) {
			case R.id.forget_password:
				Intent intent=new Intent(this,ForgetPwdActivity.class);
				startActivity(intent);

				break;
			case R.id.btnLogin:
				// If either check fails, the login call is simply skipped.
				if (StringUtil.isUsernameValid(username) && StringUtil.isPasswordValid(password)) {
					// Only the MD5 hash of the password is handed to LoginController; the raw text
					// stays in this method.
					LoginController.getInstance().login(this, username, EncryptUtil.getMd5(password));
				}
				break;
			case R.id.btnGotoRegisterView:
				Intent intent2=new Intent(this, RegisterActivity.class);
				startActivity(intent2);
				break;

			case R.id.ibQQ:
				QQController.getInstance().login(this);
				break;
			case R.id.ibWeixin:
				WeixinController.getInstance().login(this);
				break;
			case R.id.ibWeibo:
				SinaWeiboController.getInstance().login(this);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result, whatever its requestCode, goes to both the Weibo and QQ controllers;
		// WeixinController receives none here.
		SinaWeiboController.getInstance().onActivityResult(requestCode, resultCode, data);
		QQController.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
