/*
 * Plays a short beep and a vibration when a scan succeeds. One shared instance is fetched with
 * getInstance; init must run before playSoundAndVibrator can beep, and release frees the tone
 * player. With no player, only the vibration runs.
 */
package com.tornerel.earthquakewarn.qr;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功的提示音和振动
 */
public class SoundVibratorManager {
    private static final int BEEP_DURATION = 150;
    private static final long VIBRATE_DURATION = 200L;

    private static SoundVibratorManager instance;

    private final Application application;
    private ToneGenerator toneGenerator;

    private SoundVibratorManager(Application application) {
        this.application = application;
    }

    /**
     * Only the first call's Application is kept; later arguments are ignored.
     */
    public static SoundVibratorManager getInstance(Application application) {
        if (instance == null) {
            instance = new SoundVibratorManager(application);
        }
        return instance;
    }

    /**
     * 准备提示音
     */
    public void init() {
        // Calling it again is harmless while a player exists; after release it builds a new one.
        if (toneGenerator == null) {
            try {
                // Uses the music stream at full tone volume, so the device media volume decides
                // how loud the beep is.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                //无可用音频输出时只振动
                toneGenerator = null;
            }
        }
    }

    /**
     * 响铃模式下播放提示音，并振动
     */
    public void playSoundAndVibrator() {
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent and vibrate modes skip it but still
        // vibrate.
        if (toneGenerator != null && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION);
        }
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Frees the player; a later beep needs init again.
     */
    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
