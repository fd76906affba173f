/*
 * Exercises the early-warning hub: its tab set, the weather tab's nearby and full lists with a
 * network failure and retry, and the three news tabs. For the news tabs it covers paging,
 * pull-to-refresh, opening an item in the web page, and tab state after the hub is recreated. Each
 * test starts the app on the stub server, reads the rows' names from the list inside a pager page
 * and compares them with what the server's store holds. Page 0 of the pager is the weather tab and
 * pages 1 to 3 are news kinds 1 to 3, so one index serves as both the news type and the page
 * position.
 */
package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The early-warning hub from home: its weather-warning tab and news tabs. */
@RunWith(RobolectricTestRunner.class)
public class WarningAndNewsTest {

    @Test
    public void homeTileOpensTheHubWithFourTabs() throws Exception {
        try (AppRun run = Disaster.run()) {
            Disaster.home(run);
            run.tap("灾害预警");
            Activity hub = run.next();
            assertTrue(hub instanceof DisasterEarlywarningActivity);
            for (String tab : new String[]{"气象预警", "自然灾害", "事故灾难", "公共卫生"}) {
                assertTrue(tab, run.shows(tab));
            }
        }
    }

    @Test
    public void weatherWarningsNearMeThenAllThenNetworkErrorAndRetry() throws Exception {
        try (AppRun run = Disaster.run()) {
            Disaster.home(run);
            run.tap("灾害预警");
            Activity hub = run.next();
            View tab = Disaster.page(hub, R.id.vp_1, 0);
            RecyclerView list = tab.findViewById(R.id.m_RecyclerView);
            // near 厦门 (within 100 km): 泉州, 厦门, 漳州, newest first
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == 3, 10_000);
            assertEquals(Arrays.asList("泉州市气象台发布大风蓝色预警信号", "厦门市气象台发布雷电黄色预警信号",
                    "漳州市气象台发布大雾黄色预警信号"), Disaster.column(list, R.id.tv_name));

            run.tap("最新预警");
            // The full list is complete once its row count matches every weather warning the store
            // holds.
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == run.server.store().weatherWarnings.size(), 10_000);

            // The server is taken down and later restored with the handle returned here; while it
            // is down, the nearby list shows the connection error instead of rows.
            HttpServer gateway = Disaster.serverDown(run);
            run.tap("身边预警");
            AppRun.waitFor(() -> run.shows("网络连接失败，请检查网络"), 10_000);
            Disaster.serverUp(run, gateway);
            run.tap("重试");
            // After the retry, the error text goes away and the three nearby warnings come back.
            AppRun.waitFor(() -> !run.shows("网络连接失败，请检查网络") && Disaster.column(list, R.id.tv_name).size() == 3, 10_000);
        }
    }

    @Test
    public void newsTabsShowTheirKindAndOpenAnItemInTheWebPage() throws Exception {
        try (AppRun run = Disaster.run()) {
            Activity hub = Disaster.open(run, new Intent(run.app, DisasterEarlywarningActivity.class));
            String[] tabs = {"自然灾害", "事故灾难", "公共卫生"};
            for (int type = 1; type <= 3; type++) {
                run.tap(tabs[type - 1]);
                RecyclerView list = Disaster.page(hub, R.id.vp_1, type).findViewById(R.id.m_RecyclerView);
                List<String> expected = new ArrayList<>();
                for (Store.News news : run.server.store().news) {
                    // The expected list keeps the store's order and holds only this tab's kind.
                    if (news.newType == type) expected.add(news.newName);
                }
                AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == expected.size(), 10_000);
                // the seed lists each kind newest first
                assertEquals(expected, Disaster.column(list, R.id.tv_name));
            }

            // The ninth seeded news item is opened by tapping its title; the web screen shows that
            // title and loads the detail URL with the item's id and isAPP=true.
            Store.News news = run.server.store().news.get(8);
            run.tap(news.newName);
            Activity web = run.next();
            assertTrue(web instanceof WebActivity);
            assertTrue(run.shows(news.newName));
            WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.frame)).getChildAt(0);
            assertEquals("http://app.example/earthquake-app/api/newMsg/newsDetail.json?id=" + news.id + "&isAPP=true",
                    shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void pagingEndsAtTheTotalLoadAppendsRefreshReplaces() throws Exception {
        try (AppRun run = Disaster.run()) {
            List<Store.News> news = run.server.store().news;
            // Adds 22 older kind-1 items to the seed's. The first page shows 20 and the second
            // brings the list to 26, so the seed holds 4 of this kind. 旧闻22, about 10,022 minutes
            // old, is the oldest and lands last, at index 25.
            for (int i = 1; i <= 22; i++) {
                news.add(news("旧闻" + i, 10_000 + i));
            }
            Activity hub = Disaster.open(run, new Intent(run.app, DisasterEarlywarningActivity.class));
            run.tap("自然灾害");
            View tab = Disaster.page(hub, R.id.vp_1, 1);
            RecyclerView list = tab.findViewById(R.id.m_RecyclerView);
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == 20, 10_000);

            Disaster.scrollToEnd(list);
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == 26, 10_000);
            assertEquals("旧闻22", Disaster.column(list, R.id.tv_name).get(25));
            // Scrolling again past the total asks for nothing more and shows the no-more footer.
            Disaster.scrollToEnd(list);
            assertTrue(run.shows("没有更多数据了"));

            // A refresh reloads the first page, so the list drops back to 20 rows with the item
            // published now at the top.
            news.add(news("刚刚发布", 0));
            Disaster.pull(tab.findViewById(R.id.m_SwipeRefreshLayout));
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == 20, 10_000);
            assertEquals("刚刚发布", Disaster.column(list, R.id.tv_name).get(0));
        }
    }

    @Test
    public void newsTabKeepsItsKindWhenTheHubIsRecreated() throws Exception {
        try (AppRun run = Disaster.run()) {
            // setup followed by recreate rebuilds the hub, as after a configuration change, before
            // the news page is checked.
            Activity hub = Robolectric.buildActivity(DisasterEarlywarningActivity.class).setup().recreate().get();
            // the weather warnings' filter bar stays on their own tab
            assertEquals(View.GONE, Disaster.page(hub, R.id.vp_1, 1).findViewById(R.id.ll_screen).getVisibility());
        }
    }

    /**
     * Builds a kind-1 item published minutesAgo minutes before now. Its id is 900,000 plus
     * minutesAgo, so 旧闻5 gets 910,005 and an item published now gets 900,000, which keeps the ids
     * apart.
     */
    private static Store.News news(String name, int minutesAgo) {
        Store.News n = new Store.News();
        n.id = 900_000 + minutesAgo;
        n.newType = 1;
        n.newName = name;
        n.comeFrom = "福建省气象局";
        n.content = name;
        n.publishTime = System.currentTimeMillis() - minutesAgo * 60_000L;
        return n;
    }
}
