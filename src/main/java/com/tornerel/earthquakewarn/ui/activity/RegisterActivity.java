package com.tornerel.earthquakewarn.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.util.EncryptUtil;
import com.tornerel.earthquakewarn.util.SmsContent;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Doubles as the phone number: the get-code branch requires it to be exactly 11 characters
     * long.
     */
    private EditText etUsername;
    private EditText etPassword;
    private EditText etAuthcode;

    private Button btnRegister;
    private Button btnGetAuthcode;

    /**
     * Value of "enString" from the last successful get-code reply; it stays empty until then, and
     * register refuses to continue while it is empty.
     */
    private String smsCode;
    /**
     * A new instance is made on each successful get-code reply; onDestroy cancels whichever one
     * was made last.
     */
    private TimeCount time;
    /**
     * Registered in initView and released in onDestroy; the reference is set to null after
     * unregistering so it is never unregistered twice.
     */
    private SmsContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onNoTitleCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (content != null) {
            getContentResolver().unregisterContentObserver(content);
            content = null;
        }
        // Cancelling stops later onTick or onFinish calls from touching btnGetAuthcode after the
        // activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_register);
        setLoginNavBar(R.string.register);

        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etAuthcode = (EditText) findViewById(R.id.etAuthcode);

        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnGetAuthcode = (Button) findViewById(R.id.btnGetAuthcode);

        btnRegister.setOnClickListener(this);
        btnGetAuthcode.setOnClickListener(this);

        content = new SmsContent(this, new Handler(), etAuthcode);
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, content);// 注册短信变化监听
    }

    @Override
    public void onClick(View v) {
        // All three fields are read up front for either button, even though get-code only uses the
        // username.
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String authcode = etAuthcode.getText().toString();

        switch (v.getId()) {
        case R.id.btnRegister:
            // Checks run in order (username, password, code requested, code typed) and the first
            // failure returns without registering.
            if (!StringUtil.isUsernameValid(username)) {
                return;
            }
            if (!StringUtil.isPasswordValid(password)) {
                return;
            }
            if (StringUtil.isEmpty(smsCode)) {
                ToastUtil.showToastLong(this, R.string.please_get_authcode);
                return;
            }
            if (StringUtil.isEmpty(authcode)) {
                ToastUtil.showToastLong(this, R.string.please_input_authcode);
                return;
            }
            // Only the hash of the password is sent, and the server-issued smsCode travels next to
            // the code the user typed.
            LoginController.getInstance().register(this, username,
                    EncryptUtil.getMd5(password), authcode, smsCode);
            break;
        case R.id.btnGetAuthcode:
            if (StringUtil.isEmpty(username)) {
                ToastUtil.showToastLong(this, R.string.input_phone_number_please);
                return;
            }
            // Only the length is checked: "1380013800" (10 characters) is rejected, while 11
            // characters of any kind pass.
            if (username.length() != 11) {
                ToastUtil.showToastLong(this, R.string.please_input_legal_phone);
                return;
            }
            LoginController.getInstance().getAuthCode(this, username,
                    new BaseResponseHandler() {
                        @Override
                        protected void onRealSuccess(JSONObject jsonObj) {
                            try {
                                // A reply without "success" is ignored. The "hint" toast shows for
                                // any success value, but only 1 stores the code and starts the
                                // timer. A JSONException from a missing "enString" or "hint" skips
                                // what follows it.
                                if (jsonObj.has("success")) {
                                    int isSuccess = jsonObj.getInt("success");
                                    if (1 == isSuccess) {
                                        smsCode = jsonObj.getString("enString");
                                        // 启动短信验证码超时计时器
                                        time = new TimeCount(60000, 1000);
                                        time.start();
                                    }
                                    ToastUtil.showToastShort(
                                            RegisterActivity.this,
                                            jsonObj.getString("hint"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            break;
        default:
            break;
        }
    }

    /**
     * Countdown that locks btnGetAuthcode while a code is pending and unlocks it when time runs
     * out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the white text, shows a retry label and makes the button tappable again.
            btnGetAuthcode.setTextColor(Color.WHITE);
            btnGetAuthcode.setText("重新验证");
            btnGetAuthcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetAuthcode.setClickable(false);
            btnGetAuthcode.setTextColor(Color.GRAY);
            // Integer division truncates: 59500 ms left shows "59s后重试".
            btnGetAuthcode.setText(millisUntilFinished / 1000 + "s后重试");
        }
    }
}
