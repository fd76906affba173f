/*
 * Runs the phone login screen. It hands the typed phone number and code, the agreement checkbox
 * state and button taps to LoginPresent. The presenter in turn drives the code button's countdown
 * text, the enabled state of both buttons and the messages shown. Every edit of either field and
 * every tap on the checkbox calls showLogin, so the presenter can re-check whether login is
 * allowed. A broadcast receiver, registered in initData and removed in onDestroy, finishes the
 * screen when ACTION_FINISH is sent, and two linked parts of the service text open the presenter's
 * exception and privacy-policy actions.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerLoginComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class LoginActivity extends BaseActivity<LoginPresent> implements LoginContract.View, TextWatcher {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_yzm)
    Button btnYzm;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_wechat)
    ImageView btnWechat;
    /**
     * Any component can close this screen while it is alive by sending a broadcast with this
     * action.
     */
    public static final String ACTION_FINISH = "loginactivity_finish";
    private LoginReceiver receiver;

    public static void lanuch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login2;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter before initData, whose listeners call mPresenter.
        DaggerLoginComponent.builder().appCompent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etYzm.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        receiver = new LoginReceiver();
        // Registered here and not in onCreate, so onDestroy checks receiver for null in case
        // initData never ran.
        registerReceiver(receiver, new IntentFilter(ACTION_FINISH));
        setText();
    }

    public void setText() {
        // The span indexes below apply to this trimmed text, not to the raw layout string.
        String text = tvService.getText().toString().trim();
        SpannableString sp = new SpannableString(text);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                mPresenter.getExceptions();
            }
        };
        ClickableSpan spanGuanyu = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                mPresenter.getPrivacyPolicy();
            }
        };

        // Links characters 12 to 15 and 17 to 20 (end exclusive) and leaves character 16 plain.
        // The trimmed text needs at least 21 characters, or setSpan throws
        // IndexOutOfBoundsException.
        sp.setSpan(span, 12, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(spanGuanyu, 17, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans are drawn underlined but never receive clicks.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        tvService.setText(sp);

    }

    @Override
    public String getPhone() {
        // Trimmed, so a number typed with surrounding spaces reaches the presenter without them.
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getYzm() {
        return etYzm.getText().toString().trim();
    }

    @Override
    public void showCountDown(String s) {
        btnYzm.setText(s);
    }

    @Override
    public void setYzmEnable(boolean enable) {
        btnYzm.setEnabled(enable);
    }

    @Override
    public void setLoginEnable(boolean enable) {
        btnLogin.setEnabled(enable);
    }

    @Override
    public void setPhone(String s) {
        etPhone.setText(s);
    }

    @Override
    public boolean isCheckBox() {
        return checkBox.isChecked();
    }


    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(getApplicationContext(), message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit of either field, including text set by setPhone, so the presenter
        // re-checks the login state on each change.
        mPresenter.showLogin();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter admits only ACTION_FINISH, so any delivered broadcast finishes
            // the screen.
            if (intent.getAction().equals(ACTION_FINISH)) {
                finish();
            }
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.btn_yzm, R.id.btn_login,R.id.btn_wechat,R.id.checkBox})
    public void onViewClicked(View view) {
        // One handler serves all four ids; the checkbox case re-runs showLogin after its tick
        // changes.
        switch (view.getId()) {
            case R.id.btn_yzm:
                mPresenter.getYzm();
                break;
            case R.id.btn_login:
                mPresenter.phoneLoin();
                break;
            case R.id.btn_wechat:
                mPresenter.wechatLogin(1);
                break;
            case R.id.checkBox:
                mPresenter.showLogin();
                break;
        }
    }


}
