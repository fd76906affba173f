/*
 * Plays short warning clips held in a single process-wide SoundPool. init(Application) must run
 * first, or getInstance returns null; it creates the instance and loads the clips on an IO thread.
 * hasSoundInited flips on the main thread only after all loads succeed. Clips are keyed by number:
 * 1 to 100 map to sound/second001.wav through sound/second100.wav, and 1001 to 1004 to the four
 * warn files. play starts a clip by key and records its stream under the same key for stop, and
 * release frees the pool.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import timber.log.Timber;

public class SoundManager {

    private SoundPool soundPool;
    private SparseArray<Integer> soundIds;
    private SparseArray<Integer> streamIds = new SparseArray<>();
    private boolean hasSoundInited;

    private static SoundManager instance;

    private Context app;

    private SoundManager(Application app) {
        this.app = app;
        // Allows up to 104 simultaneous streams on the music stream type.
        soundPool = new SoundPool(52 + 52, AudioManager.STREAM_MUSIC, 0);
        soundIds = new SparseArray<>(54 + 54);
    }

    public synchronized static SoundManager getInstance() {
        return instance;
    }

    public synchronized static void init(Application app) {
        // Repeated calls are ignored, so the first Application passed in is the one kept.
        if (instance == null) {
            instance = new SoundManager(app);
            instance.init(app.getAssets());
        }
    }

    private void init(final AssetManager assetManager) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // One failing asset aborts the loop and errors the whole emission, so
                // hasSoundInited stays false and play keeps refusing.
                try {
                    for (int w = 1; w <= 100; w++) {
                        soundIds.put(w, loadAsset(assetManager, name(w)));
                    }

                    soundIds.put(1001, loadAsset(assetManager, "sound/warn1.wav"));
                    soundIds.put(1002, loadAsset(assetManager, "sound/warn2.wav"));
                    soundIds.put(1003, loadAsset(assetManager, "sound/warn3.wav"));
                    soundIds.put(1004, loadAsset(assetManager, "sound/warn4.wav"));

                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (Exception e) {
                    Timber.i(e);
                    emitter.onError(e);
                }

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((b) -> {

            // Set on the main thread only after the loop has put every id into soundIds.
            hasSoundInited = b;
            Timber.d("声音初始化成功" + String.valueOf(b));
        }, e -> Timber.w(e));
    }

    private int loadAsset(AssetManager assetManager, String path) throws IOException {
        AssetFileDescriptor afd = assetManager.openFd(path);
        try {
            // Closes the descriptor whether load returns or throws.
            return soundPool.load(afd, 0);
        } finally {
            afd.close();
        }
    }

    private String name(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("sound/second");
        // Pads to three digits: 7 gives sound/second007.wav, 42 gives sound/second042.wav, and 100
        // gives sound/second100.wav.
        if (i < 10) {
            sb.append("00");
        } else if (i < 100) {
            sb.append("0");
        }

        sb.append(i).append(".wav");
        return sb.toString();
    }

    public void play(int WarnId) {
        play(WarnId, false);
    }

    public void play(int WarnId, boolean loop) {
        // Until loading finishes, a call only shows a toast, and the request is dropped rather
        // than queued.
        if (!hasSoundInited) {
            Toast.makeText(app, "语音初始化尚未完成", Toast.LENGTH_SHORT).show();
            return;
        }
        Integer res = soundIds.get(WarnId);
        if (res != null) {
            // A loop count of -1 repeats until stopped. The new stream id replaces any earlier one
            // for this key, so stop reaches only the latest stream.
            streamIds.put(WarnId, soundPool.play(res, 1f, 1f, 0, (loop ? -1 : 0), 1.0f));
        }
    }

    public void stop(int WarnId) {
        // Keys that are unknown or never played do nothing.
        Integer res = streamIds.get(WarnId);
        if (soundPool != null && res != null) {
            soundPool.stop(res);
        }
    }

    public void release() {
        // Only the pool is released; the singleton stays in place, and init will not rebuild it.
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
