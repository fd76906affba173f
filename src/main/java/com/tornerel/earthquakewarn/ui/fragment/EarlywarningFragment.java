/*
 * Shows earthquake early warnings as a paged pull-to-refresh list and opens
 * EarthquakeSourceActivity with figures derived from a tapped record. onCreateView sets up the
 * list and its click handler, then loads page 1. Pull-down reloads page 1, and pull-up requests
 * currentPage + 1 only while that is below totalPageCount. Replies update both counters from the
 * server and then replace (page 1) or extend the adapter's rows.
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
import com.tornerel.earthquakewarn.controller.EarthQuakeController;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;
import com.tornerel.earthquakewarn.ui.adapter.EarthquakeListAdapter;
import com.tornerel.earthquakewarn.util.Utils;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 地震预警的列表。
 *
 */
public class EarlywarningFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private ArrayList<Earlywarning> earthquakes;
	/**
	 * Set from the reply's pageNum, so it tracks what the server returned rather than what was
	 * asked for.
	 */
	private int currentPage = 1;
	/**
	 * 0 until the first good reply, which blocks pull-up paging before any data has arrived.
	 */
	private int totalPageCount = 0;
	private EarthquakeListAdapter earthquakeListAdapter;
	private PullToRefreshListView ptrlv_eq;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_earlywarning, container,
				false);
		ptrlv_eq = (PullToRefreshListView) view.findViewById(R.id.ptrlv_eq);
		ptrlv_eq.setOnRefreshListener(this);
		earthquakeListAdapter = new EarthquakeListAdapter(getActivity(),
				earthquakes);
		ptrlv_eq.getRefreshableView().setAdapter(earthquakeListAdapter);
		ptrlv_eq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Earlywarning earlywarning = earthquakeListAdapter
						.getItem(position - 1);  //这里必须是position-1，不然listView弹出后会显示错误。
				// A shock time ending in ".0", such as "12:30:45.0", loses its last two characters
				// and becomes "12:30:45". The change is made on the adapter's own item, so later
				// taps see the trimmed value and skip this step.
				if (earlywarning.getShockTime().endsWith(".0")) {
					earlywarning.setShockTime(earlywarning
							.getShockTime()
							.substring(
									0,
									earlywarning.getShockTime()
											.length() - 2));
				}
				// The detail screen gets the DataProcessor built by Utils.calcEqData from the
				// trimmed record, not the Earlywarning itself.
				DataProcessor dataProcessor = Utils
						.calcEqData(earlywarning);
				
				Intent intent = new Intent(getActivity(),
						EarthquakeSourceActivity.class);
				intent.putExtra(
						"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA",
						dataProcessor);
				startActivity(intent);
			}
		});
		// Runs each time the view is created, so a rebuilt view starts again at page 1.
		loadData(1);
		return view;
	}

	/**
	 * 
	 * @param pageNum
	 *            要请求的页数
	 */
	private void loadData(int pageNum) {
		EarthQuakeController.earthQuakeList(pageNum, new BaseResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					// Any other success value leaves the list as it is; the finally block still
					// ends the refresh.
					if ("1".equals(success)) {
						totalPageCount = businessJsonString.getInt("pageCount");
						currentPage = businessJsonString.getInt("pageNum");
						ArrayList<Earlywarning> earthquakeList = new Gson()
								.fromJson(
										businessJsonString.getString("list"),
										new TypeToken<ArrayList<Earlywarning>>() {
										}.getType());
						// Example: a reply with pageNum 1 replaces every row, while pageNum 2
						// appends its items to those already shown.
						if (currentPage == 1) {
							earthquakes = earthquakeList;
							earthquakeListAdapter.notifyDataSetChanged(earthquakeList);
						} else {
							earthquakeListAdapter.addData(earthquakeList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether parsing succeeds or throws, so the pull indicator never stays
					// in its loading state.
					ptrlv_eq.onRefreshComplete();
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
		// Example: with page 2 of 3 shown, page 3 is requested; with page 3 of 3 shown, no request
		// is made.
		if (currentPage < totalPageCount) {
			loadData(currentPage + 1);
		} else {
			// Posted so the reset happens after this callback returns, leaving the control in its
			// normal state even though nothing loads.
			ptrlv_eq.post(new Runnable() {
				@Override
				public void run() {
					ptrlv_eq.onRefreshComplete();
				}
			});
		}
	}
}
