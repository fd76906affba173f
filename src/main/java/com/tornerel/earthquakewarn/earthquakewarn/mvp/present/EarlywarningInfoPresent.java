/*
 * Drives the earthquake warning detail screen. On create it reads the warning and a mode number
 * from the view, shows the warning and draws intensity rings around the epicentre. For modes other
 * than 0 it also fetches map and share links, starts a per-second countdown and voices it.
 * showIntensity sets the shared speakText code and isPalySound flag, which countDown,
 * playSpeekSound and firstPlayDesc read. The isPlayingMedia, isPlayingDesc and isPlayingCountDesc
 * flags keep spoken numbers from overlapping the alarm or a description, and onDestroy stops the
 * alarm and puts back the volume that countDown raised.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.model.LatLng;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.MapUtils;
import com.tornerel.earthquakewarn.base.utils.NotifyUtils;
import com.tornerel.earthquakewarn.base.utils.warn.DataProcessor;
import com.tornerel.earthquakewarn.base.utils.warn.SoundManager;
import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.common.mvp.model.bean.EllipseBean;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.mqtt.MqttDataProcessController;
import com.tornerel.earthquakewarn.mqtt.TopicBean;
import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

public class EarlywarningInfoPresent extends BasePresenter<EarlywarningInfoContract.Model, EarlywarningInfoContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Context mContext;

    /**
     * Mode read from the view: 1 fetches warning links, 2 fetches simulation links, and any
     * nonzero value runs the countdown, while 0 only shows the stored countdown with the button
     * enabled.
     */
    int type;

    Earlywarning mEarlyWarn;
    /**
     * Seconds left in the running countdown; each tick decrements it before playSpeekSound reads
     * it.
     */
    private int count = 0;
    private Disposable disCounDown;

    private MediaPlayer.OnCompletionListener listener;
    /**
     * Whether the alarm and the voice play at all; set by showIntensity.
     */
    private boolean isPalySound;

    /**
     * Sound code passed to SoundManager for the description; 0 means no description, which makes
     * countDown treat it as already played.
     */
    private int speakText = 0;

    private Disposable disFirstPlayDesc;
    private Disposable disPlayDesc;

    private Disposable disIntervalRange;

    @Inject
    WarnMedia warnMedia;

    /**
     * True for 3 seconds while the description from firstPlayDesc plays; playSpeekSound stays
     * silent meanwhile.
     */
    private boolean isPlayingDesc;

    /**
     * True from the description that follows a spoken multiple of 5 until 3 seconds later; while
     * set, counts of 13 and below are not spoken.
     */
    private boolean isPlayingCountDesc;

    /**
     * Set once the first description has started, so later ticks go to counting.
     */
    private boolean hasPlayedDesc;


    /**
     * True while the alarm started by playSoundListener plays; the completion listener built in
     * the constructor clears it.
     */
    private boolean isPlayingMedia;

    /**
     * System volume from before this screen raised it; -1 means not saved yet.
     */
    private int currentVolume = -1;
    private Disposable disEllipse;

    @Inject
    public EarlywarningInfoPresent(EarlywarningInfoContract.Model model, EarlywarningInfoContract.View rootView) {
        super(model, rootView);
        listener = mp -> {
            isPlayingMedia = false;
        };
    }

    //颜色
    private String[] textBackground = {"white", "blue", "#749bf4", "#447af4", "#f8d221", "#fbb437", "#fb8f37", "#fb7837", "#fb4a37","#fb4a37","#fb4a37","#fb4a37","#fb4a37","#fb4a37","#fb4a37","red"};

    /**
     * Ring fill colours indexed by ring level, the same 16 levels as textBackground, with alpha
     * 0x40 so rings are about a quarter opaque.
     */
    private String[] ellipseBackground = {"#40FFFFFF","#400000FF", "#40749bf4", "#40447af4", "#40f8d221", "#40fbb437", "#40fb8f37", "#40fb7837", "#40fb4a37","#40fb4a37","#40fb4a37","#40fb4a37","#40fb4a37","#40fb4a37","#40fb4a37","#40FF0000"};

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        mEarlyWarn = mRootView.getEarlywarning();
        type = mRootView.getType();


        mRootView.showInfo(mEarlyWarn);
        mRootView.setTitle(mContext.getString(R.string.earlywarning_info));

        // d is computed for every mode, but only its countdown is used, and only for nonzero
        // modes.
        DataProcessor d = MqttDataProcessController.getInstance().calcEqData(mContext, mEarlyWarn);
        drawEllipse();
        if (type != 0) {//地震预警与地震模拟
            requestInfo();
            showIntensity();
            cancelNotify();
            // The countdown from calcEqData replaces the one the warning carried, before countDown
            // reads it.
            mEarlyWarn.setCountdownTime(d.getCountdown());
            // false: a zero countdown here just shows 0, without the no-warning-time toast.
            countDown(false);
        } else {
            showIntensity();
            mRootView.setCountDown(mEarlyWarn.getCountdownTime());
            mRootView.setBtnEnabled(true);
        }
    }

    private void cancelNotify() {
        // After 5 seconds the warning notification is cancelled; the lifecycle binding drops the
        // timer if the screen closes first.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        new NotifyUtils(mContext).cancelNotify(NotifyUtils.NotifyID.WARN);
                    }
                });
    }

    /**
     * Scratch longitude for placing ring labels in drawEllipse.
     */
    private double mLng;

    private void requestInfo() {
        if (type == 1) {
            requestWarnInfo();
        } else if (type == 2) {
            requestSimulationInfo();
        }
    }


    private void showIntensity() {
        if (mEarlyWarn == null) return;
        // Intensity 7 or more gives code 1001, 5 to 6 gives 1002, 3 to 4 gives 1003 and 1 to 2
        // gives 1004, all with sound on. Below 1, sound plays only when the place name contains
        // the fixed text and the magnitude is above 5.5, and speakText keeps its earlier value.
        int intensity = mEarlyWarn.getIntensity();
        Timber.d(intensity + "烈度");
        if (intensity >= 7) {
            speakText = 1001;
            isPalySound = true;
        } else if (intensity >= 5) {
            speakText = 1002;
            isPalySound = true;
        } else if (intensity >= 3) {
            speakText = 1003;
            isPalySound = true;
        } else if (intensity >= 1) {
            speakText = 1004;
            isPalySound = true;
        } else {
            if (mEarlyWarn.getPlaceName().contains("台湾") && mEarlyWarn.getMagnitude() > 5.5) {
                isPalySound = true;
            } else {
                isPalySound = false;
            }
        }
    }


    /**
     * 倒计时
     */

    public void countDown(boolean showToastIfNoTime) {
        if (mEarlyWarn == null) return;
        // Without a description code the first-description step is skipped, so counting is spoken
        // at once.
        hasPlayedDesc = speakText == 0;
        count = mEarlyWarn.getCountdownTime();
        mRootView.setCountDown(count);
        // A replay with no warning time only shows the toast, before any change to volume or
        // sound.
        if (mEarlyWarn.getCountdownTime() == 0 && showToastIfNoTime) {
            Toast.makeText(mContext, "无预警时间", Toast.LENGTH_SHORT).show();
            return;
        }

        initVolume();

        playSoundListener();

        // Removing the old interval from the composite disposes it, so a replay restarts from the
        // full count rather than running two timers.
        if (disIntervalRange != null) {
            mCompositeDisposable.remove(disIntervalRange);
        }
        if (count > 0) {
            // Emits count values one second apart, the first after one second; with count 20 the
            // display shows 19 down to 0 over 20 seconds.
            Observable.intervalRange(0, count, 1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs on completion or disposal: it recomputes the sound settings,
                            // resets the display to the full countdown and re-enables the button
                            // for a replay.
                            showIntensity();
                            mRootView.setCountDown(mEarlyWarn.getCountdownTime());
                            mRootView.setBtnEnabled(true);
                        }
                    })
                    .doOnSubscribe(disposable -> {
                        disIntervalRange = disposable;
                        addDispose(disposable);
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                        @Override
                        public void onNext(Long aLong) {
                            mRootView.setCountDown(--count);
                            playSpeekSound();
                        }
                    });
        } else {
            // A zero countdown reaches here after the volume was raised and the alarm started
            // above.
            showIntensity();
            mRootView.setCountDown(mEarlyWarn.getCountdownTime());
            mRootView.setBtnEnabled(true);
        }
    }


    private void initVolume() {
        // Saved only once, so a replay, which finds the volume already at 100, does not overwrite
        // the level that onDestroy restores.
        if (currentVolume < 0) currentVolume = ConfigUtils.getCurrentVolume(mContext);
        Timber.i("当前音量:" + currentVolume);
        ConfigUtils.setCurrentVolume(100, mContext);
    }

    private void playSoundListener() {
        if (isPalySound) {
            isPlayingMedia = true;
            warnMedia.playSound(listener);
        }
    }


    private void playSpeekSound() {
        // Silent while the alarm or a description is playing, or when sound is off.
        if (isPlayingMedia || isPlayingDesc || !isPalySound) return;
        //首次播放语音提示
        if (!hasPlayedDesc) {
            hasPlayedDesc = true;
            firstPlayDesc();
            return;
        }


        // Above 13 only multiples of 5 are spoken, each followed 1 second later by the
        // description, with isPlayingCountDesc held for 3 more seconds. From 13 down every second
        // is spoken unless that description is still playing. Example: at 15 the number is spoken,
        // then the description, and 14, 13 and 12 are not spoken.
        if (count > 13) {
            if (count % 5 == 0) {
                SoundManager.getInstance().play(count);
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            disCounDown = disposable;
                            addDispose(disposable);
                        })
                        .flatMap(new Function<Long, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(Long aLong) throws Exception {
                                int delay = 0;
                                // Without a description code the delay is 0, and
                                // isPlayingCountDesc is never set.
                                if (speakText != 0) {
                                    SoundManager.getInstance().play(speakText);
                                    isPlayingCountDesc = true;
                                    delay = 3;
                                }
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                        })
                        .subscribeOn(Schedulers.io())//下面为第二步，就是将下一步排到本次事件结束后执行
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            disPlayDesc = disposable;
                            addDispose(disposable);
                        })
                        .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                            @Override
                            public void onNext(Long aLong) {
                                isPlayingCountDesc = false;
                            }
                        });


            }
        } else if (!isPlayingCountDesc) {
            SoundManager.getInstance().play(count);
        }

    }


    private void firstPlayDesc() {
        // Blocks counting for 3 seconds while the description plays; any earlier pending timer is
        // removed first.
        isPlayingDesc = true;
        if (speakText != 0) {
            SoundManager.getInstance().play(speakText);
        }

        if (disFirstPlayDesc != null) {
            mCompositeDisposable.remove(disFirstPlayDesc);
        }

        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        isPlayingDesc = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disFirstPlayDesc = d;
                        addDispose(d);
                    }
                });

    }

    /**
     * 获取预警信息
     */
    public void requestWarnInfo() {
        // Only the map and share links are taken from the reply, and the rest of the shown warning
        // stays as received. A failed or empty reply changes nothing, and errors go to the shared
        // handler.
        mModel.getEarlywarnInfo(0, mEarlyWarn.getEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Earlywarning>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Earlywarning> baseResponse) {

                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() != null) {
                                mEarlyWarn.setMapURL(baseResponse.getData().getMapURL());
                                mEarlyWarn.setShareURL(baseResponse.getData().getShareURL());
                                mRootView.showInfo(mEarlyWarn);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDispose(d);
                    }
                });
    }

    /**
     * 获取模拟地震数据
     */
    public void requestSimulationInfo() {
        // Same handling as requestWarnInfo, but for simulated events.
        mModel.getSimulationInfo(mEarlyWarn.getEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Earlywarning>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Earlywarning> baseResponse) {

                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() != null) {
                                mEarlyWarn.setMapURL(baseResponse.getData().getMapURL());
                                mEarlyWarn.setShareURL(baseResponse.getData().getShareURL());
                                mRootView.showInfo(mEarlyWarn);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDispose(d);
                    }
                });
    }


    private LatLng mPoint;
    private double preLng = 0;

    public void drawEllipse() {
        preLng = 0;
        //震中点
        LatLng pt = new LatLng(mEarlyWarn.getLatitude(), mEarlyWarn.getLongitude());
        //震级
        double magnitude = mEarlyWarn.getMagnitude();
        //经验公式
        double c = 5.019 + 1.446 * magnitude - (4.136 * (Math.log(24) / Math.log(10)));
        // c is the level at which the outer radius a1 below falls to zero, because at a =
        // 4.136·log10(24), 10^(a/4.136) − 24 = 0. For magnitude 6, c ≈ 8.676 − 0.690 ≈ 7.99, which
        // rounds to 8, so rings 2 to 7 are drawn.
        int intc = Integer.parseInt("" + (Math.round(c)));//烈度圈计算结果取整
        mRootView.moveCamera(pt, magnitude);//移动地图中心点到震中
        mRootView.drawMarker(pt);
        int levelCount = intc;
        // A redraw cancels any rings still being emitted from an earlier call.
        if (disEllipse != null && !disEllipse.isDisposed()) {
            disEllipse.dispose();
        }
        // At 2 or below nothing is drawn: the loop would emit no ring.
        if(levelCount<=2) return;
        Observable.create(new ObservableOnSubscribe<EllipseBean>() {
            @Override
            public void subscribe(ObservableEmitter<EllipseBean> e) throws Exception {
                // Each emitted level is at most round(c) − 1, at least 0.5 below c, so a1 and b1
                // both stay positive; higher levels give smaller rings.
                for (int i = 2; i < levelCount; i++) {
                    double a = 5.019 + 1.446 * magnitude - i;
                    double b = 2.240 + 1.446 * magnitude - i;
                    double a1 = Math.pow(10, a / 4.136) - 24;
                    double b1 = Math.pow(10, b / 3.07) - 9;
                    //以另一方向画椭圆
                    List<LatLng> land = MapUtils.ovalPoint(pt, b1 / 2, a1, 0);
                    e.onNext(new EllipseBean(land, i));
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    disEllipse = disposable;
                })
                .subscribe(new ErrorHandleSubscriber<EllipseBean>(mRxErrorHandler) {

                    @Override
                    public void onNext(EllipseBean bean) {
                        List<LatLng> points = bean.getPoints();

                        int level = bean.getZzld();
                        // Levels and labels index the 16-entry colour arrays.
                        mRootView.drawRectangle(points, Color.parseColor(ellipseBackground[level]), -1, 1);
                        // Rings arrive outermost first. From the second ring on, the label for the
                        // band between the previous ring and this one goes halfway between their
                        // first points' longitudes and names the level below this ring. The first
                        // ring gets no label.
                        if (preLng != 0) {
                            mLng = points.get(0).longitude + (preLng - points.get(0).longitude) / 2;
                            mPoint = new LatLng(points.get(0).latitude, mLng);
                            mRootView.drawText(mPoint, MapUtils.toRoman(level-1), Color.parseColor(textBackground[level-1]));
                        }
                        preLng = points.get(0).longitude;

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The innermost band, between the last ring and the epicentre, gets label
                        // levelCount − 1; with magnitude 6 the labels run from II to VII.
                        LatLng lng = new LatLng(pt.latitude, pt.longitude + (preLng - pt.longitude) / 2);
                        mRootView.drawText(lng, MapUtils.toRoman(levelCount-1), Color.parseColor(textBackground[levelCount-1]));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (warnMedia != null) {
            warnMedia.playSound(null);
            warnMedia.release();
        }
        // The volume saved by the first countdown (from onCreate or a replay) is restored here.
        if (currentVolume >= 0) {
            ConfigUtils.setCurrentVolume(currentVolume, mContext);
        }

        // Only for topics starting with drill_sb_, the topic is posted under the
        // mqtt_change_topick tag as the screen closes.
        if (mEarlyWarn != null && !TextUtils.isEmpty(mEarlyWarn.getTopic()) && mEarlyWarn.getTopic().startsWith("drill_sb_")) {
            EventBus.getDefault().post(new TopicBean(4, mEarlyWarn.getTopic()), "mqtt_change_topick");
        }
    }

    @Subscriber(tag = "refresh_warnquake")
    public void refreshEarlywarningInfo(Earlywarning earlywarning) {

        // The further report goes to the open screen as a new intent (onNewIntent), which shows
        // it as the first one was shown.
        Timber.i(new Gson().toJson(earlywarning));
        // Keeps the current mode. NEW_TASK lets the start work from a context that is not an
        // activity, and SINGLE_TOP reuses the screen already on top.
        mContext.startActivity(new Intent(mContext, mRootView.getActivity().getClass()).putExtra("earlywarn", earlywarning)
                .putExtra("type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
