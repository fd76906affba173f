/*
 * Opens the warning history from home and runs the shared sort-and-expand checks on it with a
 * minimum of two reports, then taps the last report under the expanded row. The report pager that
 * opens must start on that report, show its position as n/n and its magnitude, and draw the map.
 * Stepping left moves to the report before and updates the count, the text and the map. The shows
 * helper checks only the pager's child views, which are the pages currently laid out.
 */
package com.tornerel.earthquakewarn.earthquakewarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.earthquakereport.BulletinTest;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The warning history from the server: sorting, a warning's reports under its row, and the pager of
 * its reports with the map.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlywarningListTest {

    /** Whether a page of the pager shows the magnitude text. */
    private static boolean shows(ViewPager pages, String magnitude) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            TextView text = pages.getChildAt(i).findViewById(R.id.tv_magnitude);
            // contentEquals compares against the CharSequence the TextView holds; a page without
            // the magnitude view is skipped.
            if (text != null && magnitude.contentEquals(text.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void historySortsExpandsAndPagesThroughAWarningsReports() throws Exception {
        try (AppRun run = new AppRun(false)) {
            AppRun.tap(run.home().findViewById(R.id.fl_one));
            Activity list = run.next();
            assertTrue(list instanceof EarlywarningListActivity);
            RecyclerView rows = list.findViewById(R.id.m_RecyclerView);
            List<Earlywarning> byLevel = BulletinTest.sortAndExpand(run, list, Earlywarning::getShockTime,
                    Earlywarning::getMagnitude, Earlywarning::getList, 2);

            // a warning of several reports: 第1报, 第2报, ... under its row; the pager from the last
            int row = 0;
            // Finds the same row sortAndExpand opened, the first by level with at least two
            // reports, whose nested list is already showing.
            while (byLevel.get(row).getList() == null || byLevel.get(row).getList().size() < 2) {
                row++;
            }
            List<Earlywarning> reports = byLevel.get(row).getList();
            RecyclerView more = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recy_more);
            // Idling lets the nested list bind its rows before one is looked up.
            AppRun.idle();
            AppRun.tap(more.findViewHolderForAdapterPosition(reports.size() - 1).itemView);

            Activity pager = run.next();
            assertTrue(pager instanceof EarlywarningActivity);
            ViewPager pages = pager.findViewById(R.id.vp_info);
            assertEquals(reports.size(), pages.getAdapter().getCount());
            // The pager opens on the tapped report: with 3 reports, that is item 2 and the count
            // 3/3.
            assertEquals(reports.size() - 1, pages.getCurrentItem());
            assertEquals(reports.size() + "/" + reports.size(), ((TextView) pager.findViewById(R.id.tv_num)).getText().toString());
            MapView map = pager.findViewById(R.id.map);
            AppRun.waitFor(() -> !BulletinTest.drawn(map, "getPolygons").isEmpty(), 10_000);
            assertTrue(shows(pages, pager.getString(R.string.earlywarning_magnitude, reports.get(reports.size() - 1).getMagnitude() + "")));

            // the report before: its page, the count and the map again
            AppRun.tap(pager.findViewById(R.id.iv_left));
            // With 3 reports, the left arrow gives item 1 and the count 2/3.
            assertEquals(reports.size() - 2, pages.getCurrentItem());
            assertEquals((reports.size() - 1) + "/" + reports.size(), ((TextView) pager.findViewById(R.id.tv_num)).getText().toString());
            assertTrue(shows(pages, pager.getString(R.string.earlywarning_magnitude, reports.get(reports.size() - 2).getMagnitude() + "")));
            AppRun.waitFor(() -> !BulletinTest.drawn(map, "getPolygons").isEmpty(), 10_000);
        }
    }
}
