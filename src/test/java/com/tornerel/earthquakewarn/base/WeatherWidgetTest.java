/*
 * Tests the WeatherWidget provider through Robolectric's widget manager. The shadow routes
 * provider-wide and partial updates into the per-id update, so the hosted view reflects them. Each
 * test saves a Xiamen district as the location city, creates a widget so the provider's update
 * runs, and waits until a temperature range appears. Expected values come from run.server's store,
 * looked up by place name and day offset from local midnight. The second test first rewrites three
 * days' weather codes to check which icons show. The first test also taps collapse, the inform
 * view and the forecast row, and checks visibility and the started intents.
 */
package com.tornerel.earthquakewarn.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.receive.WeatherWidget;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.Store;

/** The home-screen weather widget: the server's weather for the user's place, and its taps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherWidgetTest.WidgetHost.class)
public class WeatherWidgetTest {

    /** The launcher's widget host also applies an update sent to all of a provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to its created widget ids and reuses the id-based update, so
            // an update addressed by provider reaches every hosted view.
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /** ... and a partial update, on the views the widgets show. */
        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // A partial update goes through the same id-based update as a full one, acting on the
            // views already hosted.
            updateAppWidget(appWidgetIds, views);
        }
    }

    /**
     * Sets both the names and the coordinates. The widget shows the city as tv_city, 厦门市 below,
     * and the weather page url is built from that city name and these coordinates, 118.08 and
     * 24.45.
     */
    private static CityEntity xiamen() {
        CityEntity city = new CityEntity("思明区");
        city.setProvince("福建省");
        city.setCity("厦门市");
        city.setDistrict("思明区");
        city.setLongitude(118.08);
        city.setLatitude(24.45);
        return city;
    }

    /** The server's day daysFromToday for its place named name. */
    private static Store.WeatherDay day(Store store, String name, int daysFromToday) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        // Adding to DAY_OF_MONTH rolls over month ends, so the 31st plus 1 gives the next month's
        // 1st. A daysFromToday of 2 gives 00:00:00.000 two days ahead.
        date.add(Calendar.DAY_OF_MONTH, daysFromToday);
        for (Store.WeatherPlace place : store.weather) {
            for (Store.WeatherDay day : place.days) {
                // Both loops visit every place and day. The first day of the named place whose
                // date equals that midnight exactly is returned.
                if (place.name.equals(name) && day.date == date.getTimeInMillis()) {
                    return day;
                }
            }
        }
        // Thrown when the name is absent or has no day for that date.
        throw new AssertionError("no weather for " + name);
    }

    /**
     * Overwrites the day and night text and codes of a day in run.server's store. The second test
     * does this before creating the widget, so the widget's update sees the new values.
     */
    private static void set(Store.WeatherDay day, String weatherDay, String dayCode, String weatherNight, String nightCode) {
        day.weatherDay = weatherDay;
        day.weatherDayCode = dayCode;
        day.weatherNight = weatherNight;
        day.weatherNightCode = nightCode;
    }

    private static int icon(View widget, int id) {
        // Returns the resource id that Robolectric recorded for the ImageView's drawable, which is
        // compared with R.drawable values below.
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetShowsTheWeatherAndOpensHomeAndTheWeatherPage() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setLocationCityentry(run.app, xiamen());
            Store.WeatherDay today = day(run.server.store(), "厦门", 0);
            Store.WeatherDay after = day(run.server.store(), "厦门", 2);

            // the launcher places the widget: its update
            AppWidgetManager manager = AppWidgetManager.getInstance(run.app);
            // createWidget instantiates the provider for a new id and runs its update. getViewFor
            // then returns the view the RemoteViews were applied to.
            int id = shadowOf(manager).createWidget(WeatherWidget.class, R.layout.weather_widget);
            View widget = shadowOf(manager).getViewFor(id);
            TextView now = widget.findViewById(R.id.tv_temperature_now);
            // The wait keys on the "℃ - " separator, which appears once both ends of the range are
            // shown. A min of 20 and a max of 27 read "20℃ - 27℃".
            AppRun.waitFor(() -> now.getText().toString().contains("℃ - "), 10_000);
            assertEquals("厦门市", ((TextView) widget.findViewById(R.id.tv_city)).getText().toString());
            assertEquals(today.minTemperature + "℃ - " + today.maxTemperature + "℃", now.getText().toString());
            // tv_temperature_three holds the day two days ahead, not tomorrow.
            assertEquals(after.minTemperature + "℃ - " + after.maxTemperature + "℃",
                    ((TextView) widget.findViewById(R.id.tv_temperature_three)).getText().toString());

            // collapse: the forecast row goes
            AppRun.tap(widget.findViewById(R.id.tv_shrink));
            assertEquals(View.GONE, widget.findViewById(R.id.ll_weather).getVisibility());
            assertEquals("展开", ((TextView) widget.findViewById(R.id.tv_shrink)).getText().toString());

            AppRun.tap(widget.findViewById(R.id.tv_inform));
            // A tap on tv_inform starts home.
            assertEquals(MainActivity2.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());

            AppRun.tap(widget.findViewById(R.id.ll_weather));
            Intent page = shadowOf(run.app).getNextStartedActivity();
            // Built from the saved city's name and coordinates. WebActivity receives it with
            // &isAPP=true appended, while the share model keeps the url without it.
            String url = "http://warn.example/earthquake-app/html/weather/weather.html?name=厦门市&longitude=118.08&latitude=24.45";
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(url + "&isAPP=true", page.getStringExtra(WebActivity.P_URL));
            assertEquals(url, ((WechatShareModel) page.getSerializableExtra(WebActivity.P_SHARE_MODEL)).getUrl());
        }
    }

    @Test
    public void oneIconWhenDayAndNightAgreeElseTheDayAndTheNightIcon() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setLocationCityentry(run.app, xiamen());
            Store store = run.server.store();
            set(day(store, "厦门", 0), "晴", "00", "晴", "00");
            set(day(store, "厦门", 1), "小雨", "07", "晴", "00");
            set(day(store, "厦门", 2), "阴", "02", "阴", "02");

            // The three days now hold codes 00/00 for today, 07/00 for tomorrow and 02/02 for the
            // day after, set before the widget exists.
            AppWidgetManager manager = AppWidgetManager.getInstance(run.app);
            View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(WeatherWidget.class, R.layout.weather_widget));
            // Waits on the last forecast slot's text before any icon is read.
            AppRun.waitFor(() -> ((TextView) widget.findViewById(R.id.tv_temperature_three)).getText().toString().contains("℃ - "), 10_000);

            // Equal day and night codes, 00 and 00, give one icon, sunny, and hide the second
            // slot.
            assertEquals(R.drawable.a_weather_sunny, icon(widget, R.id.iv_weather_today1));
            assertEquals(View.GONE, widget.findViewById(R.id.iv_weather_today2).getVisibility());
            // Different codes show both slots: rain for the day code 07 and night_clear for the
            // night code 00, rather than sunny.
            assertEquals(R.drawable.a_weather_rain, icon(widget, R.id.iv_weather_two1));
            assertEquals(View.VISIBLE, widget.findViewById(R.id.iv_weather_two2).getVisibility());
            assertEquals(R.drawable.a_weather_night_clear, icon(widget, R.id.iv_weather_two2));
            // The third day's 02/02 again yields a single icon, overcast, with its second slot
            // hidden.
            assertEquals(View.VISIBLE, widget.findViewById(R.id.iv_weather_three1).getVisibility());
            assertEquals(R.drawable.a_weather_overcast, icon(widget, R.id.iv_weather_three1));
            assertEquals(View.GONE, widget.findViewById(R.id.iv_weather_three2).getVisibility());
        }
    }
}
