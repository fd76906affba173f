/*
 * Shows one earthquake bulletin, passed as a Serializable extra, on a Baidu map with its details,
 * and shows the intensity expected at the device's location. initView sets up the map, the
 * normal/satellite toggle, a marker on the converted epicentre at zoom 8, and the text fields. It
 * then starts BaiduMapController. Each location the controller reports builds an Earlywarning from
 * the bulletin, runs DataProcessor.calc with the device position, shows the resulting intensity
 * and turns on the location layer. The MapView gets the activity's resume, pause and destroy
 * calls.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.model.Bulletin;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.util.MapUtil;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

/**
 * 震情通报源界面
 */
public class BulletinSourceActivity extends BaseActivity {

	/**
	 * The caller puts the Bulletin under this key. The string only has to match the putExtra side,
	 * whatever activity name it holds.
	 */
	public static final String INTENT_EXTRA_BULLETIN = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_BULLETIN";
	private TextView tv_place_name;
	private TextView tv_coordinates;
	private TextView tv_place_time;
	private TextView tv_magnitude;
	private TextView tv_intensity;
	private TextView tv_depth;
	private RadioGroup rg_map_mode;
	BaiduMap mBaiduMap;
	MapView mMapView = null;
	private Bulletin bulletin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_bulletin_source);
		initNavBar(R.string.earthquake_bulletin);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		tv_place_name = (TextView) findViewById(R.id.tv_place_name);
		tv_coordinates = (TextView) findViewById(R.id.tv_coordinates);
		tv_place_time = (TextView) findViewById(R.id.tv_place_time);
		tv_magnitude = (TextView) findViewById(R.id.tv_magnitude);
		tv_intensity = (TextView) findViewById(R.id.tv_intensity);
		tv_depth = (TextView) findViewById(R.id.tv_depth);
		rg_map_mode = (RadioGroup) findViewById(R.id.rg_map_mode);
		rg_map_mode
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Ids other than the two buttons leave the map type unchanged.
						switch (checkedId) {
						case R.id.rbtn_normal:
							mBaiduMap
									.setMapType(BaiduMap.MAP_TYPE_NORMAL);
							break;
						case R.id.rbtn_satellite:
							mBaiduMap
									.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
							break;
						}
					}
				});

		bulletin = (Bulletin) getIntent().getSerializableExtra(
				INTENT_EXTRA_BULLETIN);
		// Without a bulletin, the map keeps its default position, the fields stay empty and no
		// intensity is computed. The location layer is still turned on when a location arrives.
		if (bulletin != null) {

			// 坐标转换
			LatLng p = new LatLng(bulletin.getLatitude(),
					bulletin.getLongitude());
			// Only the map uses the converted point. The text fields and DataProcessor get the
			// bulletin's raw coordinates.
			p = MapUtil.converterPoint(p);

			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().target(p).zoom(8.0f)
							.build());
			mBaiduMap.setMapStatus(mMapStatusUpdate);

			// 构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions()
					.position(p).icon(bitmap);
			// 在地图上添加Marker，并显示
			mBaiduMap.addOverlay(option);
			
			tv_place_name.setText(bulletin.getPlaceName());
			// Longitude is labelled east and latitude north. For example, longitude 103.4 and
			// latitude 31.0 give the longitude part first, then the latitude, each followed by a
			// degree sign.
			tv_coordinates.setText("东经" + bulletin.getLongitude() + "° 北纬"
					+ bulletin.getLatitude() + "°");
			tv_place_time.setText(bulletin.getShockTime());
			// Concatenation turns the numeric values into text for setText.
			tv_magnitude.setText("" + bulletin.getMagnitude());
			tv_depth.setText("" + bulletin.getDepth());
		}

		// The listener runs for each reported location. Every call recomputes the intensity and
		// replaces the location data on the map.
		BaiduMapController.getInstance().start(
				new BaiduMapController.OnReceiveLocationInfoListener() {
					@Override
					public void onReceiveLocationInfo(String city,
							String country, double longitude, double latitude) {
						if (bulletin != null) {
						// Only latitude, longitude, magnitude, place name and shock time are
						// copied, so DataProcessor works from those fields alone. Depth is not
						// passed on.
						Earlywarning earlywarning  = new Earlywarning();
						earlywarning.setLatitude(bulletin.getLatitude());
						earlywarning.setLongitude(bulletin.getLongitude());
						earlywarning.setMagnitude(bulletin.getMagnitude());
						earlywarning.setPlaceName(bulletin.getPlaceName());
						earlywarning.setShockTime(bulletin.getShockTime());
						DataProcessor dataProcessor = new DataProcessor(
								earlywarning);
						// calc takes the device latitude first, then longitude, and getIntensity
						// is read only after it.
						dataProcessor.calc(latitude, longitude);
						tv_intensity.setText(dataProcessor.getIntensity() + "");
						}

						// 添加当前位置图层
						mBaiduMap.setMyLocationEnabled(true);// 定位图层可用
								// 构造定位数据
								MyLocationData locData = new MyLocationData.Builder()
										.direction(100)
										.latitude(latitude)
										.longitude(longitude)
										.build();
								// 设置定位数据
								mBaiduMap.setMyLocationData(locData);
								// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
								BitmapDescriptor mCurrentMarker = null;
								// A null custom marker leaves the SDK's default location icon.
								// NORMAL mode does not recentre the map on the user, so the view
								// stays on the epicentre.
								mBaiduMap
										.setMyLocationConfigeration(new MyLocationConfiguration(
												MyLocationConfiguration.LocationMode.NORMAL, true,
												mCurrentMarker));
							}
						});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Baidu's MapView must receive the activity's destroy, resume and pause calls, which these
		// three overrides forward.
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mMapView.onPause();
	}

}
