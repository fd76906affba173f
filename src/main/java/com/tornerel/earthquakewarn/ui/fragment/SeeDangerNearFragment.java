/*
 * Shows danger reports near the user in a pull-to-refresh list paged by
 * DangerReportController.listDis. onCreateView starts location through BaiduMapController and
 * requests page 1. Pull-down asks for page 1 again, and pull-up asks for currentPage + 1 only
 * while pages remain. Each request gets a new DangerResponseHandler. The handler stores pageCount
 * and pageNum from the reply, replaces the adapter's rows on page 1 or appends them on later
 * pages, and closes the refresh indicator whether or not parsing succeeds.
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
 * @ClassName SeeDangerNearFragment
 * 
 * @Description 看险情：附近
 */
public class SeeDangerNearFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView ptrlv_near;
	private ArrayList<DangerReport> dangerReports;
	private SeeDangerListAdapter seeDangerListAdapter;
	/**
	 * Page number last reported by the server.
	 */
	private int currentPage = 1;
	/**
	 * Stays 0 until the first reply, so a pull-up before then only closes the indicator.
	 */
	private int totalPageCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_see_danger_near,
				container, false);
		//开始定位
		BaiduMapController.getInstance().start();
		ptrlv_near = (PullToRefreshListView) view
				.findViewById(R.id.ptrlv_near);
		ptrlv_near.setOnRefreshListener(this);
		
		// dangerReports is null here; rows reach the adapter through notifyDataSetChanged(list)
		// and addData in the handler.
		seeDangerListAdapter = new SeeDangerListAdapter(getActivity(),
				dangerReports);
		ptrlv_near.getRefreshableView().setAdapter(seeDangerListAdapter);
		DangerReportController.listDis(getActivity(), 1,
				new DangerResponseHandler());
		return view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		DangerReportController.listDis(getActivity(), 1,
				new DangerResponseHandler());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, with page 2 of 5 shown, page 3 is requested; at page 5 of 5 only the
		// indicator is closed.
		if (currentPage < totalPageCount) {
			DangerReportController.listDis(getActivity(), currentPage + 1,
					new DangerResponseHandler());
		} else {
			// onRefreshComplete is posted rather than called, so it runs after the library's
			// pull-up callback has returned.
			ptrlv_near.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_near.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * Each request gets its own handler, but all handlers write the same page fields and adapter,
	 * so replies are applied in the order they arrive.
	 */
	class DangerResponseHandler extends BaseResponseHandler {
		@Override
		protected void onRealSuccess(JSONObject businessJsonString) {
			try {
				String success = businessJsonString.getString("success");
				// Only "1" changes state; any other value falls to default and leaves the rows
				// unchanged.
				switch (success) {
				case "1":
					int totalPageCount = businessJsonString
							.getInt("pageCount");

					SeeDangerNearFragment.this.totalPageCount = totalPageCount;

					int pageNum = businessJsonString.getInt("pageNum");
					// Taken from the reply, not the request, so the next pull-up continues from
					// the page actually served.
					currentPage = pageNum;

					Gson gson = new Gson();
					String userInfo = businessJsonString.getString("list");
					ArrayList<DangerReport> dangerReportList = gson.fromJson(
							userInfo,
							new TypeToken<ArrayList<DangerReport>>() {
							}.getType());

					// Page 1 replaces the rows, so a pull-down reload drops any pages appended
					// before it.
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
				// Placed in finally, so the spinner stops even when a field is missing or the list
				// fails to parse.
				ptrlv_near.onRefreshComplete();
			}
		}

	}

}
