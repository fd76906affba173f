/*
 * Shows earthquake bulletins as a paged pull-to-refresh list and opens BulletinSourceActivity for
 * a tapped row. onCreateView wires the list, adapter and click handler, then asks for page 1.
 * Pulling down reloads page 1, and pulling up asks for the page after currentPage while it is
 * below totalPageCount. Each reply handled in loadData updates both counters, then either replaces
 * the rows (page 1) or appends them.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.BulletinController;
import com.tornerel.earthquakewarn.model.Bulletin;
import com.tornerel.earthquakewarn.ui.activity.BulletinSourceActivity;
import com.tornerel.earthquakewarn.ui.adapter.BulletinListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 地震预警的简报。
 * 
 */
public class BulletinFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private ArrayList<Bulletin> bulletins;
	/**
	 * Page number taken from the server's last reply, not the page last requested;
	 * onPullUpToRefresh reads it to pick the next page.
	 */
	private int currentPage = 1;
	/**
	 * Stays 0 until a reply succeeds, so a pull-up before that finds 1 < 0 false and requests
	 * nothing.
	 */
	private int totalPageCount = 0;
	private BulletinListAdapter bulletinListAdapter;
	private PullToRefreshListView ptrlv_eq;
	
	
	/**
	 * 将当前界面显示出来并根据上下文对象填充数据
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bulletin, container,false);
		ptrlv_eq = (PullToRefreshListView) view.findViewById(R.id.ptrlv_eq);
		ptrlv_eq.setOnRefreshListener(this); //设置刷新监听器。
		bulletinListAdapter = new BulletinListAdapter(getActivity(), bulletins);
		ptrlv_eq.getRefreshableView().setAdapter(bulletinListAdapter);
		ptrlv_eq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				Intent intent = new Intent(getActivity(), BulletinSourceActivity.class);
				// Click positions run one ahead of adapter indexes, so position 1 is adapter item
				// 0.
				intent.putExtra(
						"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_BULLETIN",
						bulletinListAdapter.getItem(position - 1 ));
				startActivity(intent);
			}
		});
		// Runs every time the view is built, so rebuilding the view restarts the list from page 1.
		loadData(1);
		return view;	
	}
	
	
	/**
	 * 这是界面加载时调用接口的函数，主要是调用BulletinController对象
	 * @param pageNum 要请求的页数
	 */
	public void loadData(int pageNum) {
		BulletinController.list(pageNum, new BaseResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					if ("1".equals(success)) {
						totalPageCount = businessJsonString.getInt("pageCount");
						currentPage = businessJsonString.getInt("pageNum");
						ArrayList<Bulletin> bulletinList =new Gson().fromJson(
								businessJsonString.getString("list"),new TypeToken<ArrayList<Bulletin>>() {}.getType());
						// Chosen by the page number in the reply: page 1 replaces every row, for
						// example after a pull-down, while page 3 is added after the rows already
						// shown.
						if(currentPage==1){
							bulletins=bulletinList;
							bulletinListAdapter.notifyDataSetChanged(bulletinList);
						}else{
							bulletinListAdapter.addData(bulletinList);
						}
						}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Runs on every path through the handler, so the loading header or footer is
					// reset even when success is not "1" or parsing throws.
					ptrlv_eq.onRefreshComplete();
					}
				
				}
		});
	}
	/**
	 * 表示下拉刷新的函数，这个方法很明显就是如果下拉&#20351;界面获得刷新效果的。
	 */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadData(1);
	}
	/**
	 * 表示上拉刷新的时候调用的函数，如果当前页小于请求到的总页数就请求下一页继续补充内容，加入到数据当中。
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: currentPage 2 of totalPageCount 3 loads page 3; at 3 of 3 no request is made.
		if(currentPage<totalPageCount){
			loadData(currentPage+1);
		}else {
			// With no further page the footer still has to be reset; post runs onRefreshComplete
			// after this callback returns.
			ptrlv_eq.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_eq.onRefreshComplete();
				}
			});
		}
	}
}
