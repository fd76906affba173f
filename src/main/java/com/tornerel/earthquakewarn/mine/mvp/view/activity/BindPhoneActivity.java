package com.tornerel.earthquakewarn.mine.mvp.view.activity;

/**
 * 修改绑定手机：与绑定手机同一界面和流程，输入新手机号和验证码后重新绑定
 */
public class BindPhoneActivity extends PhoneBindingActivity {
}
