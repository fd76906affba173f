/*
 * Lets the user pick a drill unit from a list loaded from the server, and switch drill mode on or
 * off. On creation it reads the saved "sys.drill" flag to choose which of the start and stop
 * buttons to show, and restores the saved unit name. It then requests the topic list, which fills
 * the paired topics and unitNames arrays. Tapping the unit field opens a dialog built from
 * unitNames, and the chosen position is looked up in topics. Start and stop both send the same
 * DRILL broadcast, save the flag and swap the two buttons.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.TopicController;
import com.tornerel.earthquakewarn.model.Topic;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class RehearseUnitActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText et_unit;
	private Button btn_start_rehearse;
	private Button btn_stop_rehearse;
	private ArrayAdapter<String> adapter;
	/**
	 * topics and unitNames share indexes: unitNames[i] is the name of topics.get(i), so a dialog
	 * position maps straight back to its Topic.
	 */
	private ArrayList<Topic> topics;
	private String[] unitNames ;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView(){
		setContentView(R.layout.activity_rehearse_unit);
		initNavBar(R.string.rehearse);
		
		et_unit = (EditText) findViewById(R.id.et_unit);
		et_unit.setOnClickListener(this);
		
		btn_start_rehearse = (Button)findViewById(R.id.btn_start_rehearse);
		btn_start_rehearse.setOnClickListener(this);
		btn_stop_rehearse = (Button) findViewById(R.id.btn_stop_rehearse);
		btn_stop_rehearse.setOnClickListener(this);
		// Drill state is kept in AppContext, not in this screen. Only the exact value "on" counts
		// as active; a missing, empty or other value shows the start button instead.
		String isDrilling = AppContext.getInstance().getProperty("sys.drill");
		if(!StringUtil.isEmpty(isDrilling) && isDrilling.equals("on")){
			btn_start_rehearse.setVisibility(View.GONE);
			btn_stop_rehearse.setVisibility(View.VISIBLE);
			et_unit.setText(AppContext.getInstance().getProperty("sys.drill.name"));
		}else{
			btn_start_rehearse.setVisibility(View.VISIBLE);
			btn_stop_rehearse.setVisibility(View.GONE);
		}
		
		// The waiting indicator is closed in the finally block of onRealSuccess, so it goes away
		// whether parsing succeeds or throws.
		WaitingUtil.show(this);
		TopicController.list(new BaseResponseHandler() {
			
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					// The success field is compared as the string "1". Any other value shows the
					// failure toast and leaves topics and unitNames as they were.
					if ("1".equals(success)){
						Gson gson = new Gson();
						String strTopics = businessJsonString.getString("topics");
						// The anonymous TypeToken keeps the generic type ArrayList<Topic>, so Gson
						// builds Topic objects for each element.
						topics = gson.fromJson(strTopics, new TypeToken<ArrayList<Topic>>(){}.getType());
						unitNames = new String[topics.size()];
						for(int i=0;i<topics.size();i++){
							unitNames[i] = topics.get(i).getTopicName();
						}
					} else {
						ToastUtil.showToastShort(RehearseUnitActivity.this, "获取单位失败！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToastShort(RehearseUnitActivity.this, "获取单位失败！");
				}finally{
					WaitingUtil.dismiss();
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.et_unit:
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			// Dialog rows come from unitNames. In the item listener, "which" is the tapped row,
			// which indexes topics directly.
			builder.setTitle("请选择单位")
			.setItems(unitNames, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Saving both the topic and its name lets initView show the name again the
					// next time this screen opens while drill is on.
					AppContext.getInstance().setProperty("sys.drill.topic", topics.get(which).getTopic());
					AppContext.getInstance().setProperty("sys.drill.name", topics.get(which).getTopicName());
					et_unit.setText(topics.get(which).getTopicName());
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
			break;
		case R.id.btn_start_rehearse:
			// Start and stop use one action and differ only in the boolean Drill_Mode extra, true
			// here and false in the stop case.
			Intent intentRehearse = new Intent("tornerel.android.earthquakewarn.DRILL");
			intentRehearse.putExtra("tornerel.android.earthquakewarn.Drill_Mode", true);
			sendBroadcast(intentRehearse);
			// The flag is saved right after the broadcast, so reopening the screen shows the stop
			// button until drill is stopped.
			AppContext.getInstance().setProperty("sys.drill", "on");
			btn_start_rehearse.setVisibility(View.GONE);
			btn_stop_rehearse.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_stop_rehearse:
			Intent intentStopRehearse = new Intent("tornerel.android.earthquakewarn.DRILL");
			intentStopRehearse.putExtra("tornerel.android.earthquakewarn.Drill_Mode", false);
			sendBroadcast(intentStopRehearse);
			AppContext.getInstance().setProperty("sys.drill", "off");
			btn_start_rehearse.setVisibility(View.VISIBLE);
			btn_stop_rehearse.setVisibility(View.GONE);
			break;
		}
	}
	
}
