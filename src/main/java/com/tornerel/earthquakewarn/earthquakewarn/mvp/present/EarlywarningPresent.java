/*
 * Drives an earthquake early-warning screen. On create it reads the mode from the view; outside
 * test mode it fetches map and share URLs, picks a description sound by intensity, schedules the
 * warning notification to be cleared, and starts a countdown. The countdown walks the view's list
 * of warnings one fragment at a time and ticks once a second on the main thread. Each tick
 * coordinates an alarm, spoken counts and a spoken description through shared playing flags.
 * drawEllipse separately draws intensity rings with Roman-numeral labels around an epicenter, and
 * onDestroy stops sound and the countdown and restores the saved volume.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;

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
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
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

public class EarlywarningPresent extends BasePresenter<EarlywarningContract.Model, EarlywarningContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Context mContext;
    @Inject
    WarnMedia warnMedia;
    /**
     * The warning currently being counted down. countDown replaces it with the view's entry for
     * countDownFragment, and doFinally resets it to entry 0.
     */
    Earlywarning mEarlyWarn;
    int type;//0是我要测试 1是地震预警 2是模拟地震
    private int count = 0;      //倒计时剩余秒数
    /**
     * Holds the running countdown subscription so a new countDown call or onDestroy can cancel it
     * before another one starts.
     */
    private Disposable disIntervalRange;
    private long countCreateTime = 0;    //每个界面需要显示的时间
    private boolean isCountDown = false;
    private int countDownFragment = 0;   //倒计时第几个Fragment
    private int currentVolume = -1;  //倒计时前的音量，-1为未保存
    private boolean hasPlayedDesc;   //是否文字描述已经播放过
    private boolean isPlayingMedia;  //是否在播放声音提示
    private boolean isPlayingDesc;  //是否在播放文字声音
    private boolean isPlayingCountDesc;  //是否在播放文字声音
    private Disposable disFirstPlayDesc;  //文字描述延时圈圈
    private Disposable disPlayDesc;  //文字描述延时圈圈
    private Disposable disCounDown;  //播放倒计时任务圈圈
    private boolean isPalySound;         //是否播放声音
    private DataProcessor dataProcessor;
    /**
     * Sound id handed to SoundManager.play for the description; 0 means there is no description,
     * and playback is then skipped.
     */
    private int speakText = 0;       //需要播放的描述文字

    @Inject
    public EarlywarningPresent(EarlywarningContract.Model model, EarlywarningContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // With type 0 nothing else runs here, so test mode shows the title only and starts no
        // countdown.
        type = mRootView.getType();
        mRootView.setTitle(mContext.getString(R.string.earlywarning_info));
        // This is a local variable; the field of the same name is set later, by countDown.
        DataProcessor dataProcessor = MqttDataProcessController.getInstance().calcEqData(mContext, mEarlyWarn);
        if (type != 0) {//非我要测试
            requestInfo();
            showIntensity();
            cancelNotify();
            mEarlyWarn.setCountdownTime(dataProcessor.getCountdown());
            // The last fragment's index is passed, so every fragment is counted down.
            countDown(true, mRootView.getEarlywarning().size() - 1);
        }
    }


    /**
     * The timer is added to the presenter's disposables and bound to the view lifecycle, so
     * leaving the screen within 5 seconds cancels the notification removal.
     */
    private void cancelNotify() {
        //5秒后取消通知栏
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> addDispose(disposable)).
                observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        new NotifyUtils(mContext).cancelNotify(NotifyUtils.NotifyID.WARN);
                    }
                });
    }

    /**
     * 设置数据信息
     */
    private void requestInfo() {
        // Any type other than 1 or 2 requests nothing.
        if (type == 1) {//地震预警
            requestWarnInfo();
        } else if (type == 2) {//模拟地震信息
            requestSimulationInfo();
        }
    }

    /**
     * 判断烈度，是否需要语音描述及播放音乐
     */
    private void showIntensity() {
        if (mEarlyWarn == null) {
            return;
        }
        int intensity = mEarlyWarn.getIntensity();
        Timber.d(intensity + "烈度");
        //按烈度区分的描述语音编号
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
            // Below intensity 1, sound plays only for this place name with magnitude above 5.5.
            // There is no description below intensity 1.
            speakText = 0;
            if (mEarlyWarn.getPlaceName().contains("台湾") && mEarlyWarn.getMagnitude() > 5.5) {
                isPalySound = true;
            } else {
                isPalySound = false;
            }
        }
    }


    /**
     * 倒计时
     *
     * @param showNoTimeTip 无预警时间时是否提示
     * @param size          最后一个Fragment的下标
     */
    public void countDown(boolean showNoTimeTip, int size) {
        // Recursion from onComplete ends here once the index passes the last fragment, and the
        // pager returns to the first page.
        if (countDownFragment > size) {
            mRootView.setVpInfoCurrentItem(0);
            return;
        }
        // The view's "again" buttons stay disabled while a countdown runs; the zero-count tick,
        // doFinally and the reset path turn them back on.
        mRootView.setBtnAgainEnabledAll(false);
        mEarlyWarn = mRootView.getEarlywarning(countDownFragment);
        showIntensity();
        List<Earlywarning> earlywarnings = mRootView.getEarlywarning();
        if (mEarlyWarn == null) {
            return;
        }
        // When there is no description text, hasPlayedDesc starts out true, so playSpeekSound
        // moves straight to spoken counts.
        hasPlayedDesc = speakText == 0;//无文字描述不需要播放
        if (type != 0) {//非我要测试
            DataProcessor dataProcessor = MqttDataProcessController.getInstance().calcEqData(mRootView.getContext(), mEarlyWarn);
            this.dataProcessor = dataProcessor;
            mEarlyWarn.setCountdownTime(dataProcessor.getCountdown());
        }
        count = mEarlyWarn.getCountdownTime();
        // Each fragment except the last is shown for the gap between its createTime and the next
        // one's, in milliseconds divided by 1000. For example, createTimes "1000" and "6000" give
        // 5 ticks. The last fragment runs for its whole countdown.
        if (earlywarnings.size() >= 1) {
            if (countDownFragment < earlywarnings.size() - 1) {
                long createTime = Long.valueOf(earlywarnings.get(countDownFragment).getCreateTime());
                countCreateTime = (Long.valueOf(earlywarnings.get(countDownFragment + 1).getCreateTime()) - createTime) / 1000;
            } else {
                countCreateTime = count;
            }
        }
        mRootView.setCountDown(count, countDownFragment);
        // A zero countdown with the tip enabled stops here, before volume, sound and the marker,
        // and it never advances to the next fragment.
        if (count == 0 && showNoTimeTip) {
            mRootView.showMessage("无预警时间");
            return;
        }
        initVolume();
        playSoundListener();
        // Cancelling the previous interval first keeps two countdowns from decrementing count at
        // the same time.
        if (disIntervalRange != null) {
            disIntervalRange.dispose();
            disIntervalRange = null;
        }
        mRootView.drawMarker(new LatLng(mEarlyWarn.getLatitude(), mEarlyWarn.getLongitude()));

        // Emits countCreateTime ticks, the first after one second and then one each second,
        // delivered on the main thread where count and the view are touched.
        Observable.intervalRange(0, countCreateTime, 1, 1, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (countDownFragment >= size && count <= 0) {
                            countDownFragment = 0;
                            isCountDown = false;
                            mEarlyWarn = mRootView.getEarlywarning(countDownFragment);
                            if (type != 0) {//非我要测试
                                dataProcessor = MqttDataProcessController.getInstance().calcEqData(mRootView.getContext(), mEarlyWarn);
                                mEarlyWarn.setCountdownTime(dataProcessor.getCountdown());
                            }
                            showIntensity();
                            mRootView.setCountDown(mEarlyWarn.getCountdownTime(), countDownFragment);
                            mRootView.setBtnAgainEnabledAll(true);
                        }
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                disIntervalRange = disposable;
            }
        })
                .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // This replaces the base onSubscribe, so isCountDown turns true as soon as
                        // the interval is subscribed.
                        isCountDown = true;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // count can reach 0 before countCreateTime runs out. Later ticks then show
                        // the recomputed countdown and re-enable the buttons instead of going
                        // negative.
                        if (count > 0) {
                            mRootView.setCountDown(--count, countDownFragment); //负责显示倒计时数值  , 对外使用接口
                            playSpeekSound();
                        } else {
                            showIntensity();
                            if (type != 0) {//非我要测试
                                dataProcessor = MqttDataProcessController.getInstance().calcEqData(mRootView.getContext(), mEarlyWarn);
                                mEarlyWarn.setCountdownTime(dataProcessor.getCountdown());
                            }
                            mRootView.setCountDown(mEarlyWarn.getCountdownTime(), countDownFragment); //负责显示倒计时数值  , 对外使用接口
                            mRootView.setBtnAgainEnabledAll(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (type != 0) {//非我要测试
                            dataProcessor = MqttDataProcessController.getInstance().calcEqData(mRootView.getContext(), mEarlyWarn);
                            mEarlyWarn.setCountdownTime(dataProcessor.getCountdown());
                        }
                        mRootView.setCountDown(mEarlyWarn.getCountdownTime(), countDownFragment); //负责显示倒计时数值  , 对外使用接口
                        // The index is advanced and countDown recurses, so the fragments play in
                        // order. Passing size makes the next call switch the pager to 0 and stop.
                        if (countDownFragment <= size) {
                            countDownFragment++;
                            mRootView.setVpInfoCurrentItem(countDownFragment);
                            countDown(true, size);
                        } else {
                            countDownFragment = 0;
                        }
                    }
                });
    }

    /**
     * 音量初始化
     */
    private void initVolume() {
        // Only the first countdown saves the volume (later ones would read the 100 set here);
        // onDestroy writes it back.
        if (currentVolume < 0) currentVolume = ConfigUtils.getCurrentVolume(mContext);
        Timber.i("当前音量:" + currentVolume);
        ConfigUtils.setCurrentVolume(100, mContext);
    }

    /**
     * Clearing isPlayingMedia when the alarm finishes is what lets playSpeekSound start speaking;
     * until then every tick returns early.
     */
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            isPlayingMedia = false;
        }
    };

    /**
     * 声音播放
     */
    private void playSoundListener() {
        // The alarm plays only when showIntensity enabled sound, so the flag is never set for
        // silent warnings and speech is not blocked.
        if (isPalySound) {
            isPlayingMedia = true;
            warnMedia.playSound(listener);
        }
    }

    /***
     * 播放语音提示
     */
    private void playSpeekSound() {
        // Speech waits for the alarm or the opening description to finish, and stays silent when
        // sound is off for this intensity.
        if (isPlayingMedia || isPlayingDesc || !isPalySound) {
            return;
        }
        if (!hasPlayedDesc) {
            hasPlayedDesc = true;
            firstPlayDesc();//描述文字只在开始时播放一次
        } else {
            // Above 13 seconds only multiples of 5 are spoken, each followed one second later by
            // the description. For example, at count 15 it says 15 and plays the description at
            // about 14; isPlayingCountDesc then holds for 3 more seconds, so the per-second counts
            // from 13 down are skipped until it clears.
            if (count > 13) {
                if (count % 5 != 0) {
                    return;
                }
                SoundManager.getInstance().play(count);
                Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            disCounDown = disposable;
                            addDispose(disposable);
                        })
                        .flatMap(new Function<Long, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(Long aLong) throws Exception {
                                // With no description the inner timer has 0 delay, so
                                // isPlayingCountDesc is never set and the flag-clearing onNext
                                // simply runs right away.
                                int timeDelay = 0;
                                if (speakText != 0) {
                                    SoundManager.getInstance().play(speakText);
                                    isPlayingCountDesc = true;
                                    timeDelay = 3;//等待描述语音播放完
                                }
                                return Observable.timer(timeDelay, TimeUnit.SECONDS);
                            }
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disPlayDesc -> {
                            this.disPlayDesc = disPlayDesc;
                            addDispose(disPlayDesc);
                        })
                        .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                            @Override
                            public void onNext(Long aLong) {
                                isPlayingCountDesc = false;
                            }
                        });
            } else {
                // At 13 seconds or less each tick speaks the remaining count, unless a description
                // is still playing.
                if (!isPlayingCountDesc) {
                    SoundManager.getInstance().play(count);
                }
            }
        }
    }

    /**
     * 初次播放文字描述
     */
    private void firstPlayDesc() {
        // isPlayingDesc blocks playSpeekSound for the 3 seconds the timer below allows for the
        // description.
        isPlayingDesc = true;
        if (speakText != 0) {
            SoundManager.getInstance().play(speakText);
        }
        // CompositeDisposable.remove also disposes the earlier 3-second timer, so an older timer
        // cannot clear the flag early.
        if (disFirstPlayDesc != null) {
            mCompositeDisposable.remove(disFirstPlayDesc);
        }
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        isPlayingDesc = false;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disFirstPlayDesc = d;
                        addDispose(d);
                    }
                });
    }

    public void requestWarnInfo() {
        // Only the map and share URLs are copied onto the current warning. A failed or empty
        // response leaves them unchanged, and the first argument is always 0.
        mModel.getEarlywarnInfo(0, mEarlyWarn.getEventId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Earlywarning>>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse<Earlywarning> bean) {
                if (!bean.isSuccess() || bean.getData() == null) {
                    return;
                }
                mEarlyWarn.setMapURL(bean.getData().getMapURL());
                mEarlyWarn.setShareURL(bean.getData().getShareURL());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addDispose(d);
            }
        });
    }

    public void requestSimulationInfo() {
        // Works like requestWarnInfo but uses the simulation endpoint, and also copies only the
        // two URLs.
        mModel.getSimulationInfo(mEarlyWarn.getEventId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Earlywarning>>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse<Earlywarning> bean) {
                if (!bean.isSuccess() || bean.getData() == null) {
                    return;
                }
                mEarlyWarn.setMapURL(bean.getData().getMapURL());
                mEarlyWarn.setShareURL(bean.getData().getShareURL());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addDispose(d);
            }
        });
    }

    private double mLng;
    private LatLng mPoint;
    private double preLng = 0.0;
    private Disposable disEllipse;
    /**
     * Label colours indexed by intensity level; drawEllipse reads entry level minus 1 for each
     * label.
     */
    private String[] textBackground = {"white", "blue", "#749bf4", "#447af4", "#f8d221", "#fbb437", "#fb8f37", "#fb7837", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "red"};
    /**
     * Fill colours indexed by ring level, the same colours as textBackground with a "#40" alpha
     * prefix.
     */
    private String[] ellipseBackground = {"#40FFFFFF", "#400000FF", "#40749bf4", "#40447af4", "#40f8d221", "#40fbb437", "#40fb8f37", "#40fb7837", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40FF0000"};

    public void drawEllipse(Earlywarning info) {
        // preLng is reset so the first ring drawn gets no label; a label needs the previous ring's
        // longitude.
        preLng = 0;
        LatLng pt = new LatLng(info.getLatitude(), info.getLongitude());
        double magnitude = info.getMagnitude();
        double log10 = Math.log(24) / Math.log(10);
        // The highest level is rounded from magnitude. For example, magnitude 6 gives 1.446×6 +
        // 5.019 − 4.136×log10(24) ≈ 13.695 − 5.709 ≈ 7.99, which rounds to 8.
        int maxLevel = Integer.parseInt(Math.round((1.446 * magnitude + 5.019 - 4.136 * log10)) + "");
        mRootView.moveCamera(pt, magnitude);
        mRootView.drawMarker(pt);
        // Any ring drawing still in progress is cancelled so rings from two calls do not mix.
        if (disEllipse != null && !disEllipse.isDisposed()) {//取消上一次的椭圆绘制
            disEllipse.dispose();
        }
        // At level 2 or below there are no rings and no labels, only the camera move and the marker.
        if (maxLevel <= 2) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<EllipseBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<EllipseBean> emitter) throws Exception {
                // Rings run from level 2 up to maxLevel − 1 and shrink as i grows. For magnitude 6
                // the i = 2 ring has la = 10^(11.695/4.136) − 24 ≈ 648 and ze/2 ≈ (10^(8.916/3.07)
                // − 9)/2 ≈ 397; six rings are emitted in all.
                for (int i = 2; i < maxLevel; i++) {
                    double ce = (1.446 * magnitude + 5.019 - i);
                    double la = Math.pow(10, ce / 4.136) - 24;
                    double mi = (1.446 * magnitude + 2.24 - i);
                    double ze = Math.pow(10, mi / 3.07) - 9;
                    List<LatLng> latLngs = MapUtils.ovalPoint(pt, (ze / 2), la, 0);
                    emitter.onNext(new EllipseBean(latLngs, i));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDispose(disposable);
                disEllipse = disposable;
            }
        }).subscribe(new ErrorHandleSubscriber<EllipseBean>(mRxErrorHandler) {

            @Override
            public void onNext(EllipseBean bean) {
                List<LatLng> points = bean.getPoints();
                int zzld = bean.getZzld();
                mRootView.drawRectangle(points, Color.parseColor(ellipseBackground[zzld]), Color.WHITE, 1f);
                // Each label sits halfway in longitude between this ring's first point and the
                // previous, larger ring's, and shows level zzld − 1 for the band between them.
                if (preLng != 0) {
                    mLng = points.get(0).longitude + (preLng - points.get(0).longitude) / 2;
                    mPoint = new LatLng(points.get(0).latitude, mLng);
                    mRootView.drawText(mPoint, MapUtils.toRoman(zzld - 1), Color.parseColor(textBackground[zzld - 1]));
                }
                preLng = points.get(0).longitude;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The last label goes halfway between the epicenter and the smallest ring and
                // shows maxLevel − 1.
                LatLng lastPoint = new LatLng(pt.latitude, pt.longitude + (preLng - pt.longitude) / 2);
                mRootView.drawText(lastPoint, MapUtils.toRoman(maxLevel - 1), Color.parseColor(textBackground[maxLevel - 1]));
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the alarm player so sound does not outlive the screen.
        if (warnMedia != null) {
            warnMedia.playSound(null);
            warnMedia.release();
        }
        if (disIntervalRange != null) {
            disIntervalRange.dispose();
            disIntervalRange = null;
        }
        // The volume saved by initVolume is restored only if a countdown actually saved one.
        if (currentVolume >= 0) {
            ConfigUtils.setCurrentVolume(currentVolume, mContext);
        }
        // Only topics starting with "drill_sb_" trigger this post, on the "mqtt_change_topick"
        // tag.
        if (mEarlyWarn != null && !TextUtils.isEmpty(mEarlyWarn.getTopic()) && mEarlyWarn.getTopic().startsWith("drill_sb_")) {
            EventBus.getDefault().post(new TopicBean(4, mEarlyWarn.getTopic()), "mqtt_change_topick");
        }
    }

    /*
    收到刷新事件后重新请求信息
    */
    @Subscriber(tag = "refresh_warnquake")
    public void refreshEarlywarningInfo(Earlywarning earlywarning) {
        // The event's warning is only logged. requestInfo refetches by the current mEarlyWarn's
        // event id and type.
        Timber.i(new Gson().toJson(earlywarning));
        requestInfo();
    }

    /**
     * True from subscription of a countdown until doFinally resets to the first fragment.
     */
    public boolean getIsCountDown() {
        return isCountDown;
    }
}
