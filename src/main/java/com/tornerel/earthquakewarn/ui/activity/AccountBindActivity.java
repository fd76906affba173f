/*
 * Shows which third-party accounts are bound to the user and lets the user start a Weixin, QQ or
 * Weibo login by tapping a row. Each resume asks UserController for the bound list and parses its
 * "list" JSON array into ThirdLogin objects with Gson. For each bound party type, the matching row
 * shows the bound text and stops taking clicks. Taps go to the login of the matching controller
 * singleton, and activity results are passed on to the Weibo and QQ controllers.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.QQController;
import com.tornerel.earthquakewarn.controller.SinaWeiboController;
import com.tornerel.earthquakewarn.controller.UserController;
import com.tornerel.earthquakewarn.controller.WeixinController;
import com.tornerel.earthquakewarn.model.ThirdLogin;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定界面
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout rl_weixin;
	private RelativeLayout rl_qq;
	private RelativeLayout rl_weibo;

	private TextView tv_weixin_status;
	private TextView tv_qq_status;
	private TextView tv_weibo_status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_account_bind);
		initNavBar(R.string.account_bind);
		rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
		rl_weixin.setOnClickListener(this);
		rl_qq = (RelativeLayout) findViewById(R.id.rl_qq);
		rl_qq.setOnClickListener(this);
		rl_weibo = (RelativeLayout) findViewById(R.id.rl_weibo);
		rl_weibo.setOnClickListener(this);
		tv_weixin_status = (TextView) findViewById(R.id.tv_weixin_status);
		tv_qq_status = (TextView) findViewById(R.id.tv_qq_status);
		tv_weibo_status = (TextView) findViewById(R.id.tv_weibo_status);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched on every resume, so the rows reflect bindings made while another
		// screen, such as a third-party login, was in front.
		loadData();
	}

	private void loadData() {
		WaitingUtil.show(this);
		UserController.thirdBindedList(new BaseResponseHandler() {
			
			@Override
			protected void onRealSuccess(JSONObject jresponse) {
				try {
					// Only a "success" value of 1 updates the rows. Any other value leaves every
					// status text and clickable state as it was.
					int success = jresponse.getInt("success");
					if (success == 1) {
						String list = jresponse.getString("list");
						// The "list" field is read as a string holding a JSON array, and the
						// TypeToken keeps the ThirdLogin element type for Gson.
						ArrayList<ThirdLogin> earthquakeList = new Gson().fromJson(list,
								new TypeToken<ArrayList<ThirdLogin>>() {
								}.getType());
						// party type: 1 = Weixin, 2 = QQ, 3 = Weibo
						for (ThirdLogin thirdLogin : earthquakeList) {
							// Party types other than 1, 2 and 3 match no case and are ignored. A
							// duplicate entry only sets the same row again.
							switch (thirdLogin.getPartytype()) {
							case 1:
								tv_weixin_status.setText("已绑定");
								// setOnClickListener in initView made the row clickable, so
								// turning it off here keeps onClick from starting a login for an
								// account that is already bound.
								rl_weixin.setClickable(false);
								break;
							case 2:
								tv_qq_status.setText("已绑定");
								rl_qq.setClickable(false);
								break;
							case 3:
								tv_weibo_status.setText("已绑定");
								rl_weibo.setClickable(false);
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					WaitingUtil.dismiss();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one controller singleton's login. The activity is passed in so the
		// controller can start its flow from this screen.
		switch (v.getId()) {
		case R.id.rl_weixin:
			WeixinController.getInstance().login(this);
			break;
		case R.id.rl_qq:
			QQController.getInstance().login(this);
			break;
		case R.id.rl_weibo:
			SinaWeiboController.getInstance().login(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both controllers receive every result. This method does not check the request code, so
		// each controller must ignore results that are not its own.
		SinaWeiboController.getInstance().onActivityResult(requestCode, resultCode, data);
		QQController.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
}
