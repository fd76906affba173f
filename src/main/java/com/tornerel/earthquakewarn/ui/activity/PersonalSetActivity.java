/*
 * Lets the user view and edit their profile, change their avatar, set the notice and drill
 * switches, open info and feedback popups, and log out. The user arrives as a Serializable intent
 * extra from the info screen. Occupation and region are picked from dialogs and stored in
 * StateHolder until the save button copies them into the update request. The occupation action
 * sheet is built asynchronously from a server code list, so tapping the occupation field does
 * nothing until that list has loaded. Picking an avatar goes through startActivityForResult into
 * onActivityResult, which calls postAndSetImage to upload the file as base64 and then shows it
 * from the local file.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.CommonController;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.controller.UserController;
import com.tornerel.earthquakewarn.model.Code;
import com.tornerel.earthquakewarn.model.User;
import com.tornerel.earthquakewarn.ui.popupwindow.FeedbackPopupWindow;
import com.tornerel.earthquakewarn.ui.popupwindow.InfoPopupWindow;
import com.tornerel.earthquakewarn.util.FileUtil;
import com.tornerel.earthquakewarn.util.ImageUtil;
import com.tornerel.earthquakewarn.util.MediaUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.Utils;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AreaView;
import com.zf.iosdialog.widget.MyAlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 个人设置界面
 */
public class PersonalSetActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_logout;
	//给传过来的用户数据起个名字
	public static final String INTENT_EXTRA_USER = "com.tornerel.earthquakewarn.PersonalSetActivity.INTENT_EXTRA_USER";
	private ImageView iv_my_head;
	private ImageButton btn_edit,btn_edit_ok;
	//检查版本
	private RelativeLayout check_version;
	//隐私声明
	private RelativeLayout yinsi;
	//关于我们
	private RelativeLayout about_us;
	//意见反馈
	private RelativeLayout feedback;
	private RelativeLayout bangding;
	//头像，昵称，职业，地址，电话
	private EditText et_my_nick;
	private EditText et_profess;
	private EditText et_address;
	private EditText et_phone;
	/**
	 * User from the intent extra; postAndSetImage reuses it to carry the base64 head picture, so
	 * it must be non-null there.
	 */
	private User user;
	private TextView tv_version;
	/**
	 * Stays null until the professional request succeeds, which is why the et_profess click checks
	 * it before showing it.
	 */
	private ActionSheetDialog actionSheetDialog ;
	/**
	 * Holds only the most recently opened popup; each info or feedback click replaces it.
	 */
	private PopupWindow popwin;
	/**
	 * Holds occupation and region selections made in this session; each value stays null unless
	 * the user picks it from its dialog.
	 */
	private StateHolder mStateHolder;
	private ToggleButton tgbtn_notice;
	private ToggleButton tgbtn_drill;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mStateHolder = new StateHolder();
		initView();
	}
	
	private void initView() {
		// The content view is set here instead of in onCreate, so every findViewById below depends
		// on this running first.
		setContentView(R.layout.activity_personal_set);
		initNavBar(R.string.personal_set);
		
		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
		
		iv_my_head = (ImageView) findViewById(R.id.iv_my_head);
		iv_my_head.setOnClickListener(this);
		
		et_my_nick = (EditText) findViewById(R.id.et_my_nick);
		et_profess = (EditText) findViewById(R.id.et_profess);
		et_address = (EditText) findViewById(R.id.et_address);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_profess.setOnClickListener(this);
		et_address.setOnClickListener(this);
		//创建意图用于接受intent里面的数据
		Intent intent = getIntent();
		/*通过获取到的PersonalInfoActivity传过来的数据intent.getSerializableExtra(INTENT_EXTRA_USER)
		*把数据转换成User对象
		*/
		user = (User) intent.getSerializableExtra(INTENT_EXTRA_USER);
		//填充用户信息
		if(null != user){
			et_my_nick.setText(user.getUserName());
			et_profess.setText(user.getOccupationName());
			et_address.setText(user.getAddress());
			et_phone.setText(user.getMobile());
		
			ImageLoader.getInstance().displayImage(user.getHeadPortrait(),iv_my_head, ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head,40));
		}
		//编辑
		btn_edit = (ImageButton) findViewById(R.id.btn_edit);
		btn_edit.setOnClickListener(this);
		//编辑保存
		btn_edit_ok = (ImageButton) findViewById(R.id.btn_edit_ok);
		btn_edit_ok.setOnClickListener(this);
		//版本检查
		check_version=(RelativeLayout) findViewById(R.id.check_version);
		check_version.setOnClickListener(this);
		//隐私
		yinsi = (RelativeLayout) findViewById(R.id.yinsi);
		yinsi.setOnClickListener(this);
		//关于我们
		about_us = (RelativeLayout) findViewById(R.id.about_us);
		about_us.setOnClickListener(this);
		//意见反馈
		feedback = (RelativeLayout) findViewById(R.id.feedback);
		feedback.setOnClickListener(this);
		//账号绑定
		bangding = (RelativeLayout) findViewById(R.id.bangding);
		bangding.setOnClickListener(this);
		//版本号
		tv_version=(TextView) findViewById(R.id.tv_version);
		tv_version.setText("V"+AppContext.getInstance().mVersion);
		//职业
		CommonController.professional(new BaseResponseHandler() {
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					int success = businessJsonString.getInt("success");
					if(success == 1) {
						final ArrayList<Code> list = new Gson().fromJson(businessJsonString.getString("codeList"),
								new TypeToken<ArrayList<Code>>(){}.getType());
						ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// The sheet reports a 1-based index, so which = 1 selects
								// list.get(0), the first code added.
								et_profess.setText(list.get(which-1).getName());
								mStateHolder.setOccupation(list.get(which-1).getId().intValue());	
								mStateHolder.setOccupationName(list.get(which-1).getName());			
							}
						};
						actionSheetDialog =  new ActionSheetDialog(PersonalSetActivity.this);
						actionSheetDialog.builder().setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
						for(Code code : list){
							actionSheetDialog.addSheetItem(code.getName(), ActionSheetDialog.SheetItemColor.Blue, itemClickListener);
						}
						actionSheetDialog.create();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		//通知
		tgbtn_notice = (ToggleButton) findViewById(R.id.tgbtn_notice);
		//判断是否是在后台开启
		String notice = AppContext.getInstance().getProperty("sys.notice");
		
		// An unset property counts as on, so notices default to enabled; only a stored value other
		// than "on" unchecks the switch.
		if (StringUtil.isEmpty(notice)||notice.equals("on")) {
			tgbtn_notice.setChecked(true);
		} else {
			tgbtn_notice.setChecked(false);
		}
		
		//设置开关按钮的动作
		tgbtn_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Utils.bulletinOn(getApplicationContext());
		
				} else {
					Utils.bulletinOff(getApplicationContext());
				}	
				
			}
		});
		//演练开关
		tgbtn_drill = (ToggleButton) findViewById(R.id.tgbtn_drill);
		String drill = AppContext.getInstance().getProperty("sys.drill");
		
		// Unlike notices, drill mode defaults to off: only the exact value "on" checks the switch.
		if(StringUtil.isEmpty(drill)){
			tgbtn_drill.setChecked(false);
		}else if(drill.equals("on")){
			tgbtn_drill.setChecked(true);
		}else {
			tgbtn_drill.setChecked(false);
		}
		tgbtn_drill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Broadcasts the DRILL action with a boolean mode extra and stores "on" or "off"
				// under sys.drill, which the code above reads on the next open.
				if(isChecked){
					//发送广播通知
					Intent intent = new Intent("tornerel.android.earthquakewarn.DRILL");
					intent.putExtra("tornerel.android.earthquakewarn.Drill_Mode", true);
					PersonalSetActivity.this.sendBroadcast(intent);
					AppContext.getInstance().setProperty("sys.drill", "on");
				}else{
					Intent intent = new Intent("tornerel.android.earthquakewarn.DRILL");
					intent.putExtra("tornerel.android.earthquakewarn.Drill_Mode", false);
					PersonalSetActivity.this.sendBroadcast(intent);
					AppContext.getInstance().setProperty("sys.drill", "off");
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//修改头像
			case R.id.iv_my_head:
				Intent intent = MediaUtil.getSelectImageIntent(this);
				// Request code 3 for the image picker; onActivityResult does not check it and
				// handles any RESULT_OK.
				startActivityForResult(intent, 3);
				break;
			case R.id.et_profess:
				if(actionSheetDialog != null){
					actionSheetDialog.show();
				}
				break;
			//编辑
			case R.id.btn_edit:
				// Entering edit mode underlines the four fields and makes them editable;
				// btn_edit_ok's success handler reverses each of these steps.
				et_my_nick.setBackgroundResource(R.drawable.et_xhx);
				et_profess.setBackgroundResource(R.drawable.et_xhx);
				et_address.setBackgroundResource(R.drawable.et_xhx);
				et_phone.setBackgroundResource(R.drawable.et_xhx);
				et_my_nick.setFocusableInTouchMode(true);
				et_profess.setClickable(true);
				et_profess.setEnabled(true);
				et_address.setClickable(true);
				et_address.setEnabled(true);
				et_phone.setFocusableInTouchMode(true);
				btn_edit.setVisibility(View.GONE);
				btn_edit_ok.setVisibility(View.VISIBLE);
				break;
			//编辑保存
			case R.id.btn_edit_ok:
				// A new User, not the field, is sent, so only these edited values go to the
				// server. Occupation and region codes come from StateHolder and are null unless
				// picked in this session.
				User user = new User();
				user.setUserName(et_my_nick.getText().toString());
				user.setOccupation(mStateHolder.getOccupation());
				user.setOccupationName(mStateHolder.getOccupationName());
				user.setAddress(et_address.getText().toString());
				user.setMobile(et_phone.getText().toString());
				user.setProvCode(mStateHolder.getProvCode());
				user.setCityCode(mStateHolder.getCityCode());
				user.setCountyCode(mStateHolder.getCountyCode());
				UserController.updateUserInfo(this, user, new BaseResponseHandler() {
					@Override
					protected void onRealSuccess(JSONObject businessJsonString) {
						et_my_nick.setBackgroundResource(R.color.transparent);
						et_profess.setBackgroundResource(R.color.transparent);
						et_address.setBackgroundResource(R.color.transparent);
						et_phone.setBackgroundResource(R.color.transparent);
						et_my_nick.setFocusable(false);
						et_profess.setClickable(false);
						et_profess.setEnabled(false);
						et_address.setClickable(false);
						et_address.setEnabled(false);
						et_phone.setFocusable(false);
						btn_edit.setVisibility(View.VISIBLE);
						btn_edit_ok.setVisibility(View.GONE);
						// The reset back to read-only mode and the dismissal of the waiting dialog
						// happen only in the success callback, so a failed save leaves the fields
						// in edit mode.
						WaitingUtil.dismiss();
						ToastUtil.showToastShort(PersonalSetActivity.this, R.string.opreation_success);
					}
				});
				break;
			case R.id.et_address:
				// AreaView is fetched through getInstance on both open and save, so the codes read
				// on save come from the same instance whose view the dialog shows.
				View view = AreaView.getInstance(PersonalSetActivity.this).dialogm(); 
				MyAlertDialog dialog = new MyAlertDialog(PersonalSetActivity.this).builder()
	            .setTitle("选择地区").setView(view)                     
	            .setNegativeButton("取消",new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    }
	            });
				dialog.setPositiveButton("保存",new MyAlertDialog.OnPositiveClickListener() {  
	                    @Override
						public void onClick(Dialog dialog) {
	                    	// The displayed city text and the three region codes are saved
	                    	// together, so what the field shows matches what the save button
	                    	// sends.
	                    	et_address.setText(AreaView.getInstance(PersonalSetActivity.this).getCityTxt());
	                    	mStateHolder.setProvCode(AreaView.getInstance(PersonalSetActivity.this).getProvCode());
	                    	mStateHolder.setCityCode(AreaView.getInstance(PersonalSetActivity.this).getCityCode());
	                    	mStateHolder.setCountyCode(AreaView.getInstance(PersonalSetActivity.this).getCountyCode());
	                    	dialog.dismiss();
	                    }  
	            });
				dialog.show();
				break;
			case R.id.bangding:
				Intent intent1 = new Intent(PersonalSetActivity.this, AccountBindActivity.class);
				startActivity(intent1);
				break;
			//隐私声明
			case R.id.yinsi:
				popwin = new InfoPopupWindow(this,"/common/yinsi.json");
				// Popups are centred on the layout root with id personal_set.
				popwin.showAtLocation((View) findViewById(R.id.personal_set), Gravity.CENTER, 0, 0);
				break;
			//检查版本
			case R.id.check_version:
				CommonController.appLastVersion(PersonalSetActivity.this,true);
				break;
			//意见反馈
			case R.id.feedback:
				popwin = new FeedbackPopupWindow(this);
				popwin.showAtLocation((View) findViewById(R.id.personal_set), Gravity.CENTER, 0, 0);
				break;
			//关于我们
			case R.id.about_us:
				popwin  = new InfoPopupWindow(this,"/common/aboutUs.json");
				popwin.showAtLocation((View) findViewById(R.id.personal_set), Gravity.CENTER, 0, 0);
				break;
			//退出登录
			case R.id.btn_logout:
				new AlertDialog.Builder(this)
				.setMessage("您确定要退出吗?")
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Logout runs first, then the main screen is opened and this activity
						// finishes, so back navigation does not return here.
						LoginController.getInstance().logout(PersonalSetActivity.this);
						//跳转首个界面
						ActivitySkipController.returnToMainActivity(PersonalSetActivity.this);
						finish();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}	
				}).create().show();
				break;
			default:
				break;
		}
	}
	// 上传并显示图片
	private void postAndSetImage(final String path) {
		try {
			// 将图片转换成base64编码字符串
			final String base64 = FileUtil.encodeBase64File(path);
			user.setHeadPicEncode(base64);
			// The type is the text after the last dot, e.g. "/sdcard/a.jpg" gives "jpg". With no
			// dot, lastIndexOf returns -1 and the whole path is used.
			user.setHeadPicType(path.substring(path.lastIndexOf(".")+1));
			UserController.updateHeadPic(this, user,new BaseResponseHandler() {
				@Override
				protected void onRealSuccess(JSONObject businessJsonString) {
					try {
						int success = businessJsonString.getInt("success");
						if (success == 1) {
							// The avatar is shown from the local file URI only after the server
							// reports success 1; any other result leaves the old image.
							ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(),iv_my_head, ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head,40));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						WaitingUtil.dismiss();
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 获取返回的非裁剪图
			Uri photo = data != null && data.getData() != null ? data.getData() : MediaUtil.getTempImageUri();
			String filepath = FileUtil.getFilePathFromUri(this, photo);
			postAndSetImage(filepath);
		}
	}
		/**
		 * Plain holder for the picker selections, read only when the edit is saved; every field is
		 * nullable.
		 */
		private static final class StateHolder {
			
			private Integer occupation;  //职业
			private String occupationName;
			private String provCode;
			private String cityCode;
			private String countyCode;

			public String getProvCode() {
				return provCode;
			}

			public void setProvCode(String provCode) {
				this.provCode = provCode;
			}

			public String getCityCode() {
				return cityCode;
			}

			public void setCityCode(String cityCode) {
				this.cityCode = cityCode;
			}

			public String getCountyCode() {
				return countyCode;
			}

			public void setCountyCode(String countyCode) {
				this.countyCode = countyCode;
			}

			public Integer getOccupation() {
				return occupation;
			}

			public void setOccupation(Integer occupation) {
				this.occupation = occupation;
			}

			public String getOccupationName() {
				return occupationName;
			}

			public void setOccupationName(String occupationName) {
				this.occupationName = occupationName;
			}

		}
}
