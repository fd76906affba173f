/*
 * Drives PickCityActivity through its static launch and waits until its progress view is GONE
 * before using the list. Searches type into the SearchView and read the names from the visible
 * rows of the search fragment's RecyclerView, or none while that list is hidden. The followed city
 * picked by pinyin search must appear on run.server with its adcode and be saved as the attention
 * city. The location city must be the fix from run.moveTo. The back image must close the picker
 * once a location city is set, and the last test checks which queries match names and city pinyin.
 */
package com.tornerel.earthquakewarn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;

/**
 * The city picker: the indexed list of assets/citys.json with its search, a followed city saved on the
 * server and in the settings, the location city from the device's fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.Geocoding.class)
public class PickCityActivityTest {

    /** Opens the picker as the followed-city screen and home do, and waits for the list. */
    private static Activity open(AppRun run, boolean isLocation) {
        // true is passed for the location-city test and false for the followed-city tests; the
        // third argument is left null.
        PickCityActivity.launch(run.app, isLocation, null);
        Activity picker = run.next();
        View progress = picker.findViewById(R.id.progress);
        // Until progress is GONE the list is not yet ready to search or tap.
        AppRun.waitFor(() -> progress.getVisibility() == View.GONE, 10_000);
        return picker;
    }

    /** The user types the query; the names the search shows. */
    private static List<String> search(Activity picker, String query) {
        ((SearchView) picker.findViewById(R.id.searchview)).setQuery(query, false);
        // Lets the query change reach the search fragment before its list is read.
        AppRun.idle();
        List<String> names = new ArrayList<>();
        View fragment = ((FragmentActivity) picker).getSupportFragmentManager().findFragmentById(R.id.search_fragment).getView();
        RecyclerView results = fragment.findViewById(R.id.a_rv_search);
        // Rows are read only while the list is shown, so a hidden list gives "[]" rather than
        // stale rows. Only the attached children are read, which are the rows laid out.
        if (results.isShown()) {
            for (int i = 0; i < results.getChildCount(); i++) {
                names.add(((TextView) results.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void followedCityFoundBySearchIsSavedOnTheServerAndInTheSettings() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setFirst(run.app, false);
            Activity picker = open(run, false);
            // The picker's permission request is answered with a denial before searching.
            run.answerPermissions(picker, false);

            // "quan" as a pinyin prefix must find exactly one row.
            assertEquals("[泉州市]", search(picker, "quan").toString());
            run.tap("泉州市");

            // Polls the store until a 泉州市 entry owned by d5a1e2d3c4b5a6978 appears. The entry
            // found is what the adcode and latitude are checked against.
            Store.City saved = AppRun.waitFor(() -> {
                for (Store.City city : run.server.store().cities) {
                    if (city.name.equals("泉州市") && city.owner.equals("d5a1e2d3c4b5a6978")) {
                        return city;
                    }
                }
                return null;
            }, 10_000);
            assertEquals("350500", saved.adcode);
            // Waits for the picker to finish before the attention city is read from the settings.
            AppRun.waitFor(picker::isFinishing, 10_000);
            CityEntity followed = Setting.getAttentionCityEntity(run.app);
            assertEquals("泉州市", followed.getName());
            // The saved latitude must equal the server entry's, so both records describe the same
            // place.
            assertEquals(saved.latitude, followed.getLatitude(), 1e-6);
        }
    }

    @Test
    public void locationCityIsTheDevicesFix() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // Permission is granted and the fix placed before the picker opens, so the fix is
            // ready once services run.
            run.grantLocation();
            run.moveTo(24.4539, 118.0818, "福建省", "厦门市", "思明区");
            Activity picker = open(run, true);
            // the location service the picker started gives the fix to the list's header
            run.startServices();
            // The list's header shows the district once the fix arrives, and tapping it picks that
            // entry.
            AppRun.waitFor(() -> run.shows("思明区"), 10_000);
            run.tap("思明区");

            // The tap closes the picker at once. The saved city keeps the district name, the city
            // and the fix's latitude.
            assertTrue(picker.isFinishing());
            CityEntity location = Setting.getLocationCityEntity(run.app);
            assertEquals("思明区", location.getName());
            assertEquals("厦门市", location.getCity());
            assertEquals(24.4539, location.getLatitude(), 1e-6);
        }
    }

    @Test
    public void backImageClosesThePickerOnceACityIsSet() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setFirst(run.app, false);
            CityEntity xiamen = new CityEntity("思明区");
            xiamen.setCity("厦门市");
            // A saved location city, here with only a name and a city, is the condition under
            // which back closes the picker.
            Setting.setLocationCityentry(run.app, xiamen);
            Activity picker = open(run, false);
            run.answerPermissions(picker, false);

            AppRun.tap(picker.findViewById(R.id.toolbar_left_img));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void searchFindsNamesAndCityPinyinAndAnEmptyQueryShowsNothing() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity picker = open(run, false);
            run.answerPermissions(picker, false);

            // 门 matches inside the name, not only at its start.
            assertEquals("[厦门市]", search(picker, "门").toString());
            // the city lexicon reads 重庆 chongqing and 厦门 xiamen
            assertEquals("[重庆市]", search(picker, "Chong Q").toString());
            // The lexicon's reading is what counts, so zhongq finds no row and the empty-results
            // view is shown. The Chong Q query above shows that case and spaces do not matter.
            assertEquals("[]", search(picker, "zhongq").toString());
            assertTrue(picker.findViewById(R.id.a_tv_search_empty).isShown());
            // A pinyin prefix of the city name finds it.
            assertEquals("[厦门市]", search(picker, "xiam").toString());
            // a blank query closes the search
            assertEquals("[]", search(picker, "  ").toString());
        }
    }
}
