/*
 * Plays one alert sound from raw resources through a single lazily created MediaPlayer. playSound
 * creates the player on first use and rewinds it afterwards, while pauseMedia, playMedia and
 * release act only once it exists. Playback errors are logged and swallowed. release clears the
 * player, so the next playSound builds a new one.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.tornerel.earthquakewarn.R;

import timber.log.Timber;

/**
 * 预警提示音
 *
 */
public class WarnMedia {
	private Context context;
	private MediaPlayer mediaPlayer;
	private OnCompletionListener listener;

	public WarnMedia(Context context) {
		this.context = context;
	}

	/**
	 * 播放警报声音
	 *
	 */
	public void playSound(OnCompletionListener listener) {
		this.listener = listener;
		try {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(context, R.raw.alert);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				// Reuses the existing player, so the sound restarts from the beginning instead of
				// overlapping.
				mediaPlayer.seekTo(0);
			}
			mediaPlayer.setOnCompletionListener(listener);
			mediaPlayer.start();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	public void pauseMedia() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.pause();
			} catch (Exception e) {
				Timber.i(e);
			}
		}
	}

	public void playMedia() {
		if (mediaPlayer != null) {
			// Leaves a looping player as it is; otherwise the clip restarts from the beginning.
			if (mediaPlayer.isLooping()) {
				return;
			}
			try {
				mediaPlayer.seekTo(0);
				mediaPlayer.start();
			} catch (Exception e) {
				Timber.i(e);
			}
		}
	}
	public void release(){
		if(mediaPlayer != null){
			try{
				mediaPlayer.stop();
				mediaPlayer.release();
			}catch (Exception e){
				Timber.i(e);
			}
			mediaPlayer = null;
		}
	}
}
