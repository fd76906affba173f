/*
 * Drives the login screen: it checks the phone number and verification code read from the view,
 * requests a code and runs a per-second resend countdown, logs in by phone or through WeChat
 * authorization, binds a phone number, and shows policy text in a popup. Network calls go through
 * the model on the io scheduler, come back on the main thread and are tied to the view's
 * lifecycle. A successful login saves the account, copies its alert ranges and night hours into
 * Setting, posts a refresh_login event and closes the view. WeChat login takes two steps:
 * wechatLogin(int) records a type in MainActivity2.TYPE, and the auth response that arrives later
 * through EventBus goes ahead only when that type is 1.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.text.TextUtils;
import android.util.Log;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

@ActivityScope
public class LoginPresent extends BasePresenter<LoginContract.Model, LoginContract.View> {

    /**
     * Set by field injection after the constructor runs, so it is not yet available inside the
     * constructor; both the ErrorHandleSubscriber callbacks and the WeChat login error path rely
     * on it.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;

    /**
     * Length of the resend countdown in seconds; it is both the first number shown and the number
     * of ticks countDown emits.
     */
    private static final int COUNT = 59;

    /**
     * 协议、隐私政策
     */
    HintPopupWindow hintPopupWindow;

    @Inject
    public LoginPresent(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 请求验证码
     */
    public void getYzm() {
        // The button is disabled and the label set to the full count before the request is sent,
        // so a second tap cannot fire while the request is in flight.
        String phone = mRootView.getPhone();
        // Empty input is rejected before ConfigUtils.isMobile is asked, and nothing reaches the
        // model unless both checks pass.
        if (TextUtils.isEmpty(phone) || !ConfigUtils.isMobile(phone)) {
            mRootView.showMessage(ArmsUtils.getString(mRootView.getContext(), R.string.login_please_input_right_phone_number));
            return;
        }

        mRootView.setYzmEnable(false);
        mRootView.showCountDown(mRootView.getContext().getString(R.string.login_retry_count, COUNT));

        mModel.tackCode(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The countdown starts only after the server accepts the request; on
                        // failure the button is re-enabled and the label restored at once.
                        countDown();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setYzmEnable(true);
                        mRootView.showCountDown(mRootView.getContext().getString(R.string.login_get_yzm));
                    }
                });
    }

    /**
     * Emits the values 1 to COUNT, the first after one second and then once per second, and shows
     * COUNT minus the value. For example, the third tick carries 3 and shows 56, and the last tick
     * shows 0. onComplete then re-enables the button.
     */
    private void countDown() {
        Observable.intervalRange(1, COUNT, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the presenter so the presenter can dispose the timer
                        // along with its other subscriptions.
                        addDispose(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mRootView.showCountDown(mRootView.getContext().getString(R.string.login_retry_count, COUNT - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.setYzmEnable(true);
                        mRootView.showCountDown(mRootView.getContext().getString(R.string.login_get_yzm));
                    }

                    @Override
                    public void onComplete() {
                        mRootView.setYzmEnable(true);
                        mRootView.showCountDown(mRootView.getContext().getString(R.string.login_get_yzm));
                    }
                });
    }

    /**
     * Runs only if loginCheck finds nothing missing; the server reply is handled by login().
     */
    public void phoneLoin() {
        if (loginCheck()) return;

        mModel.mobileLogin(mRootView.getPhone(), mRootView.getYzm())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Account>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Account> accountBaseResponse) {
                        login(accountBaseResponse);
                    }
                });
    }

    /**
     * Returns true when a check fails, so callers return early on true. The checks run in order
     * (empty phone, length not 11, empty code) and stop at the first failure with its message.
     * Only the length is checked here, unlike getYzm, which also calls ConfigUtils.isMobile.
     */
    private boolean loginCheck() {
        String phone = mRootView.getPhone();
        String yzm = mRootView.getYzm();

        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(ArmsUtils.getString(mRootView.getContext(), R.string.login_phone_number_can_not_be_empty));
            return true;
        }

        if (phone.length() != 11) {
            mRootView.showMessage(ArmsUtils.getString(mRootView.getContext(), R.string.login_please_input_right_phone_number));
            return true;
        }

        if (TextUtils.isEmpty(yzm)) {
            mRootView.showMessage(ArmsUtils.getString(mRootView.getContext(), R.string.login_yzm_can_not_be_empty));
            return true;
        }

        return false;
    }

    /**
     * The stored account is set first, then the bulletin and early-warning ranges and the night
     * start and end times are read back from AccountManager and written to Setting, and then
     * ConfigUtils.setSilenceTime runs.
     */
    private void login(BaseResponse<Account> accountBaseResponse) {
        if (accountBaseResponse != null) {
            Account account = accountBaseResponse.getData();
            if (account != null) {
                AccountManager accountManager = AccountManager.getInstance(mRootView.getContext());
                accountManager.setAccount(account);

                Setting.setBulletinReceiveRange(mRootView.getContext(), accountManager.getBulletinRange());
                Setting.setEarthReceiveRange(mRootView.getContext(), accountManager.getEarlywarnRange());
                Setting.setNightStartTime(mRootView.getContext(), accountManager.getBeganSleepTime());
                Setting.setNightEndTime(mRootView.getContext(), accountManager.getEndSleepTime());
                ConfigUtils.setSilenceTime(mRootView.getContext());

                // Tells subscribers on the refresh_login tag that the login state changed, before
                // this view closes itself.
                EventBus.getDefault().post("", "refresh_login");
                mRootView.killMyself();
            } else {
                // A response that carries no account data is shown as its message, and the screen
                // stays open.
                mRootView.showMessage(accountBaseResponse.getMsg());
            }
        } else {
            mRootView.showMessage(accountBaseResponse.getMsg());
        }
    }

    /**
     * 微信登录
     */
    public void wechatLogin(int type) {
        // WeChat login starts only when the agreement box is ticked. The type is stored in a
        // static field so that wechatOnResp can later decide whether the auth result belongs to
        // this flow.
        if (mRootView.isCheckBox()) {
            WechatShareTools.init(mRootView.getContext());
            WechatShareTools.wechatLogin();
            MainActivity2.TYPE = type;
        } else {
            mRootView.showMessage("请勾选同意服务协议和隐私政策");
        }
    }

    /**
     * 判断登录按钮是否可以点击
     */
    public void showLogin() {
        // Login stays enabled only while the phone and code fields are both non-empty and the
        // agreement box is ticked; any one of them missing disables it.
        if (TextUtils.isEmpty(mRootView.getPhone()) || TextUtils.isEmpty(mRootView.getYzm()) || !mRootView.isCheckBox()) {
            mRootView.setLoginEnable(false);
        } else {
            mRootView.setLoginEnable(true);
        }
    }

    /**
     * 获取隐私政策
     */
    public void getPrivacyPolicy() {
        // Uses a plain Observer rather than ErrorHandleSubscriber, so errors are dropped without a
        // message. A popup appears only for a successful response, and each call replaces the
        // hintPopupWindow field.
        mModel.getPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> response) {
                        if (response.isSuccess()) {
                            PolicyBean bean = response.getData();
                            hintPopupWindow = new HintPopupWindow(mRootView.getActivity(), "隐私政策",
                                    bean.getExceptionsContent(), null, true);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取服务协议
     */
    public void getExceptions() {
        // Works the same way as getPrivacyPolicy, with a different title and model call: errors
        // are ignored and the popup is shown only on success.
        mModel.getExceptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> response) {
                        if (response.isSuccess()) {
                            PolicyBean bean = response.getData();
                            hintPopupWindow = new HintPopupWindow(mRootView.getActivity(), "服务协议",
                                    bean.getExceptionsContent(), null, true);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone() {
        if (loginCheck()) return;

        // Uses the same checks as phone login. The server message is shown whether or not binding
        // succeeds, and the screen closes only on success.
        mModel.setMobile(mRootView.getPhone(), mRootView.getYzm())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Account>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Account> response) {
                        mRootView.showMessage(response.getMsg());
                        if (response.isSuccess()) {
                            // The bound phone is kept where isBindMobile reads it, and stored.
                            AccountManager accountManager = AccountManager.getInstance(mRootView.getContext());
                            accountManager.getAccount().setBindMobileNumber(mRootView.getPhone());
                            accountManager.getAccount().setBindMobile(mRootView.getPhone());
                            // The changed account object is passed back to setAccount so the new
                            // bound number is saved, not just changed in memory.
                            accountManager.setAccount(accountManager.getAccount());

                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * 微信登录
     */
    public void wechatLogin(String code) {
        // Sends the WeChat auth code as a third-party login with type 1 and empty strings for the
        // first two arguments. On success login() saves the account and closes the view, and then
        // refresh_main is posted.
        mModel.thirdLogin("", "", 1, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<Account>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDispose(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Account> response) {
                        if (response.isSuccess()) {
                            login(response);
                            EventBus.getDefault().post(true, "refresh_main");
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: ");
                        // Errors are logged and then passed to the injected handler's factory, so
                        // the user gets the usual error handling.
                        mRxErrorHandler.getHandlerFactory().handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the auth result posted under the wx_login_sucess tag. It acts only when
     * MainActivity2.TYPE is 1, and it resets TYPE to -1 after acting, so a repeated response is
     * ignored until wechatLogin(int) sets the type again. An empty code shows an unknown-error
     * message instead of logging in.
     */
    @Subscriber(tag = "wx_login_sucess")
    public void wechatOnResp(SendAuth.Resp resp) {
        Timber.i("wechat auth resp errCode: %d", resp.errCode);
        if (MainActivity2.TYPE == 1) {
            if (!TextUtils.isEmpty(resp.code)) {
                Log.e("wechatOnResp", "auth code received");
                wechatLogin(resp.code);
            } else {
                mRootView.showMessage(ArmsUtils.getString(mRootView.getContext(), R.string.login_errcode_unknown));
            }
            MainActivity2.TYPE = -1;
        }
    }
}
