/*
 * Shows the help requests returned by HelpController.mySeekHelp in a pull-to-refresh list, loaded
 * page by page. Pulling down reloads page 1, and pulling up asks for the page after currentPage.
 * Every reply goes through HelpResponseHandler, which updates the paging fields, replaces or
 * extends the adapter's data, and then ends the refresh indicator.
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

public class MyNeedHelpFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private PullToRefreshListView ptrlv_help;
	private ForHelpListAdapter forHelpListAdapter;
	private ArrayList<Help> helps;

	/** 当前页码 */
	private int currentPage = 1;
	/** 总页码数 */
	private int totalPageCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_need_help, container,
				false);

		ptrlv_help = (PullToRefreshListView) view
				.findViewById(R.id.ptrlv_help);
		ptrlv_help.setOnRefreshListener(this);
		forHelpListAdapter = new ForHelpListAdapter(getActivity(), this,
				helps);
		ptrlv_help.getRefreshableView().setAdapter(forHelpListAdapter);

		// The first page is requested as soon as the view exists. Until its reply arrives
		// totalPageCount is 0, so a pull-up only ends the indicator.
		HelpController.mySeekHelp(1, new HelpResponseHandler());

		return view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		HelpController.mySeekHelp(1, new HelpResponseHandler());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 如果还有更多
		if (currentPage < totalPageCount) {
			// Example: after a reply with pageNum 2 and pageCount 3, this asks for page 3. Once
			// page 3 arrives, 3 < 3 fails and further pull-ups take the else branch.
			HelpController.mySeekHelp(currentPage + 1,
					new HelpResponseHandler());
		} else {
			// 如果没有更多了，则主动切换刷新状态为结束
			ptrlv_help.post(new Runnable() {
				@Override
				public void run() {
					// Posted rather than called directly, so it runs from the view's message queue
					// after this callback has returned.
					ptrlv_help.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * Handles every mySeekHelp reply; the server's own page number decides whether the list is
	 * replaced or appended to.
	 */
	class HelpResponseHandler extends BaseResponseHandler {

		@Override
		protected void onRealSuccess(JSONObject businessJsonString) {
			try {
				String success = businessJsonString.getString("success");
				// The flag is compared as a string, so any value other than "1" leaves the list
				// and the paging fields untouched.
				if ("1".equals(success)) {
					totalPageCount = businessJsonString.getInt("pageCount");
					currentPage = businessJsonString.getInt("pageNum");
					ArrayList<Help> helpList = new Gson().fromJson(
							businessJsonString.getString("list"),
							new TypeToken<ArrayList<Help>>() {
							}.getType());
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
				// Runs on success, on any other flag and on any parse error, so the pull indicator
				// does not stay active once a reply reaches this handler.
				ptrlv_help.onRefreshComplete();
			}
		}
	}
}
