package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerLoginComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 修改绑定手机：输入新手机号和验证码后重新绑定
 */
public class BindPhoneActivity extends BaseActivity<LoginPresent> implements LoginContract.View, TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_yzm)
    Button btnYzm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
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
        etPhone.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public String getCode() {
        return "";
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
        btnYzm.setText(message);
    }

    @Override
    public void setYzmEnable(boolean value) {
        btnYzm.setEnabled(value);
    }

    @Override
    public boolean isCheckBox() {
        //本界面没有协议勾选，视为已同意
        return true;
    }

    @Override
    public void setLoginEnable(boolean value) {
        btnSubmit.setEnabled(value);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        mPresenter.showLogin();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void killMyself() {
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
