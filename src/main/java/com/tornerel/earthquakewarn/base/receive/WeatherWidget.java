/*
 * Home-screen weather widget that fetches the weather through MainModel, draws today and the next
 * two days into a RemoteViews, and refreshes it every 30 minutes. Taps on four views come back to
 * this provider as broadcasts whose action tells which view was tapped. onReceive then toggles the
 * forecast row, opens the main screen, or opens a weather web page for the current city. The
 * pending fetch and the refresh timer are kept in static fields, so one of each exists for all
 * widget instances, and each new call disposes the previous one before subscribing.
 */
package com.tornerel.earthquakewarn.base.receive;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.ImageTool;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.model.MainModel;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

/**
 * 天气组件
 *
 */
public class WeatherWidget extends AppWidgetProvider {
    /**
     * Refresh timer started by intervalUpdateDate; it is replaced on every widget update and
     * disposed when the last widget is removed.
     */
    private static Disposable disInterval;
    /**
     * The weather fetch still in flight; a newer fetch disposes it, so an older response cannot
     * overwrite a newer one.
     */
    private static Disposable disWeather;
    private static final String ACTION_CLICK = "com.tornerel.earthquakewarn.action.CLICK";
    private static final String ACTION_CLICK_ONE = "com.tornerel.earthquakewarn.action.CLICK_ONE";
    private static final String ACTION_CLICK_TWO = "com.tornerel.earthquakewarn.action.CLICK_TWO";
    private static final String ACTION_CLICK_THREE = "com.tornerel.earthquakewarn.action.CLICK_THREE";
    /**
     * Static collapse state, where true means the forecast row is hidden. It lives only in memory,
     * so it starts as false again when the process restarts.
     */
    private static boolean isOpen = false;

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                 int appWidgetId) {
        Timber.d("updateAppWidget");
        // The click intents are attached and pushed right away, so the widget answers taps before
        // any weather data arrives; the same rv is then filled by the fetch and reused on every
        // timer tick.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        rv.setOnClickPendingIntent(R.id.tv_shrink, getPendingIntent(context, 0));
        rv.setOnClickPendingIntent(R.id.tv_inform, getPendingIntent(context, 1));
        rv.setOnClickPendingIntent(R.id.ll_today, getPendingIntent(context, 2));
        rv.setOnClickPendingIntent(R.id.ll_weather, getPendingIntent(context, 3));
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        updateDate(context, appWidgetManager, appWidgetId, rv);
        intervalUpdateDate(context, appWidgetManager, appWidgetId, rv);
    }

    /**
     * 30分钟轮询更新
     */
    private void intervalUpdateDate(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                    RemoteViews rv) {
        // Disposing first keeps a single timer. With several widget ids the last id's timer wins,
        // which is enough because updateDate redraws every instance.
        disInterval();
        // The first emission comes after 30 minutes, since updateAppWidget has already fetched
        // once.
        Observable.interval(30, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disInterval = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateDate(context, appWidgetManager, appWidgetId, rv);
                    }
                });
    }

    private void disInterval() {
        if (disInterval != null) {
            disInterval.dispose();
            Timber.d(String.valueOf(disInterval.isDisposed()));
            disInterval = null;
        }
    }

    private PendingIntent getPendingIntent(Context context, int type) {
        Intent in = new Intent(getActionByType(type));
        in.setClass(context, WeatherWidget.class);
        // All four intents share request code 0 but differ in action, so the system keeps them as
        // separate PendingIntents.
        return PendingIntent.getBroadcast(context, 0, in, 0);
    }

    private void updateDate(Context context, AppWidgetManager appWidgetManager,
                            int appWidgetId, RemoteViews rv) {
        Timber.d("updateDate2");
        disWeather();
        // The model is built from the app component's repository manager on each call.
        MainModel mainModel = new MainModel(ArmsUtils.obtainAppComponentFromContext(context).repositoryManager());
        mainModel.getWeather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WeatherBean>>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disWeather = d;
                    }

                    @Override
                    public void onNext(BaseResponse<WeatherBean> weatherBeanBaseResponse) {
                        WeatherBean weatherBean = weatherBeanBaseResponse.getData();
                        // A response without data leaves the widget as it was.
                        if (weatherBean != null) {
                            rv.setTextViewText(R.id.tv_city, Setting.getCurrentCity(context));

                            // Day1 feeds both the current block and the today block.
                            updateWeatherDay(weatherBean.getDay1(), rv, R.id.tv_temperature_now, R.id.iv_weather_now1, R.id.iv_weather_now2);
                            updateWeatherDay(weatherBean.getDay1(), rv, R.id.tv_temperature_today, R.id.iv_weather_today1, R.id.iv_weather_today2);
                            updateWeatherDay(weatherBean.getDay2(), rv, R.id.tv_temperature_two, R.id.iv_weather_two1, R.id.iv_weather_two2);
                            updateWeatherDay(weatherBean.getDay3(), rv, R.id.tv_temperature_three, R.id.iv_weather_three1, R.id.iv_weather_three2);
                            // The update goes by ComponentName, so every instance of this widget
                            // gets these views, not just appWidgetId.
                            appWidgetManager.updateAppWidget(new ComponentName(context, WeatherWidget.class), rv);
                        }

                    }
                });
    }


    private void disWeather() {
        if (disWeather != null) {
            disWeather.dispose();
            disWeather = null;
        }
    }

    private void updateWeatherDay(WeatherToday weatherToday, RemoteViews rv, int tempId, int dayWeatherId, int dayNightId) {
        if (weatherToday != null) {
            // Range format: a minimum of 12 and a maximum of 20 give 12℃ - 20℃.
            rv.setTextViewText(tempId, weatherToday.getMinTemperature() + "℃ - " + weatherToday.getMaxTemperature() + "℃");
            // If the day and night weather text match, a single day icon shows and the second
            // image is hidden; otherwise both show, e.g. a sunny day with a rainy night gives two
            // images.
            if (weatherToday.getWeatherDay().equals(weatherToday.getWeatherNight())) {
                rv.setImageViewResource(dayWeatherId, ImageTool.getWeatherDayRes(weatherToday.getWeatherDayCode()));
                rv.setViewVisibility(dayNightId, View.GONE);
            } else {
                rv.setViewVisibility(dayNightId, View.VISIBLE);
                rv.setImageViewResource(dayWeatherId, ImageTool.getWeatherDayRes(weatherToday.getWeatherDayCode()));
                rv.setImageViewResource(dayNightId, ImageTool.getWeatherNightRes(weatherToday.getWeatherNightCode()));
            }


        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.d("onUpdate");
        // There may be multiple widgets active, so update all of them
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Timber.d("onEnabled: ");
    }

    @Override
    public void onDisabled(Context context) {
        Timber.d("onDisabled: ");
        disInterval();
        disWeather();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call dispatches the standard widget broadcasts, such as onUpdate and
        // onDisabled, before the click actions below are checked.
        super.onReceive(context, intent);
        Timber.d(intent.getAction());
        if (intent.getAction().equals(ACTION_CLICK)) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
            // When the row is hidden (isOpen true) it is shown and the label changes; otherwise it
            // is hidden. Either way the flag is then inverted.
            if (isOpen) {
                rv.setViewVisibility(R.id.ll_weather, View.VISIBLE);
                rv.setTextViewText(R.id.tv_shrink, "收缩");
                isOpen = false;
            } else {
                rv.setViewVisibility(R.id.ll_weather, View.GONE);
                rv.setTextViewText(R.id.tv_shrink, "展开");
                isOpen = true;
            }
            // partiallyUpdateAppWidget merges these changes into the existing views of every
            // instance instead of replacing them.
            rv.setOnClickPendingIntent(R.id.tv_shrink, getPendingIntent(context, 0));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, WeatherWidget.class);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), rv);
        } else if (intent.getAction().equals(ACTION_CLICK_ONE)) {
            MainActivity2.launch(context);
        } else if (intent.getAction().equals(ACTION_CLICK_TWO) || intent.getAction().equals(ACTION_CLICK_THREE)) {
            // The page gets the stored city, longitude and latitude as query values; the page that
            // opens adds isAPP=true, while the share model keeps the plain URL.
            String url = "http://warn.example/earthquake-app/html/weather/weather.html?name=" +
                    Setting.getCurrentCity(context)
                    + "&longitude=" + Setting.getCurrentLongitude(context) +
                    "&latitude=" + Setting.getCurrentLatitude(context);
            WechatShareModel model = new WechatShareModel(url, context.getString(R.string.mine_earthquake_app),
                    context.getString(R.string.mine_weather_description),
                    null);
            WebActivity.luanch(context,
                    url + "&isAPP=true",
                    model);
        }
    }

    /**
     * Maps 1, 2 and 3 to their click actions; 0 and any other value give ACTION_CLICK.
     */
    private String getActionByType(int type) {
        switch (type) {
            case 1:
                return ACTION_CLICK_ONE;

            case 2:
                return ACTION_CLICK_TWO;
            case 3:
                return ACTION_CLICK_THREE;
        }
        return ACTION_CLICK;
    }
}
