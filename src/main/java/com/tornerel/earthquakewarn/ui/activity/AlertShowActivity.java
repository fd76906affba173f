/*
 * Shows the alert message from the "msg" intent extra over the lock screen, in a non-cancelable
 * TimerDialog, and plays the asset "alert.mp3". Unless the "screen_off" extra is true, it also
 * turns the screen on and keeps it on. The dialog's positive button finishes the activity, and
 * onDestroy stops and releases the sound player.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.ui.view.TimerDialog;

/***
 * 功能： 无需开启APP直接弹出警告界面 
 */
public class AlertShowActivity extends Activity {

	// Intent接受的msg
	private String msg_show;
	private int alertShowTime = -1;

	private MediaPlayer alertSoundPlayer;

	private final static String TAG = "ShowActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		msg_show = getIntent().getStringExtra("msg");
		// The value replaces the -1 default before the dialog is built. It is handed to
		// TimerDialog twice, once with the button listener and once to setButtonType after show().
		alertShowTime = 10;

		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// With "screen_off" true, only show-when-locked and dismiss-keyguard are set, so the
		// screen is not turned on or kept awake.
		if (!getIntent().getBooleanExtra("screen_off", false))
			win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		TimerDialog dialog = new TimerDialog(this);
		dialog.setTitle("aaa");
		dialog.setMessage(msg_show);
		dialog.setIcon(R.drawable.ic_launcher);
		// The dialog can't be cancelled, so the positive button, which calls finish(), is the only
		// way to close it.
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}, alertShowTime);
		dialog.show();
		dialog.setButtonType(DialogInterface.BUTTON_POSITIVE, alertShowTime, true);
		
		//播放预警铃声
		try {
			alertSoundPlayer = new MediaPlayer();
			AssetFileDescriptor fileDescriptor = getAssets().openFd("alert.mp3");
			try {
				alertSoundPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			} finally {
				// The descriptor is closed in finally whether or not setDataSource succeeds.
				fileDescriptor.close();
			}
			alertSoundPlayer.prepare();
			alertSoundPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		alertSoundPlayer.stop();
		alertSoundPlayer.reset();
		alertSoundPlayer.release();
		super.onDestroy();
	}

}
