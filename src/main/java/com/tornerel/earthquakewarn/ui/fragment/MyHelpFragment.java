/*
 * Shows the help requests returned by HelpController.myHelp as a paged pull-to-refresh list. View
 * creation, pull-down and pull-up each send a request with a new HelpResponseHandler. Pull-up
 * sends one only while currentPage is below totalPageCount. The handler, an inner class, writes
 * this fragment's page counters and adapter.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyHelpFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView ptrlv_help;
	/**
	 * The page number from the latest reply; pull-up requests the page after it.
	 */
	private int currentPage = 1;
	/**
	 * 0 until a reply arrives, so no further page is asked for before then.
	 */
	private int totalPageCount = 0;
	private ForHelpListAdapter forHelpListAdapter;
	private ArrayList<Help> helps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_help, container,
				false);
		ptrlv_help = (PullToRefreshListView) view
				.findViewById(R.id.ptrlv_help);
		ptrlv_help.setOnRefreshListener(this);
		forHelpListAdapter = new ForHelpListAdapter(getActivity(),this, helps);
		ptrlv_help.getRefreshableView().setAdapter(forHelpListAdapter);
		// Page 1 is fetched each time the view is created.
		HelpController.myHelp(1, new HelpResponseHandler());
		return view;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		HelpController.myHelp(1, new HelpResponseHandler());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (currentPage < totalPageCount) {
			HelpController.myHelp(currentPage + 1, new HelpResponseHandler());
		} else {
			// No page left: only the footer is reset, posted to run after this callback returns.
			ptrlv_help.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_help.onRefreshComplete();
				}
			});
		}
	}
	
	/**
	 * An inner class, not static, so each instance can update the enclosing fragment's counters,
	 * list and adapter.
	 */
	class HelpResponseHandler extends BaseResponseHandler {
		@SuppressWarnings("unchecked")
		@Override
		protected void onRealSuccess(JSONObject businessJsonString) {
			try {
				String success = businessJsonString.getString("success");
				// Any other success value changes nothing; the finally block still ends the
				// refresh.
				if ("1".equals(success)) {
					totalPageCount = businessJsonString.getInt("pageCount");
					currentPage = businessJsonString.getInt("pageNum");
					ArrayList<Help> helpList = new Gson().fromJson(
							businessJsonString.getString("list"),
							new TypeToken<ArrayList<Help>>() {
							}.getType());
					// Example: pageNum 1 replaces the rows, and pageNum 2 appends to them.
					if (currentPage == 1) {
						helps = helpList;
						forHelpListAdapter.notifyDataSetChanged(helpList);
					} else {
						forHelpListAdapter.addData(helpList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after success, rejection or a parse error, so the pull indicator is always
				// reset.
				ptrlv_help.onRefreshComplete();
			}

		}
	}
}
