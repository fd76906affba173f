/*
 * Shows an earthquake alert: it wakes and unlocks the screen, plays an alarm from the app's
 * assets, and fills the alert fields from a DataProcessor passed in the intent once the location
 * controller reports back. If the data carries a positive countdown, a timer ticks it down once a
 * second on the UI thread and stops the alarm at zero. The wake lock follows onPause and onResume,
 * while onDestroy frees the player, cancels the timer and restores the keyguard. The OK button
 * silences the alarm and opens the source screen with the same data.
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
import android.widget.Button;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

import java.util.Timer;
import java.util.TimerTask;

public class EarthquakeDetailActivity extends BaseActivity implements View.OnClickListener{
	public static final String INTENT_EXTRA_SOURCE = "com.tornerel.earthquakewarn.EarthquakeDetailActivity.INTENT_EXTRA_SOURCE";
	public static final String INTENT_EXTRA_DATA = "com.tornerel.earthquakewarn.EarthquakeDetailActivity.INTENT_EXTRA_DATA";
	public static final String INTENT_EXTRA_MEASURES = "com.tornerel.earthquakewarn.EarthquakeDetailActivity.INTENT_EXTRA_MEASURES";
	public static final String INTENT_EXTRA_IS_REHEARSE = "com.tornerel.earthquakewarn.EarthquakeDetailActivity.INTENT_EXTRA_IS_REHEARSE";

	//UI
	private TextView tv_seconds;
	private TextView tv_source;
	private TextView tv_lonlat;
	private TextView tv_magnitude;
	private TextView tv_epicentral_distance;
	private TextView tv_local_intensity;
	private TextView tv_measures;
	private TextView tv_type;
	
	private Button btn_ok;
	
	private DataProcessor dataProcessor;	//数据处理
	private Timer timer = new Timer();
	/**
	 * Seconds left; replaced by the data's countdown before the timer starts.
	 */
	private int recLen = 10; 				//倒计时
	
	private MediaPlayer alertSoundPlayer;  //铃声
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	PowerManager.WakeLock mWakeLock;// 电源锁
	private KeyguardManager.KeyguardLock kl;
	private void initView() {
		KeyguardManager km= (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		// The keyguard is disabled here and re-enabled only in onDestroy.
		kl = km.newKeyguardLock("unLock");
		//解锁
		kl.disableKeyguard();
		//获取电源管理器对象
	    PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
	    // ACQUIRE_CAUSES_WAKEUP turns the screen on at once; onResume keeps this lock on first
	    // resume since the field is already set.
	    mWakeLock=pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
	    mWakeLock.acquire();
	    
		setContentView(R.layout.activity_earthquake_detail);
		initNavBar(R.string.earthquake_warning);
		
		tv_seconds = (TextView)findViewById(R.id.tv_seconds);
		tv_source = (TextView)findViewById(R.id.tv_source);
		tv_lonlat = (TextView)findViewById(R.id.tv_lonlat);
		tv_magnitude = (TextView)findViewById(R.id.tv_magnitude);
		tv_epicentral_distance = (TextView)findViewById(R.id.tv_epicentral_distance);
		tv_local_intensity = (TextView)findViewById(R.id.tv_local_intensity);
		tv_measures = (TextView)findViewById(R.id.tv_measures);
		tv_type = (TextView)findViewById(R.id.tv_type);
		
		btn_ok = (Button)findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		
		String type = getIntent().getStringExtra(INTENT_EXTRA_SOURCE);
		tv_type.setText(type);
		dataProcessor = (DataProcessor) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
		if(dataProcessor!=null){
			// Fields are filled only inside this callback, so they stay empty until the location
			// controller reports.
			BaiduMapController.getInstance().start(new BaiduMapController.OnReceiveLocationInfoListener() {
				@Override
				public void onReceiveLocationInfo(String addr, String province, double longitude, double latitude) {
					tv_source.setText(dataProcessor.getEpiLocationCName());
					tv_lonlat.setText("北纬" + dataProcessor.getEqLat_d() + "度，东经" + dataProcessor.getEqLon_d() + "度");
					tv_magnitude.setText(""+dataProcessor.getEpiMagnitude());
					tv_epicentral_distance.setText(""+dataProcessor.getDistance());
					tv_local_intensity.setText(""+dataProcessor.getIntensity());
					
					//倒计时
					if(dataProcessor.getCountdown()>0){
						recLen = dataProcessor.getCountdown();
						tv_seconds.setText(recLen+"");
						// Starts after one second and repeats every second; e.g. a countdown of 5
						// shows 5 now, then 4 through 0, stopping 5 seconds later.
						timer.schedule(task, 1000, 1000);
					}
				}
			});
			
			tv_measures.setText(getIntent().getStringExtra(INTENT_EXTRA_MEASURES));
		}
		// A rehearsal alert clears the stored rehearseTime property.
		Boolean isRehearse = getIntent().getBooleanExtra(INTENT_EXTRA_IS_REHEARSE, false);
		if(isRehearse){
			AppContext.getInstance().removeProperty("rehearseTime");
		}
		
		//告警铃声
		try{
			alertSoundPlayer = new MediaPlayer();
			AssetFileDescriptor fileDescriptor = getAssets().openFd("alert.mp3");
			// Offset and length pick the asset's bytes out of the file the descriptor points to;
			// the descriptor may be closed once setDataSource returns.
			alertSoundPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
			fileDescriptor.close();
			alertSoundPlayer.prepare();
			alertSoundPlayer.start();
		}catch(Exception e){ 
			e.printStackTrace(); 
		}
	}
	
    @Override
    protected void onPause() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Null only after onPause released it, so a resumed screen gets a full-brightness lock
        // instead of the first one.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
        super.onResume();
    }
	
    @Override
    protected void onDestroy() {
    	if (alertSoundPlayer.isPlaying()) {
    		alertSoundPlayer.stop();
    	}
    	alertSoundPlayer.reset();	
		alertSoundPlayer.release();
    	timer.cancel();
    	// Pairs with disableKeyguard in initView.
    	kl.reenableKeyguard();
    	super.onDestroy();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The activity is not finished, so the countdown timer keeps running while the source
			// screen is shown.
			alertSoundPlayer.stop();
	    	alertSoundPlayer.reset();
			Intent intent = new Intent(this,EarthquakeSourceActivity.class);
			intent.putExtra("com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA", dataProcessor);
			startActivity(intent);
			break;
		}
	}
	
	//倒计时任务
	TimerTask task = new TimerTask(){
       // Runs on the timer thread and posts each tick to the UI thread, where the text view must
       // be updated; java.util.Timer accepts this task instance only once.
       public void run(){
           runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   recLen--;
                   tv_seconds.setText(recLen+"");
                   if(recLen == 0){
                       // Cancelling from inside the task ends the timer after this run.
                       timer.cancel();
                       if (alertSoundPlayer.isPlaying()) {
                           alertSoundPlayer.stop();
                       }
                   	   alertSoundPlayer.reset();
                   }
               }
           });
       }
    };
}
