/*
 * Tests of the prevention hub DisasterPreventionActivity, reached from home's "防灾避险" tile or
 * opened directly. Page 0 of vp_1 is a WebView loading the shelter page for the located place, and
 * page 1 is the first-aid list served from the stub Store. Titles and ids in the assertions are
 * read from the Store, so they follow its seed.
 */
package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterPreventionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The prevention hub from home: the shelter page and the first-aid list and articles. */
@RunWith(RobolectricTestRunner.class)
public class PreventionTest {

    @Test
    public void homeTileOpensTheHubWithShelterAndFirstAidTabs() throws Exception {
        try (AppRun run = Disaster.run()) {
            Disaster.home(run);
            run.tap("防灾避险");
            Activity hub = run.next();
            assertTrue(hub instanceof DisasterPreventionActivity);
            assertTrue(run.shows("避难场所"));
            assertTrue(run.shows("急救知识"));
        }
    }

    @Test
    public void shelterTabShowsTheShelterPageAroundTheUsersPlace() throws Exception {
        try (AppRun run = Disaster.run()) {
            Activity hub = Disaster.open(run, new Intent(run.app, DisasterPreventionActivity.class));
            WebView page = Disaster.page(hub, R.id.vp_1, 0).findViewById(R.id.b_wv_shelter);
            // The query carries the longitude and latitude that Disaster.run saves for 厦门, 118.09
            // and 24.48, followed by isAPP=true.
            assertEquals("http://service.example/earthquake-app/api/appRefugePlace/toShelter.json?longitude=118.09&latitude=24.48&isAPP=true",
                    shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void firstAidListThenNetworkErrorAndRetry() throws Exception {
        try (AppRun run = Disaster.run()) {
            Activity hub = Disaster.open(run, new Intent(run.app, DisasterPreventionActivity.class));
            run.tap("急救知识");
            RecyclerView list = Disaster.page(hub, R.id.vp_1, 1).findViewById(R.id.m_RecyclerView);
            // The expected titles are the Store's first-aid entries in their stored order, so the
            // list must keep that order.
            List<String> titles = new ArrayList<>();
            for (Store.FirstAid aid : run.server.store().firstAid) {
                titles.add(aid.firstAidTitle);
            }
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).size() == titles.size(), 10_000);
            assertEquals(titles, Disaster.column(list, R.id.tv_info));

            // With the gateway answering 502, a pull on the first-aid tab shows the network error
            // view.
            HttpServer gateway = Disaster.serverDown(run);
            Disaster.pull(Disaster.page(hub, R.id.vp_1, 1).findViewById(R.id.m_SwipeRefreshLayout));
            AppRun.waitFor(() -> run.shows("网络连接失败，请检查网络"), 10_000);
            Disaster.serverUp(run, gateway);
            run.tap("重试");
            // The retry counts as done only when the error text is gone and the first title is
            // shown again.
            AppRun.waitFor(() -> !run.shows("网络连接失败，请检查网络") && run.shows(titles.get(0)), 10_000);
        }
    }

    @Test
    public void firstAidArticleOpensInTheWebPage() throws Exception {
        try (AppRun run = Disaster.run()) {
            Disaster.open(run, new Intent(run.app, DisasterPreventionActivity.class));
            run.tap("急救知识");
            // The second entry is used, so the article URL carries an id other than the first
            // entry's.
            Store.FirstAid aid = run.server.store().firstAid.get(1);
            AppRun.waitFor(() -> run.shows(aid.firstAidTitle), 10_000);
            run.tap(aid.firstAidTitle);
            Activity web = run.next();
            assertTrue(web instanceof WebActivity);
            assertTrue(run.shows(aid.firstAidTitle));
            // WebActivity puts its WebView as the first child of the frame view, which is where
            // the loaded URL is read from.
            WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.frame)).getChildAt(0);
            // The article is loaded by the entry's id with isAPP=true.
            assertEquals("http://app.example/earthquake-app/api/firstAidKnowledge/firstAidDetailList.json?id=" + aid.id + "&isAPP=true",
                    shadowOf(page).getLastLoadedUrl());
        }
    }
}
