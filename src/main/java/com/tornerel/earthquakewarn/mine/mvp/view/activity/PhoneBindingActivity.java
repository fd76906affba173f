/*
 * Screen for binding a phone number: the user types a number and a verification code, taps to
 * request the code, then submits. It acts as the view of LoginPresent, which pulls the phone, the
 * typed code and the intent's "code" string through the getters. The presenter also drives the
 * request button's text and enabled state and the submit button's enabled state. Every edit to
 * either field calls showLogin on the presenter so it can re-evaluate whether submit is allowed.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerLoginComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class PhoneBindingActivity extends BaseActivity<LoginPresent> implements LoginContract.View, TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_yzm)
    Button btnYzm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Replaced in initData by the intent's "code" extra; getStringExtra returns null when that
     * extra is absent, so the empty default does not survive then.
     */
    private String  code ="";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Reuses the login component, so this screen gets a LoginPresent.
        DaggerLoginComponent
                .builder()
                .appCompent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_phone_binding;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity itself watches both fields, so a change in either reaches the same
        // onTextChanged.
        etPhone.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void setPhone(String value) {
    }

    @Override
    public String getYzm() {
        return etYzm.getText().toString().trim();
    }

    @Override
    public void showCountDown(String message) {
        // Receives countdown text from the presenter for the request button.
        btnYzm.setText(message);
    }

    @Override
    public void setYzmEnable(boolean value) {
        btnYzm.setEnabled(value);
    }

    @Override
    public boolean isCheckBox() {
        // This screen has no agreement checkbox, so there is nothing to tick.
        return true;
    }

    @Override
    public void setLoginEnable(boolean value) {
        btnSubmit.setEnabled(value);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on each change in either field; the change details in the arguments are not
        // examined.
        mPresenter.showLogin();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        // Broadcasts the "loginactivity_finish" action before finishing, so any receiver
        // registered for it can close as well.
        sendBroadcast(new Intent("loginactivity_finish"));
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_yzm, R.id.btn_submit})
    public void onViewClicked(View view) {
        // btn_yzm asks the presenter for a code; btn_submit asks it to bind the phone.
        switch (view.getId()) {
            case R.id.btn_yzm:
                mPresenter.getYzm();
                break;
            case R.id.btn_submit:
                mPresenter.bindPhone();
                break;
        }
    }
}
