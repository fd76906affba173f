/*
 * Shows the newest danger reports in a pull-to-refresh list paged by DangerReportController.list.
 * onCreateView starts location and requests page 1. Pull-down reloads page 1, and pull-up requests
 * currentPage + 1 while it is below totalPageCount, otherwise it only closes the indicator. A new
 * DangerResponseHandler per request copies pageCount and pageNum into the fragment. It then swaps
 * in page 1 or appends later pages to the adapter, and closes the indicator in finally.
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
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.DangerReportController;
import com.tornerel.earthquakewarn.model.DangerReport;
import com.tornerel.earthquakewarn.ui.adapter.SeeDangerListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @ClassName SeeDangerNewFragment
 * 
 * @Description 看险情：最新
 */
public class SeeDangerNewFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView ptrlv_new;
	private ArrayList<DangerReport> dangerReports;
	private SeeDangerListAdapter seeDangerListAdapter;
	/**
	 * Page number from the most recent successful reply.
	 */
	private int currentPage = 1;
	/**
	 * 0 until a reply arrives, which makes any early pull-up a no-op apart from closing the
	 * indicator.
	 */
	private int totalPageCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_see_danger_new,
				container, false);
		//开始定位
		BaiduMapController.getInstance().start();
		ptrlv_new = (PullToRefreshListView) view.findViewById(R.id.ptrlv_new);
		ptrlv_new.setOnRefreshListener(this);

		// The adapter starts with a null list; the handler supplies rows once page 1 comes back.
		seeDangerListAdapter = new SeeDangerListAdapter(getActivity(),
				dangerReports);
		ptrlv_new.getRefreshableView().setAdapter(seeDangerListAdapter);
		DangerReportController.list(getActivity(), 1,
				new DangerResponseHandler());
		return view;

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		DangerReportController.list(getActivity(), 1,
				new DangerResponseHandler());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, at page 1 of 4 the next request is for page 2; once currentPage equals
		// totalPageCount no request is made.
		if (currentPage < totalPageCount) {
			DangerReportController.list(getActivity(), currentPage + 1,
					new DangerResponseHandler());
		} else {
			// Posting defers onRefreshComplete until the pull-up callback has returned.
			ptrlv_new.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_new.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * New per request; every handler updates the same fields and adapter of the enclosing
	 * fragment.
	 */
	class DangerResponseHandler extends BaseResponseHandler {
		@Override
		protected void onRealSuccess(JSONObject businessJsonString) {
			try {
				String success = businessJsonString.getString("success");
				// Any success value other than "1" reaches default and leaves page state and rows
				// as they were.
				switch (success) {
				case "1":
					int totalPageCount = businessJsonString
							.getInt("pageCount");

					SeeDangerNewFragment.this.totalPageCount = totalPageCount;

					int pageNum = businessJsonString.getInt("pageNum");
					// The served page number, not the requested one, drives the next pull-up.
					currentPage = pageNum;

					Gson gson = new Gson();
					String userInfo = businessJsonString.getString("list");
					ArrayList<DangerReport> dangerReportList = gson.fromJson(
							userInfo,
							new TypeToken<ArrayList<DangerReport>>() {
							}.getType());

					// A page-1 reply replaces the rows, and any other page is appended to what is
					// already shown.
					if (currentPage == 1) {
						dangerReports = dangerReportList;
						seeDangerListAdapter
								.notifyDataSetChanged(dangerReportList);
					} else {
						seeDangerListAdapter.addData(dangerReportList);
					}

					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs in finally, so the indicator stops on parse errors as well as on success.
				ptrlv_new.onRefreshComplete();
			}
		}

	}

}
