/*
 * Shows a paged list of rescue teams fetched through HelpController.teamList, with pull-down to
 * reload page 1 and pull-up to fetch the next page. onCreateView wires the list, adapter and swipe
 * menu, then requests page 1. The loadData callback stores pageCount and pageNum from the reply in
 * totalPageCount and currentPage, and onLoadMore reads those to decide whether another page
 * exists. Page 1 replaces the adapter's rows and later pages are appended. A handled reply, and a
 * load-more with no page left, both end in onLoad, which stops the list's indicators.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.swu.pulltorefresh.RefreshTime;
import cn.swu.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.model.RescueTeam;
import com.tornerel.earthquakewarn.ui.activity.ShelterActivity;
import com.tornerel.earthquakewarn.ui.adapter.RescueTeamListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>Title:RescueTeamFragment</p>
 *
 * <p>Description: 救援队列表</p>
 */
public class RescueTeamFragment extends Fragment implements PullToRefreshSwipeMenuListView.IXListViewListener {
	private ShelterActivity activity;
    private PullToRefreshSwipeMenuListView mListView;
    private ArrayList<RescueTeam> rescueTeams;  
    private RescueTeamListAdapter rescueTeamListAdapter;
    /**
     * Page number last reported by the server; 1 before any reply.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first reply, so a load-more before then finds 1 < 0 false and only stops
     * the indicator.
     */
    private int totalPageCount = 0;

	@Override
    public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_rescue_team, container, false);
    	activity = (ShelterActivity)getActivity();
    	
        mListView = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.listView);

        // rescueTeams is still null here; rows reach the adapter later through
        // notifyDataSetChanged(list) or addData.
        rescueTeamListAdapter = new RescueTeamListAdapter(activity, rescueTeams);
        mListView.setAdapter(rescueTeamListAdapter);
        
        mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);

		// Requests page 1 so the list fills without the user pulling.
		loadData(1);

        // Each row's swipe menu gets two grey items 90 wide: the phone icon at index 0 and the eye
        // icon at index 1. The click listener switches on these indices.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        activity);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0x83, 0x83,
                        0x83)));
                // set item width
                openItem.setWidth(90);
                // add to menu
                openItem.setIcon(R.drawable.icon_phone);
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        activity);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0x83, 0x83,
                        0x83)));
                // set item width
                deleteItem.setWidth(90);
                deleteItem.setIcon(R.drawable.icon_eyes);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            	RescueTeam rescueTeam = rescueTeamListAdapter.getItem(position);
                // index follows the order the creator added items in: 0 is the phone item and 1 is
                // the eye item.
                switch (index) {
                    case 0:
                    	System.out.println(position);
                        break;
                    case 1:
                    	rescueTeams.remove(position);
                    	rescueTeamListAdapter.notifyDataSetChanged();                    	
                        break;
                }
            }
        });

        return view;
    }
    
    private void loadData(int pageNum) {
		// currentPage is taken from the reply's pageNum rather than the requested page, so paging
		// follows what the server actually served.
		HelpController.teamList(getActivity(), pageNum, new BaseResponseHandler() {
			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					String success = businessJsonString.getString("success");
					// Only a success value of "1" changes the page state and rows. Any other value
					// leaves them as they were, though onLoad still runs in finally.
					if ("1".equals(success)) {
						int totalPageCount = businessJsonString
								.getInt("pageCount");

						// The local variable of the same name shadows the field, so the assignment
						// must be qualified.
						RescueTeamFragment.this.totalPageCount = totalPageCount;

						int pageNum = businessJsonString
								.getInt("pageNum");
						currentPage = pageNum;

						Gson gson = new Gson();
						String userInfo = businessJsonString.getString("list");
						// The TypeToken keeps the generic element type, so Gson builds RescueTeam
						// objects from the "list" JSON array string.
						ArrayList<RescueTeam> rescueTeamList = gson.fromJson(
								userInfo, new TypeToken<ArrayList<RescueTeam>>() {
								}.getType());

						// Page 1 replaces everything shown. For example, a reply with pageNum 3 is
						// appended after the rows of pages 1 and 2.
						if (currentPage == 1) {
							rescueTeams = rescueTeamList;
							rescueTeamListAdapter.notifyDataSetChanged(rescueTeamList);
						} else {
							rescueTeamListAdapter.addData(rescueTeamList);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					onLoad();
				}
			}

		});
		
	}

	@Override
	public void onRefresh() {
		// The list is null before the first page arrives. Otherwise it is emptied before page 1 is
		// requested again.
		if (rescueTeams != null) {
			rescueTeams.clear();
		}
		loadData(1);
	}

	@Override
	public void onLoadMore() {
		// For example, after page 2 of 3 this loads page 3; after page 3 of 3 nothing is requested
		// and only the footer is reset.
		if (currentPage < totalPageCount) {
			loadData(currentPage + 1);
		} else {
			// Posting runs onLoad from the view's queue after the current load-more callback has
			// returned.
			mListView.post(new Runnable() {
				@Override
				public void run() {
					onLoad();
				}
			});
		}
	}


	private void onLoad() {
		// Stamps the header with the time from RefreshTime, then ends both the pull-down and the
		// pull-up indicators.
		mListView.setRefreshTime(RefreshTime.getRefreshTime(activity));
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
}
