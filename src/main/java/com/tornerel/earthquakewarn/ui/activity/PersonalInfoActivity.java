/*
 * Shows the signed-in user's profile and lets them switch volunteer mode or open the help lists
 * and the settings screen. Each time the screen resumes, it fetches the user info from the server,
 * caches it through LoginController, fills in the nickname and avatar, and sets the volunteer
 * toggle and badges. The fetched `user` is kept in a field so the settings button can pass it on
 * as an intent extra. Toggling volunteer mode sends only the new flag to the server and swaps the
 * badges once the server reports success.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.controller.UserController;
import com.tornerel.earthquakewarn.model.User;
import com.tornerel.earthquakewarn.util.ImageUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

	//头像及名字
	private ImageView iv_my_head;
	private TextView iv_my_nick;
	/**
	 * The two badge images work as a pair: the code always sets one to VISIBLE and the other to
	 * GONE, to match the volunteer state.
	 */
	private ImageView iv_badge_unchecked;
	private ImageView iv_badge_checked;
	//是否开启志愿者功能
	private ToggleButton tgbtn_volunteers;
	
	/**
	 * Opens MyHelpActivity with type 0, while btn_my_need_help opens the same screen with type 1.
	 */
	private ImageButton btn_my_help;
	//需要求助菜单
	private ImageButton btn_my_need_help;
	//个人设置菜单
	private ImageButton btn_person_set;
	/**
	 * Filled only by a successful userinfo response in onResume, so it stays null until the first
	 * response arrives.
	 */
	private User user;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		initNavBar(R.string.personal_info);
		initView();
	}
	
	private void initView() {
		iv_my_nick = (TextView) findViewById(R.id.iv_my_nick);
		iv_my_head = (ImageView) findViewById(R.id.iv_my_head);
		iv_badge_unchecked = (ImageView) findViewById(R.id.iv_badge_unchecked);
		iv_badge_checked = (ImageView) findViewById(R.id.iv_badge_checked);
		
		tgbtn_volunteers = (ToggleButton) findViewById(R.id.tgbtn_volunteers);
		tgbtn_volunteers.setOnClickListener(this);
				
		btn_my_help = (ImageButton) findViewById(R.id.btn_my_help);
		btn_my_help.setOnClickListener(this);
		
		btn_my_need_help = (ImageButton) findViewById(R.id.btn_my_need_help);
		btn_my_need_help.setOnClickListener(this);
		
		btn_person_set = (ImageButton) findViewById(R.id.btn_person_set);
		btn_person_set.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		//显示等待框
		WaitingUtil.show(PersonalInfoActivity.this);
		// The profile is reloaded on every resume, not just once in onCreate, so changes made in
		// the settings screen show up when the user comes back.
		UserController.userinfo(new BaseResponseHandler() {
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					int success = businessJsonString.getInt("success");
					if(success == 1) {
						user = new Gson().fromJson(businessJsonString.getString("userinfo"), new TypeToken<User>(){}.getType());
						LoginController.getInstance().saveUserInfo(user);
						iv_my_nick.setText(user.getUserName());
						ImageLoader.getInstance().displayImage(user.getHeadPortrait(),iv_my_head, ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head,40));
						// A null isVolunteer is treated the same as 0, so the toggle is unchecked
						// and the unchecked badge is shown.
						if(null != user.getIsVolunteer() && user.getIsVolunteer() == 1){
							tgbtn_volunteers.setChecked(true);
							iv_badge_unchecked.setVisibility(View.GONE);
							iv_badge_checked.setVisibility(View.VISIBLE);
						}else{
							tgbtn_volunteers.setChecked(false);
							iv_badge_unchecked.setVisibility(View.VISIBLE);
							iv_badge_checked.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// The waiting dialog is dismissed here whether the JSON parses, fails to
					// parse, or reports a success value other than 1.
					WaitingUtil.dismiss();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//我求助
			case R.id.btn_my_help:
				Intent intentMyHelp = new Intent(this, MyHelpActivity.class);
				// The integer extra decides which list MyHelpActivity shows: 0 here and 1 for the
				// need-help button.
				intentMyHelp.putExtra("com.tornerel.earthquakewarn.MyHelpActivity.INTENT_EXTRA_TYPE", 0);
				startActivity(intentMyHelp);
				break;
			//需要我的帮助
			case R.id.btn_my_need_help:
				Intent intentNeedMyHelp = new Intent(this, MyHelpActivity.class);
				intentNeedMyHelp.putExtra("com.tornerel.earthquakewarn.MyHelpActivity.INTENT_EXTRA_TYPE", 1);
				startActivity(intentNeedMyHelp);
				break;
			//个人设置
			case R.id.btn_person_set:
				Intent intent = new Intent(this, PersonalSetActivity.class);
				// Passes the field as a Serializable extra, which can be null if the userinfo
				// request has not yet returned; the settings screen then leaves its fields empty.
				intent.putExtra(PersonalSetActivity.INTENT_EXTRA_USER,user);
				startActivity(intent);
				break;
			//是否是志愿者
			case R.id.tgbtn_volunteers:
				// A ToggleButton flips its checked state before onClick runs, so isChecked()
				// already holds the state the user just picked.
				if (tgbtn_volunteers.isChecked()) {
					// Sends a fresh User that carries only the volunteer flag, not the cached
					// profile.
					User u = new User();
					u.setIsVolunteer(1);
					UserController.updateVolunteer(PersonalInfoActivity.this, u, new BaseResponseHandler() {
						@Override
						protected void onRealSuccess(JSONObject businessJsonString) {
							iv_badge_unchecked.setVisibility(View.GONE);
							iv_badge_checked.setVisibility(View.VISIBLE);
							WaitingUtil.dismiss();
							ToastUtil.showToastShort(PersonalInfoActivity.this, R.string.opreation_success);
						}
					});
				} else {
					User u = new User();
					u.setIsVolunteer(0);
					// If the request does not succeed, the toggle keeps its new checked state
					// while the badges still show the old one.
					UserController.updateVolunteer(this, u, new BaseResponseHandler() {
						@Override
						protected void onRealSuccess(JSONObject businessJsonString) {
							iv_badge_unchecked.setVisibility(View.VISIBLE);
							iv_badge_checked.setVisibility(View.GONE);
							WaitingUtil.dismiss();
							ToastUtil.showToastShort(PersonalInfoActivity.this,"修改志愿者成功");
						}
					});
				}
				break;
			default:
				break;
		}
	}
	
}
