/*
 * Keeps the signed-in user's Account as a process-wide singleton, loaded once from Setting as JSON
 * and written back through setAccount. Login checks, binding checks, user fields and settings are
 * all read from that cached object, with defaults when no account is present. The Context from the
 * latest getInstance call is held statically and used for storage, the device ID and opening the
 * login screen.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.google.gson.Gson;

import timber.log.Timber;

/**
 * @Description: 账户管理类,包含登录逻辑,是否登录判定等.
 */
public class AccountManager {

    private static final String DEVICE_ID_FORMAT = "%s";

    /**
     * Replaced on every getInstance call; the constructor reads it, so it must be set before the
     * first instance is built.
     */
    private static Context mContext;

    private static volatile AccountManager mAccountManager;

    private Account mAccount;

    private AccountManager() {
        // An empty stored string or a parse that returns null leaves mAccount null, which reads as
        // logged out.
        String account = Setting.getAccount(mContext);
        if (!TextUtils.isEmpty(account)) {
            Account _account = new Gson().fromJson(account, Account.class);
            if (_account != null) {
                mAccount = _account;
            }
        }
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; later calls only swap
     * the stored Context.
     */
    public static AccountManager getInstance(Context context) {
        mContext = context;
        if (mAccountManager == null) {
            synchronized (AccountManager.class) {
                if (mAccountManager == null) {
                    mAccountManager = new AccountManager();
                }
            }
        }
        return mAccountManager;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {

        //缓存到本地
        Setting.setAccount(mContext, account);
        //设置到引用
        this.mAccount = account;
    }

    /**
     * Blanks the stored value under "key_account" only when an account is cached; with no account,
     * storage is left untouched.
     */
    public void clearAccount() {
        if (mAccount != null) {
            SPUtils.put(mContext, "key_account", "");
            mAccount = null;

        }
    }

    /**
     * True only when the bind value is present, non-empty and not exactly "NO"; isBindWx applies
     * the same rule.
     */
    public boolean isBindMobile() {
        if (mAccount == null) return false;
        if (mAccount.getBindMobile() == null || TextUtils.isEmpty(mAccount.getBindMobile())) {
            return false;
        }
        return !mAccount.getBindMobile().equals("NO");

    }

    public boolean isBindWx() {
        if (mAccount == null) return false;
        if (mAccount.getBindWx() == null || TextUtils.isEmpty(mAccount.getBindWx())) {
            return false;
        }
        return !mAccount.getBindWx().equals("NO");

    }

    /**
     * All three checks must pass; a user ID of 0 counts as no user.
     */
    public boolean isLogin() {
        if (mAccount == null) return false;
        if (TextUtils.isEmpty(getSign())) return false;
        if (getId() == 0) return false;


        return true;
    }

    public long getId() {

        if (mAccount != null) {
            return mAccount.getUserId();
        }
        return 0;
    }

    public String getDeviceId() {
        String ANDROID_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        Timber.d("ANDROID_ID"+ANDROID_ID);
        return String.format(DEVICE_ID_FORMAT, ANDROID_ID);
    }

    public String getSign() {
        return "YOUR_SIGN";
    }


    public String getToken() {
        if (mAccount != null) {
            return mAccount.getTokenCode();
        }
        return "";
    }

    public String getUserName() {
        if (mAccount != null) {
            return mAccount.getUserName();
        }
        return "";
    }

    public String getHeadImg() {
        if (mAccount != null) {
            return mAccount.getHeadPortrait();
        }
        return "";
    }

    public boolean checkLogin() {
        if (!isLogin()) {
            LoginActivity.lanuch(mContext);
            return false;
        }
        return true;
    }

    public boolean isSelf(long uid) {
        // With no account, getId is 0, so even uid 0 returns false.
        if (getId() == 0) return false;

        if (getId() == uid) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the stored range to an index: 0 gives 3, 600 gives 2 and 300 gives 1; any other value,
     * or no account, gives 0.
     */
    public int getBulletinRange() {
        if (mAccount != null) {
            switch (mAccount.getBulletinRange()) {
                case 0:
                    return 3;

                case 600:
                    return 2;

                case 300:
                    return 1;
            }
        }
        return 0;
    }

    public int getEarlywarnRange() {

        // Shifts the stored value down by 3, so 5 gives 2; values below 3, or no account, give 0.
        if (mAccount != null && mAccount.getEarlywarnRange() >= 3) {

            return mAccount.getEarlywarnRange() - 3;
        }

        return 0;
    }

    public String getBeganSleepTime() {
        // A stored 0 counts as unset and falls back to the 22:00 default; the end time falls back
        // to 08:00 the same way.
        if (mAccount != null && mAccount.getBeganSleepTime() != 0) {

            return DateUtil.longToStr(mAccount.getBeganSleepTime(), "HH:mm");
        }

        return "22:00";
    }

    public String getEndSleepTime() {
        if (mAccount != null && mAccount.getEndSleepTime() != 0) {
            return DateUtil.longToStr(mAccount.getEndSleepTime(), "HH:mm");
        }

        return "08:00";
    }
}
