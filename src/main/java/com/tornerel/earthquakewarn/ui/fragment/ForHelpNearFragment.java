/*
 * Shows nearby help requests from HelpController.helpListDis as a paged pull-to-refresh list. The
 * view loads page 1 when it is created. Pull-down reloads page 1, and pull-up asks for the next
 * page while currentPage is below totalPageCount. Each reply either replaces the adapter's rows
 * (page 1) or appends to them. The handler then closes the WaitingUtil indicator and ends the
 * refresh.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.model.Help;
import com.tornerel.earthquakewarn.ui.adapter.ForHelpListAdapter;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ForHelpNearFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private PullToRefreshListView ptrlv_near;
	/**
	 * Updated from the server's pageNum, so paging follows the reply rather than the page asked
	 * for.
	 */
	private int currentPage = 1;
	/**
	 * 0 until a good reply arrives, so pull-up asks for nothing before then.
	 */
	private int totalPageCount = 0;
	private ForHelpListAdapter forHelpListAdapter;
	private ArrayList<Help> helps;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_for_help_near, container, false);
		
		ptrlv_near = (PullToRefreshListView) view.findViewById(R.id.ptrlv_near);
		ptrlv_near.setOnRefreshListener(this);
		// The adapter gets this fragment as well as the activity.
		forHelpListAdapter = new ForHelpListAdapter(getActivity(),this,helps);
		ptrlv_near.getRefreshableView().setAdapter(forHelpListAdapter);		
		// Called on every view creation, which is how ForHelpFragment's new instances reload from
		// the start.
		loadData(1);
		return view;
	}
	
	/**
	 * 
	 * @param pageNum
	 *            要请求的页数
	 */
	public void loadData(int pageNum) {
		HelpController.helpListDis(getActivity(),pageNum, new BaseResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					if ("1".equals(success)) {
						totalPageCount = businessJsonString.getInt("pageCount");
						currentPage = businessJsonString.getInt("pageNum");
						ArrayList<Help> helpList = new Gson()
								.fromJson(
										businessJsonString.getString("list"),
										new TypeToken<ArrayList<Help>>() {
										}.getType());
						// Example: pageNum 1 replaces every row, and pageNum 2 adds its items
						// after those shown.
						if (currentPage == 1) {
							helps = helpList; // 数据是由这边获得进行解析的
							forHelpListAdapter.notifyDataSetChanged(helpList); // 解析完成后调用适配器，设置数据并显示出来
						} else {
							forHelpListAdapter.addData(helpList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Done in finally, so the waiting indicator and the pull animation end even
					// when success is not "1" or parsing fails.
					WaitingUtil.dismiss(); 
					ptrlv_near.onRefreshComplete();
				}
			}

		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: page 1 of 2 loads page 2; page 2 of 2 only resets the footer, through the
		// posted call below.
		if (currentPage < totalPageCount) {
			loadData(currentPage + 1);
		} else {
			ptrlv_near.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_near.onRefreshComplete();
				}
			});
		}
	}
	
}
