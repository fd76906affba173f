/*
 * Shows the disaster-warning screen: six menu buttons that only show a "coming soon" message, a
 * district label and a weather panel. On creation it builds the views, shows the district already
 * held by BaiduMapController and asks CenterController for weather at that controller's stored
 * coordinates. Tapping the location button or label starts a new location fix, and its callback
 * updates the district and requests weather again. Both requests are answered by
 * WeatherResponseHandler, which fills the date, weather, temperature, air index and icon views.
 * Every view it touches must therefore be bound in initView before any request is sent.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.CenterController;
import com.tornerel.earthquakewarn.model.WeatherData;
import com.tornerel.earthquakewarn.ui.view.MyImageButton;
import com.tornerel.earthquakewarn.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灾情预警页
 * 
 */
public class WarningActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These six placeholder buttons share this activity as their click listener, and onClick sends
	 * all of them to the same message.
	 */
	private MyImageButton menu_1;
	private MyImageButton menu_2;
	private MyImageButton menu_3;
	private MyImageButton menu_4;
	private MyImageButton menu_5;
	private MyImageButton menu_6;
	private ImageButton btn_location;
	private TextView tv_location;
	private TextView tv_date;
	private TextView tv_weather;
	private TextView tv_temperature;
	private TextView tv_pm25;
	private ImageView weather_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// The layout must be set before initNavBar and the findViewById calls, which look up views
		// inside it.
		setContentView(R.layout.activity_warning);
		initNavBar(R.string.warning);
		menu_1 = (MyImageButton) findViewById(R.id.menu_1);
		menu_1.setOnClickListener(this);
		menu_2 = (MyImageButton) findViewById(R.id.menu_2);
		menu_2.setOnClickListener(this);
		menu_3 = (MyImageButton) findViewById(R.id.menu_3);
		menu_3.setOnClickListener(this);
		menu_4 = (MyImageButton) findViewById(R.id.menu_4);
		menu_4.setOnClickListener(this);
		menu_5 = (MyImageButton) findViewById(R.id.menu_5);
		menu_5.setOnClickListener(this);
		menu_6 = (MyImageButton) findViewById(R.id.menu_6);
		menu_6.setOnClickListener(this);

		btn_location = (ImageButton) findViewById(R.id.btn_location);
		btn_location.setOnClickListener(this);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_location.setOnClickListener(this);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_weather = (TextView) findViewById(R.id.tv_weather);
		tv_temperature = (TextView) findViewById(R.id.tv_temperature);
		tv_pm25 = (TextView) findViewById(R.id.tv_pm25);

		weather_url = (ImageView) findViewById(R.id.weather_url);

		// The district comes from whatever fix BaiduMapController holds now. The weather request
		// below uses that same stored fix, sent as one "lon,lat" string with longitude first.
		tv_location.setText(BaiduMapController.getInstance().getDistric());

		// 天气信息
		CenterController.weather(
				BaiduMapController.getInstance().getLon() + ","
						+ BaiduMapController.getInstance().getLat(),
				new WeatherResponseHandler());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_1:
		case R.id.menu_2:
		case R.id.menu_3:
		case R.id.menu_4:
		case R.id.menu_5:
		case R.id.menu_6:
			Utils.showMsg(this, "正在开发中，敬请期待！");
			break;
		case R.id.btn_location:
		case R.id.tv_location:
			// The label shows a pending text until the location listener fires, and the callback
			// then replaces it with the new district.
			tv_location.setText("定位中...");
			BaiduMapController.getInstance().start(
					new BaiduMapController.OnReceiveLocationInfoListener() {
						@Override
						public void onReceiveLocationInfo(String city,
								String distric, double lon, double lat) {
							// The follow-up weather query is built the same way as in initView,
							// from the controller's stored longitude and latitude.
							tv_location.setText(distric);
							// 定位完成之后搜索天气
							CenterController.weather(BaiduMapController
									.getInstance().getLon()
									+ ","
									+ BaiduMapController.getInstance().getLat(),
									new WeatherResponseHandler());
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * 天气信息回调
	 */
	class WeatherResponseHandler extends BaseResponseHandler {

		/**
		 * Only a payload whose success field equals 1 updates the views, and any other value
		 * leaves the previous weather shown. The weather_data field is itself a JSON string,
		 * parsed with Gson into WeatherData, while pm25 is read straight from result.
		 */
		@Override
		protected void onRealSuccess(JSONObject businessJsonString) {
			try {
				if (businessJsonString.getInt("success") == 1) {
					JSONObject result = businessJsonString
							.getJSONObject("result");
					Gson json = new Gson();
					WeatherData weatherData = json.fromJson(
							result.getString("weather_data"),
							new TypeToken<WeatherData>() {
							}.getType());

					tv_weather.setText(weatherData.getWeather() + "，"
							+ weatherData.getWind());
					tv_temperature.setText(weatherData.getTemperature());
					tv_pm25.setText("空气指数：" + result.getString("pm25"));
					tv_date.setText(weatherData.getDate());
					// The day icon is loaded asynchronously by Universal Image Loader into the
					// weather_url view.
					ImageLoader.getInstance().displayImage(
							weatherData.getDayPictureUrl(), weather_url);
				}
			} catch (JSONException e) {
				// A missing or mistyped success, result, weather_data or pm25 field ends here.
				// Views set before the failing read stay updated; for example, a missing pm25
				// leaves the new weather and temperature shown beside the old air index.
				e.printStackTrace();
			}
		}
	}
}
