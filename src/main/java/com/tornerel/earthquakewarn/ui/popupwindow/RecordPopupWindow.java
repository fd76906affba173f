/*
 * Records a microphone clip to a timestamped file in a "sound" folder under the app's external
 * cache, plays it back, and hands the file path to a listener when the user confirms. Three panels
 * show the stage: pre_record (ready), now_record (recording) and end_record (finished, with
 * playback). onClick drives the flow: start, then end, then play, again or ok. temporaryFileName
 * holds the current clip path, and the one player is reused across clips. setMediaPlay can also be
 * called from outside to open an existing file directly in the playback stage.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音控件
 */
public class RecordPopupWindow extends PopupWindow implements View.OnClickListener {
	private LinearLayout pre_record, now_record, end_record;
	private LinearLayout ly_ok, ly_agin;
	private Chronometer timer;
	private Button ib_start, ib_end, ib_ok, ib_play, ib_agin;
	private MediaPlayer mPlayer = null;
	private MediaRecorder mRecorder = null;
	private Activity activity;
	/**
	 * Created in the constructor and re-created in setMediaPlay if null. Each clip is loaded into
	 * this same instance after a reset.
	 */
	private MediaPlayer player;
	/**
	 * Path of the current clip. It is set when recording starts or by setMediaPlay, and cleared by
	 * the again button. Whatever it names is deleted when the next recording starts.
	 */
	private String temporaryFileName;
	private String dirPath;
	private OnRecordListener onRecordListener;
	
	public RecordPopupWindow(Activity activity, OnRecordListener onRecordListener) {
		this.activity = activity;
		this.onRecordListener = onRecordListener;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_record, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);	
		setOutsideTouchable(true);
		// PopupWindow needs a non-null background drawable for outside touches to dismiss it on
		// older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.BottomPopWindowAnim);
		
		pre_record = (LinearLayout) contentView.findViewById(R.id.pre_record);
		now_record = (LinearLayout) contentView.findViewById(R.id.now_record);
		end_record = (LinearLayout) contentView.findViewById(R.id.end_record);
		ly_ok = (LinearLayout) contentView.findViewById(R.id.ly_ok);
		ly_agin = (LinearLayout) contentView.findViewById(R.id.ly_agin);
		
		timer = (Chronometer) contentView.findViewById(R.id.chronometer);
		
		ib_start = (Button) contentView.findViewById(R.id.ib_start);
		ib_end = (Button) contentView.findViewById(R.id.ib_end);
		ib_ok = (Button) contentView.findViewById(R.id.ib_ok);
		ib_play = (Button) contentView.findViewById(R.id.ib_play);
		ib_agin = (Button) contentView.findViewById(R.id.ib_agin);
		
		ib_start.setOnClickListener(this);
		ib_end.setOnClickListener(this);
		ib_ok.setOnClickListener(this);
		ib_play.setOnClickListener(this);
		ib_agin.setOnClickListener(this);

		// The folder is created up front so that MediaRecorder.setOutputFile can write into it.
		dirPath = activity.getExternalCacheDir().getAbsolutePath() + File.separator + "sound";
		File file = new File(dirPath);
		if(!file.exists()) {
			file.mkdirs();
		}
		player = new MediaPlayer();
		// When playback ends, this restores the play icon and zeroes the timer, so the next tap on
		// play starts a fresh run.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				ib_play.setBackgroundResource(R.drawable.btn_play2);
				stopTime();
			}
		});
	}
	
	/**
	 * With false, the confirm and redo buttons are hidden, so the end panel can only play the
	 * clip.
	 */
	public void setEditAble(boolean isEdit) {
		if(isEdit) {
			ly_ok.setVisibility(View.VISIBLE);
			ly_agin.setVisibility(View.VISIBLE);
		}else {
			ly_ok.setVisibility(View.GONE);
			ly_agin.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The player is reset before setDataSource because it may still hold the previous clip.
	 * prepare is synchronous, so play can start at once. The panels switch to end_record only if
	 * prepare succeeds; otherwise the exception is printed and the view is left as it was.
	 */
	public void setMediaPlay(String path) {
		try {
			temporaryFileName = path;
			if(player == null) {
				player = new MediaPlayer();
			}
			player.reset();
			player.setDataSource(path);
			player.prepare();
			pre_record.setVisibility(View.INVISIBLE);
			now_record.setVisibility(View.INVISIBLE);
			end_record.setVisibility(View.VISIBLE);
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calling stop then prepare before start makes every play begin from the start of the clip,
	 * both after setMediaPlay and after a pause. startTime counts the timer up from zero alongside
	 * playback.
	 */
	private void mediaPlayPlay() {
		try {
			ib_play.setBackgroundResource(R.drawable.btn_suspend);
			player.stop();
			player.prepare();
			player.start();
			startTime();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * "Pause" actually stops and re-prepares, so the next play restarts from the beginning. The
	 * timer is frozen rather than zeroed, so it keeps showing how long playback ran.
	 */
	private void mediaPlayPause() {
		try {
			ib_play.setBackgroundResource(R.drawable.btn_play2);
			if(player.isPlaying()) {
				player.stop();
				player.prepare();
			}
			timer.stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as the pause path, but the timer is also zeroed.
	 */
	private void mediaPlayStop() {
		try {
			ib_play.setBackgroundResource(R.drawable.btn_play2);
			if(player.isPlaying()) {
				player.stop();
				player.prepare();
			}
			stopTime();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void startTime() {
		timer.stop();
		// Setting the base to the current elapsedRealtime makes the chronometer read 00:00 before
		// it starts counting.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}
	
	private void stopTime() {
		timer.stop();
		timer.setBase(SystemClock.elapsedRealtime());
	}
	
	/**
	 * Called when the recorder can't be set up or stopped. It offers the system settings screen so
	 * the microphone permission can be granted, and returns the popup to the ready panel.
	 */
	private void showAlert() {
		new AlertDialog.Builder(activity)
				.setMessage("请开启录音权限")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent("android.settings.SETTINGS");
						activity.startActivity(i);
					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
		stopTime();
		pre_record.setVisibility(View.VISIBLE);
		now_record.setVisibility(View.INVISIBLE);
		end_record.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_start:
			// The recording panel is shown before the recorder is set up. If setup fails,
			// showAlert switches back to pre_record.
			pre_record.setVisibility(View.INVISIBLE);
			now_record.setVisibility(View.VISIBLE);
			end_record.setVisibility(View.INVISIBLE);
			try {
				// Deletes the previous clip so that only the newest recording is kept. This
				// includes a file that was opened through setMediaPlay.
				if(!StringUtil.isEmpty(temporaryFileName)) {
					File f = new File(temporaryFileName);
					if(f.exists()) {
						f.delete();
					}
				}

				// The name is the current epoch milliseconds, for example
				// dirPath/1700000000000.mp3, so each start gets a new file.
				temporaryFileName = dirPath + File.separator
						+ System.currentTimeMillis() + ".mp3";
				File file = new File(temporaryFileName);
				if (file.exists()) {
					file.delete();
				}
				// MediaRecorder requires this order: source, then format, encoder and output file,
				// then prepare, then start.
				mRecorder = new MediaRecorder();
				//设置麦克
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				//设置输出文件的格式
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				//设置音频编码格式
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				//设置输出文件的名称
				mRecorder.setOutputFile(temporaryFileName);
				//prepare()方法，准备录制
				mRecorder.prepare();
				//调用该方法开始录制
				mRecorder.start();
				startTime();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				showAlert();
			} catch(Exception e) {
				e.printStackTrace();
				showAlert();
			}
			break;
		case R.id.ib_end:
			try {
				// The recorder is stopped and released, then nulled so that a second tap skips
				// stop. The recorded file is then loaded into the player, which moves the UI to
				// end_record.
				timer.stop();
				if (mRecorder != null) {
					//停止录制
					mRecorder.stop();
					mRecorder.release();
				}
				mRecorder = null;
				setMediaPlay(temporaryFileName);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				// An IllegalStateException while stopping leads back to the ready panel through
				// showAlert.
				e.printStackTrace();
				showAlert();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.ib_ok:
			// Playback is stopped and the popup closed before the path is passed to the listener.
			mediaPlayStop();
			dismiss();
			if(onRecordListener != null) {
				onRecordListener.onRecordSuccess(temporaryFileName);
			}
			break;
		case R.id.ib_play:
			// Toggles on the player's own state. Pausing stops playback, so a later play starts
			// from the beginning.
			if(!player.isPlaying()) {
				mediaPlayPlay();
			}else {
				mediaPlayPause();
			}
			break;
		case R.id.ib_agin:
			pre_record.setVisibility(View.VISIBLE);
			now_record.setVisibility(View.INVISIBLE);
			end_record.setVisibility(View.INVISIBLE);
			
			// The path is cleared rather than deleted. Because start only deletes a non-empty
			// temporaryFileName, the discarded clip stays in the folder.
			temporaryFileName = null;
			break;

		default:
			break;
		}
	}
	
	/**
	 * Receives the path of the confirmed clip, after the popup has been dismissed.
	 */
	public interface OnRecordListener {
		public void onRecordSuccess(String filePath);
	}
}
