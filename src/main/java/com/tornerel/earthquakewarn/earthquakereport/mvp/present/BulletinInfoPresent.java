/*
 * Presents the detail screen for one earthquake bulletin. On create it shows the bulletin handed
 * over by the view, draws its rings on the map, fetches fresh details by event id, and cancels the
 * bulletin notification two seconds later. When the fetch returns data, the bulletin is replaced
 * and the same show-and-draw path runs again. Ring drawing runs on an io thread and is labelled on
 * the main thread. The labelling shares preLng, mLng and mPoint across the callbacks of one
 * drawing stream, so only one stream is kept alive at a time. share() builds a social-share link
 * and text from the current bulletin.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.model.LatLng;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.MapUtils;
import com.tornerel.earthquakewarn.base.utils.NotifyUtils;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.model.bean.EllipseBean;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BulletinInfoPresent extends BasePresenter<BulletinInfoContract.Model, BulletinInfoContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    WechatShareModel mShareModel;

    private Bulletin mBulletin;
    private String mEventId;
    /**
     * mPoint and mLng hold the position of the most recent ring label and are overwritten for
     * every ring drawn.
     */
    private LatLng mPoint;//经纬度
    private double mLng;//图例点经度

    /**
     * Handle of the running ring-drawing stream, kept so a redraw can stop the previous one before
     * it starts.
     */
    private Disposable disEllipse;
    /**
     * Label colours indexed by level (zzld or ellipseCount - 1); ellipseBackground uses the same
     * index.
     */
    private String[] textBackground= {"white", "blue", "#749bf4", "#447af4", "#f8d221", "#fbb437", "#fb8f37", "#fb7837", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "#fb4a37", "red"};
    /**
     * Same hues as textBackground but with a leading alpha byte in #AARRGGBB form, so ring fills
     * are translucent.
     */
    private String[] ellipseBackground= {"#40FFFFFF", "#400000FF", "#40749bf4", "#40447af4", "#40f8d221", "#40fbb437", "#40fb8f37", "#40fb7837", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40fb4a37", "#40FF0000"};

    /**
     * Longitude of the previous ring's first point. Zero means no ring has been drawn yet in the
     * current pass, so no label is placed.
     */
    private double preLng = 0;

    @Inject
    public BulletinInfoPresent(BulletinInfoContract.Model model, BulletinInfoContract.View rootView) {
        super(model, rootView);

    }

    /**
     * The bulletin and event id must be read from the view before init() and getBulletinInfo(),
     * which both depend on them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        mBulletin = mRootView.getBulletin();
        mEventId = mRootView.getEventId();
        init();
        getBulletinInfo();
        cancelNotify();
    }

    private void init() {
        mRootView.showInfo(mBulletin);
        drawEllipse();
    }

    /**
     * 取消通知栏
     */
    private void cancelNotify() {
        // Fires once after two seconds. Binding to the view lifecycle keeps the cancel from
        // running after the screen is gone.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 RxLifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<Long>(mRxErrorHandler) {

                    @Override
                    public void onNext(Long tick) {
                        new NotifyUtils(mRootView.getActivity()).cancelNotify(NotifyUtils.NotifyID.BULLETIN);
                    }
                });
    }

    public void drawEllipse() {
        if (mBulletin == null) {
            return;
        }
        // Reset so the first ring of this pass gets no label from the previous drawing.
        preLng = 0;
        LatLng pt = new LatLng(mBulletin.getLatitude(), mBulletin.getLongitude());
        double magnitude = mBulletin.getMagnitude();
        // Rounded count of rings plus the starting offset. For M 6.0: 8.676 + 5.019 - 1.3802 ×
        // 4.136 ≈ 7.99, giving 8, so rings i = 2..7 are emitted (six rings).
        int ellipseCount = Integer.parseInt(Math.round(1.446 * magnitude + 5.019 - (Math.log(24) / Math.log(10)) * 4.136) + "");
        mRootView.moveCamera(pt, magnitude);
        mRootView.drawMarker(pt);
        // Stops an earlier pass, for example the one from onCreate when fresh data arrives, so two
        // streams don't both write preLng and labels.
        if (disEllipse != null && !disEllipse.isDisposed()) {
            disEllipse.dispose();
        }
        // Below about M 2.2 there is no ring to draw. Returning here also keeps onComplete from
        // labelling with ellipseCount - 1.
        if (ellipseCount <= 2) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<EllipseBean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<EllipseBean> emitter) throws Exception {
                for (int i = 2; i < ellipseCount; i++) {
                    // Both radii shrink as i grows, so rings come out from largest to smallest.
                    // For M 6.0 and i = 2 the values passed to ovalPoint are about 396.5 (r / 2)
                    // and 648.4 (oveallR).
                    double logR0 = (1.446 * magnitude + 5.019 - i) / 4.136;
                    double oveallR = Math.pow(10, logR0) - 24;
                    double log2S = (1.446 * magnitude + 2.24 - i) / 3.07;
                    double r = Math.pow(10, log2S) - 9;
                    List<LatLng> ovalPoint = MapUtils.ovalPoint(pt, r / 2.0, oveallR, 0.0);
                    EllipseBean bean = new EllipseBean(ovalPoint, i);
                    emitter.onNext(bean);
                }
                emitter.onComplete();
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
                        List<LatLng> list = bean.getPoints();
                        int zzld = bean.getZzld();
                        // A ring with no points is skipped without updating preLng, so the next
                        // label pairs with the last ring that was drawn.
                        if (list == null) {
                            return;
                        }
                        mRootView.drawRectangle(list, Color.parseColor(ellipseBackground[zzld]), Color.WHITE, 1.0F);
                        // From the second ring on, the label for the level of the previous ring
                        // (zzld - 1) is placed halfway in longitude between the two rings' first
                        // points.
                        if (preLng != 0) {
                            mLng = list.get(0).longitude + (preLng - list.get(0).longitude) / 2;
                            mPoint = new LatLng(list.get(0).latitude, mLng);
                            mRootView.drawText(mPoint, MapUtils.toRoman(zzld - 1), Color.parseColor(textBackground[zzld - 1]));
                        }
                        preLng = list.get(0).longitude;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //画最后一个
                        LatLng lng = new LatLng(pt.latitude, pt.longitude + (preLng - pt.longitude) / 2);
                        mRootView.drawText(lng, MapUtils.toRoman(ellipseCount - 1), Color.parseColor(textBackground[ellipseCount - 1]));
                    }
                });

    }

    /**
     * 获取地震播报信息详情
     */
    public void getBulletinInfo() {
        // Without an event id there is nothing to fetch, and the bulletin from the view stays as
        // shown.
        if (TextUtils.isEmpty(mEventId)) {
            return;
        }
        // The first argument is passed as an empty string.
        mModel.getBulletinInfo("", mEventId)
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 RxLifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Bulletin>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Bulletin> response) {
                        if (response.getData() != null) {
                            // Null data keeps the current bulletin. Otherwise init() shows the new
                            // one and redraws its rings.
                            mBulletin = response.getData();
                            init();
                        }
                    }
                });
    }

    public void share() {
        // mBulletin must already be set, because its fields are read here without a null check.
        mShareModel.setUrl("http://eqapp.example/earthquake-app/" + mBulletin.getShareURL());
        String placeName = "";
        if (!TextUtils.isEmpty(mBulletin.getPlaceName())) {
            placeName = mBulletin.getPlaceName();
        }
        // Text is the formatted shock time, then the place name (empty when missing), then the
        // magnitude in the phrase "发生…级地震".
        mShareModel.setDescription(DateUtil.longToStr(mBulletin.getShockTime(), "") +
                placeName +
                "发生" + mBulletin.getMagnitude() + "级地震");
        WechatShareTools.init(mRootView.getActivity());
        WechatShareTools.shareURL(mShareModel, WechatShareTools.SharePlace.Friend);
    }

}
