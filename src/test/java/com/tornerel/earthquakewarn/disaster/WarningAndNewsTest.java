package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_name).size() == run.server.store().weatherWarnings.size(), 10_000);

            HttpServer gateway = Disaster.serverDown(run);
            run.tap("身边预警");
            AppRun.waitFor(() -> run.shows("网络连接失败，请检查网络"), 10_000);
            Disaster.serverUp(run, gateway);
            run.tap("重试");
            AppRun.waitFor(() -> !run.shows("网络连接失败，请检查网络") && Disaster.column(list, R.id.tv_name).size() == 3, 10_000);
        }
    }
}
