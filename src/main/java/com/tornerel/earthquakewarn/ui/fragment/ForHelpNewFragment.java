/*
 * Shows newly posted help requests from HelpController.helpList as a paged pull-to-refresh list.
 * The first page is fetched when the view is created. A pull-down fetches page 1 again, and a
 * pull-up fetches the next page while currentPage is below totalPageCount. A reply with success
 * "1" sets both counters, then replaces or extends the adapter's rows. Every handled reply closes
 * the WaitingUtil indicator.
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

public class ForHelpNewFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private PullToRefreshListView ptrlv_new;
	/**
	 * Holds the server's reported pageNum; pull-up adds one to it to choose the next page.
	 */
	private int currentPage = 1;
	/**
	 * Starts at 0, so no further page is requested until a reply gives the real count.
	 */
	private int totalPageCount = 0;
	private ForHelpListAdapter forHelpListAdapter;
	private ArrayList<Help> helps;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_for_help_new, container, false);
		ptrlv_new = (PullToRefreshListView) view.findViewById(R.id.ptrlv_new);
		ptrlv_new.setOnRefreshListener(this);
		// The fragment itself is passed to the adapter along with the activity.
		forHelpListAdapter = new ForHelpListAdapter(getActivity(),this,helps);
		ptrlv_new.getRefreshableView().setAdapter(forHelpListAdapter);		
		// Runs on each view creation; ForHelpFragment relies on this when it puts in a new
		// instance to show fresh data.
		loadData(1);
		return view;
	}
	
	public void loadData(int pageNum) {
		HelpController.helpList(getActivity(),pageNum, new BaseResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					if ("1".equals(success)) {
						totalPageCount = businessJsonString.getInt("pageCount");
						currentPage = businessJsonString.getInt("pageNum");
						ArrayList<Help> helpList = new Gson().fromJson(businessJsonString.getString("list"),new TypeToken<ArrayList<Help>>() {}.getType());
						// Example: a reply for page 1 replaces the list, and one for page 3
						// appends to it.
						if (currentPage == 1) {					
							helps = helpList;  	//数据是由这边获得进行解析的
							forHelpListAdapter.notifyDataSetChanged(helpList);  //解析完成后调用适配器，设置数据并显示出来
						} else {
							forHelpListAdapter.addData(helpList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// In finally, so the indicator closes and refreshing stops even after a parse
					// error.
					WaitingUtil.dismiss();
					ptrlv_new.onRefreshComplete();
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
		// Example: at page 2 of 4, page 3 is fetched; at page 4 of 4, only the footer is reset.
		if(currentPage<totalPageCount){
			loadData(currentPage+1);
		}else {
			ptrlv_new.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_new.onRefreshComplete();
				}
			});
		}
	}

}
