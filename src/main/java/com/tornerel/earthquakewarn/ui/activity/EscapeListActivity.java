/*
 * Lists the user's escape plans fetched from the server and lets each one be deleted with a swipe.
 * The list is loaded on every resume and on pull-to-refresh, so a plan added in EscapeSetActivity
 * shows up on return; each loaded list replaces the field and is handed to the adapter. A delete
 * calls the server first and removes the row locally only when the reply reports success, with a
 * waiting dialog shown while the call runs.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.swu.pulltorefresh.RefreshTime;
import cn.swu.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.EscapeSettingController;
import com.tornerel.earthquakewarn.model.EscapeSetting;
import com.tornerel.earthquakewarn.ui.adapter.PlanListAdapter;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EscapeListActivity extends BaseActivity implements PullToRefreshSwipeMenuListView.IXListViewListener{
	private Button btn_new_plan;
	private PullToRefreshSwipeMenuListView mListView;
	/**
	 * Null until the first successful load; deletions remove rows from this list by position.
	 */
	private ArrayList<EscapeSetting> escapeSettings;
	private PlanListAdapter planListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_escape_list);
		initNavBar(R.string.escape_list);
		btn_new_plan = (Button) findViewById(R.id.btn_new_plan);
		btn_new_plan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EscapeListActivity.this, com.tornerel.earthquakewarn.ui.activity.EscapeSetActivity.class);
				startActivity(intent);
			}
		});
		
		mListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listView);
		// Starts with a null list; rows appear once loadData hands the adapter the fetched list.
		planListAdapter = new PlanListAdapter(this, escapeSettings);
		mListView.setAdapter(planListAdapter);
		
		// listview 的刷新和加载更多的监听
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		// Every row gets one swipe item with the delete icon, so menu index 0 means delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item2 = new SwipeMenuItem(EscapeListActivity.this);
				item2.setBackground(new ColorDrawable(Color.rgb(0xf8, 0xde,
						0x5e)));
				item2.setWidth(90);
				item2.setIcon(R.drawable.icon_delete);
				menu.addMenuItem(item2);
			}
		};
		mListView.setMenuCreator(creator);
		mListView
		.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position,
					SwipeMenu menu, int index) {
				// The item is read before the call so its id can go to the server; the row is
				// removed by position afterwards.
				EscapeSetting item = planListAdapter.getItem(position);
				switch (index) {
				case 0:	
					WaitingUtil.show(EscapeListActivity.this);
					EscapeSettingController.del(item.getId(), new BaseResponseHandler() {
						
						@Override
						protected void onRealSuccess(JSONObject businessJsonString) {
							try {
								// Only a success value of 1 removes the row, and the waiting
								// dialog closes in finally whatever the reply holds.
								if(businessJsonString.getInt("success") ==1){
									escapeSettings.remove(position);
									planListAdapter.notifyDataSetChanged();	
									ToastUtil.showToastShort(EscapeListActivity.this, R.string.delete_success);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} finally{
								WaitingUtil.dismiss();
							}	
						}
					});
					break;
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	private void loadData(){
		EscapeSettingController.list(new BaseResponseHandler() {
			
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					// Any reply other than success 1 leaves the current list on screen.
					if(businessJsonString.getInt("success")==1){
						ArrayList<EscapeSetting> planList = new Gson().fromJson(businessJsonString.getString("list"), new TypeToken<ArrayList<EscapeSetting>>(){}.getType()); 
						escapeSettings = planList;
						planListAdapter.notifyDataSetChanged(planList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					// Runs even when parsing fails, so the pull-to-refresh header always stops.
					onLoad();
				}				
			}
		});
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 完成刷新的方法，固定写法
	 */
	private void onLoad() {
		// Stamps the refresh time and closes both the refresh and the load-more headers.
		mListView.setRefreshTime(RefreshTime.getRefreshTime(this));
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
	
	
}
