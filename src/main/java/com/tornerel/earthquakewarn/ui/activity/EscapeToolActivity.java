/*
 * Shows a paged list of emergency supplies in a pull-to-refresh list, with pages fetched through
 * EscapeToolController and fed to EscapeToolListAdapter. Pulling down reloads page 1 and replaces
 * the list. Pulling up asks for the page after currentPage, but only while currentPage is below
 * totalPageCount. Both counters are set from each successful response, so paging follows the page
 * number the server reports, not the one that was requested.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.EscapeToolController;
import com.tornerel.earthquakewarn.model.EscapeTools;
import com.tornerel.earthquakewarn.ui.adapter.EscapeToolListAdapter;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 应急物资
 */
public class EscapeToolActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private EscapeToolListAdapter escapeToolListAdapter;
    private PullToRefreshListView ptrlv_tool;
    /**
     * Overwritten by the response's "pageNum" on every successful load.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful response, so a pull-up before then never loads a page (1
     * < 0 is false).
     */
    private int totalPageCount = 0;
    /**
     * Still null when the adapter is built in initView, and only replaced by page-1 results; later
     * pages are appended through the adapter, not stored here.
     */
    private ArrayList<EscapeTools> escapeTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_escape_tool);
        initNavBar(R.string.escape_tool);
        ptrlv_tool = (PullToRefreshListView) findViewById(R.id.ptrlv_tool);
        ptrlv_tool.setOnRefreshListener(this);
        escapeToolListAdapter = new EscapeToolListAdapter(this, escapeTools);
        ptrlv_tool.getRefreshableView().setAdapter(escapeToolListAdapter);
        loadData(1);
    }

    private void loadData(int pageNum) {
        WaitingUtil.show(this);
        EscapeToolController.escapeToolList(pageNum, new BaseResponseHandler() {
            @Override
            protected void onRealSuccess(JSONObject businessJsonString) {
                try {
                    String success = businessJsonString.getString("success");
                    if("1".equals(success)){
                        totalPageCount = businessJsonString.getInt("pageCount");
                        currentPage = businessJsonString.getInt("pageNum");
                        ArrayList<EscapeTools> escapeToolsList = new Gson().fromJson(businessJsonString.getString("escapeToolList"), new TypeToken<ArrayList<EscapeTools>>() {
                        }.getType());
                        // The branch is chosen by the page the server returned: a response with
                        // pageNum 1 replaces the list, while pageNum 3 appends to it.
                        if(currentPage==1){
                            escapeTools = escapeToolsList;
                            escapeToolListAdapter.notifyDataSetChanged(escapeToolsList);
                        }
                        else{
                            escapeToolListAdapter.addData(escapeToolsList);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    // Runs in finally so the pull indicator and waiting dialog are cleared even
                    // when parsing throws or success is not "1".
                    ptrlv_tool.onRefreshComplete();
                    WaitingUtil.dismiss();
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
        // For example, with currentPage 2 and totalPageCount 3, page 3 is loaded; once at 3 of 3,
        // the pull only ends the refresh.
        if (currentPage < totalPageCount) {
            loadData(currentPage + 1);
        } else {
            //没有更多页，结束刷新
            ptrlv_tool.post(new Runnable() {
                @Override
                public void run() {
                    ptrlv_tool.onRefreshComplete();
                }
            });
        }
    }
}
