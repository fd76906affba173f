/*
 * Shows an incoming earthquake alert. It wakes and unlocks the screen, reads the event carried in
 * the launch intent, centres the map on the epicentre with a marker and bubble, and fills the text
 * fields from the event. When the launch asks for a countdown, a one-second timer counts the
 * event's countdown down on the UI thread while an alert sound from the assets plays, and both
 * stop when it runs out. A location callback draws the device's own position on the same map. The
 * wake lock is released in onPause and re-taken in onResume only after such a release, and
 * onDestroy tears down the map, sound, timer and keyguard state.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.ui.view.BubbleEarthquakeView;
import com.tornerel.earthquakewarn.util.MapUtil;
import com.tornerel.earthquakewarn.util.Utils;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EarthquakeSourceActivity extends BaseActivity {

	BaiduMap mBaiduMap;
	MapView mMapView = null;

	/**
	 * Keys for the launch intent; INTENT_EXTRA_DATA must carry a serializable DataProcessor, and
	 * the countdown and rehearse flags default to false when absent.
	 */
	public final static String INTENT_EXTRA_SOURCE = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_SOURCE";
	public final static String INTENT_EXTRA_DATA = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA";
	public final static String INTENT_EXTRA_IS_COUNTDOWN = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_IS_COUNTDOWN";
    public final static String INTENT_EXTRA_MEASURES = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_MEASURES";
    public final static String INTENT_EXTRA_IS_REHEARSE = "com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_IS_REHEARSE";
	private InfoWindow mInfoWindow;

	private DataProcessor dataProcessor;

	private TextView tv_place_name;
	private TextView tv_coordinates;
	private TextView tv_place_time;
	private TextView tv_magnitudes; 
	private TextView tv_epicentral_distance;
	private TextView tv_intensity;
	private TextView tv_countdown;
	private TextView tv_warn;
	private RadioGroup rg_map_mode;
	private MediaPlayer alertSoundPlayer;
	
	/**
	 * A java.util.Timer cannot schedule again once cancelled, so the countdown runs at most once
	 * for each activity instance.
	 */
	private Timer timer = new Timer();  
	/**
	 * Seconds left on the countdown; replaced by the event's countdown before the task is
	 * scheduled.
	 */
	private int recLen = 10;
	
	/**
	 * Screen wake lock; it is null after onPause releases it, which is how onResume knows to take
	 * a new one.
	 */
	PowerManager.WakeLock mWakeLock;
	private KeyguardManager.KeyguardLock kl;

	/**
	 * Runs once a second on the timer thread and hands the work to the UI thread because it
	 * touches views. Each tick shows one second less, and the first tick after reaching 0 cancels
	 * the timer and stops the sound. Example: a countdown of 3 shows 2, 1 and 0 after one, two and
	 * three seconds, and the fourth tick stops everything.
	 */
	TimerTask task = new TimerTask() {  
        @Override  
        public void run() {  
            runOnUiThread(new Runnable() {      // UI thread  
                @Override  
                public void run() {  
                    if(recLen>0){  
                    	recLen--;  
                    	tv_countdown.setText(recLen+""); 
                    }else{  
                        timer.cancel();  
                        // The player is created in the same branch that schedules this task, a
                        // second before the first tick.
                        alertSoundPlayer.stop();
                        alertSoundPlayer.reset();
                    }  
                }  
            });  
        }  
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Wakes the screen before inflating the layout, then wires the map and text views. Everything
	 * tied to the event, including the countdown, is skipped when the intent has no data, while
	 * the location listener and the rehearse cleanup run in either case.
	 */
	private void initView() {
		
		lightUp();
		setContentView(R.layout.activity_earthquake_source);
		initNavBar(R.string.earthquake_warning);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		tv_place_name = (TextView)findViewById(R.id.tv_place_name);
		tv_coordinates = (TextView)findViewById(R.id.tv_coordinates);
		tv_place_time = (TextView)findViewById(R.id.tv_place_time);
		tv_magnitudes = (TextView)findViewById(R.id.tv_magnitudes);
		tv_intensity = (TextView)findViewById(R.id.tv_intensity);
		tv_epicentral_distance = (TextView)findViewById(R.id.tv_epicentral_distance);
		tv_countdown = (TextView)findViewById(R.id.tv_countdown);
		tv_warn = (TextView)findViewById(R.id.tv_warn);
		rg_map_mode = (RadioGroup)findViewById(R.id.rg_map_mode);
		
		rg_map_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switches the map between normal and satellite tiles; any other id leaves the map
				// type unchanged.
				switch (checkedId) {
				case R.id.rbtn_normal:
					// 设置地图模式
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					break;
				case R.id.rbtn_satellite:
					// 卫星地图
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					break;
				default:
					break;
				}
			}
		});
		Intent intent = this.getIntent();

		dataProcessor = (DataProcessor) intent.getSerializableExtra(INTENT_EXTRA_DATA);
		
		if(dataProcessor != null){
		LatLng latLng = new LatLng(dataProcessor.getEqLat_d(), dataProcessor.getEqLon_d());
		// The converted point is used for the camera, the marker and the bubble, so all three line
		// up.
		latLng = MapUtil.converterPoint(latLng);
		// Centres the camera on the epicentre at zoom level 8.
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(latLng).zoom(8)
						.build());
		mBaiduMap.setMapStatus(mMapStatusUpdate);

		// 准备 marker 的图片
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_eq_center);
		// 准备 marker option 添加 marker 使用
		MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.icon(bitmap);
		// 添加 marker
		mBaiduMap.addOverlay(markerOptions);
		
		/*----begin 显示infowindow----*/
		
			// 创建InfoWindow的气泡view
			final View infoView = new BubbleEarthquakeView(
					this,dataProcessor);
			// The bubble is anchored at the epicentre with a y offset of -100.
			mInfoWindow = new InfoWindow(infoView,latLng,-100);

			mBaiduMap.showInfoWindow(mInfoWindow);
		/*----end 显示infowindow----*/
		
			tv_place_name.setText(dataProcessor.getEpiLocationCName()+Utils.getEqwType(dataProcessor.getServerId()));
			tv_coordinates.setText("(东经"+dataProcessor.getEqLon_d()+"° 北纬"+dataProcessor.getEqLat_d()+"°)");
			tv_place_time.setText(dataProcessor.getEpiTime());
			tv_intensity.setText(dataProcessor.getIntensity()+"");
			tv_magnitudes.setText(dataProcessor.getEpiMagnitude()+"");
			tv_epicentral_distance.setText(dataProcessor.getDistance()+"km");
			tv_countdown.setText(dataProcessor.getCountdown()+"");
			
			// Only the warn entry of the map looked up for the event's intensity is shown.
			Map<String,Object> eqFeel = Utils.getEqFeel(this, dataProcessor.getIntensity());
			tv_warn.setText((String) eqFeel.get("warn"));
			
			// Only a launch that sets this flag starts the timer and the sound; otherwise the
			// countdown field keeps the static value set above.
			Boolean isCountdown = intent.getBooleanExtra(INTENT_EXTRA_IS_COUNTDOWN, false);
			if(isCountdown){
				recLen = dataProcessor.getCountdown();
				// First tick after one second, then one every second.
				timer.schedule(task, 1000, 1000);
				try{
					alertSoundPlayer = new MediaPlayer();
					// The asset descriptor is closed once the player has its offset and length.
					// Any failure here is only printed, so the countdown still runs without sound.
					AssetFileDescriptor fileDescriptor =this.getAssets().openFd("alert.mp3");
					alertSoundPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
					fileDescriptor.close();
					alertSoundPlayer.prepare();
					alertSoundPlayer.start();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Each location update turns on the my-location layer and moves the device marker to the
		// reported coordinates, with a fixed direction of 100 degrees and the default icon.
		BaiduMapController.getInstance().start(new BaiduMapController.OnReceiveLocationInfoListener() {
			
			@Override
			public void onReceiveLocationInfo(String city, String country, double lon,
					double lat) {
				mBaiduMap.setMyLocationEnabled(true);
				MyLocationData locData = new MyLocationData.Builder()
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(lat)
					.longitude(lon).build();
				mBaiduMap.setMyLocationData(locData);
				mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true,
						null));
				
			}
		});
		// Opening a rehearsal clears the stored rehearseTime property.
		Boolean isRehearse = intent.getBooleanExtra(INTENT_EXTRA_IS_REHEARSE, false);
		if(isRehearse){
			AppContext.getInstance().removeProperty("rehearseTime");
		}
	}
	
	 /**
	  * Disables the keyguard and takes a wake lock that turns the screen on. onDestroy turns the
	  * keyguard back on.
	  */
	 private void lightUp() {
		// unlock screen
	    KeyguardManager km = ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE));
        // Kept in a field so onDestroy can re-enable the keyguard this lock disables.
        kl = km.newKeyguardLock("unLock");

        kl.disableKeyguard();   // 解锁

        //  	lightup screen
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A dim wake lock combined with ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the screen on
        // instead of only keeping it on.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK      // 保持屏幕亮度                
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");        // 全亮（唤醒屏幕）

        mWakeLock.acquire();  
	 }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// Null unless the countdown branch created the player.
		if(alertSoundPlayer != null){
			alertSoundPlayer.stop();
			alertSoundPlayer.reset();
			alertSoundPlayer.release();
		}
		timer.cancel();
		// Restores the keyguard that lightUp disabled.
		kl.reenableKeyguard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
		mMapView.onResume();
		// The lock is null only after onPause, so the first resume keeps the lock from lightUp and
		// later resumes take a bright screen lock instead.
		if (mWakeLock == null) {
            PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
		// Releasing and clearing the lock here lets onResume take a fresh one, and the screen is
		// not held on while paused.
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
		
	}

}
