/*
 * Static helpers that open screens only after LoginController's login check passes, plus one that
 * returns to the main screen.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.content.Intent;

import com.tornerel.earthquakewarn.ui.activity.LoginActivity;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;

/**
 * 界面跳转：需要登录的界面未登录时先打开登录界面
 */
public class ActivitySkipController {

    /**
     * 已登录时打开intent，否则打开登录界面
     */
    public static void startActivityWhenLogined(Activity activity, Intent intent) {
        if (LoginController.getInstance().checkIsLogin()) {
            activity.startActivity(intent);
        } else {
            // The requested intent is dropped, so after logging in the user has to open the screen
            // again.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * 已登录返回true；否则以requestCode打开登录界面，登录结果回到activity的onActivityResult
     */
    public static boolean checkLogined(Activity activity, int requestCode) {
        if (LoginController.getInstance().checkIsLogin()) {
            return true;
        }
        // Callers should go on only when this returns true; on false, the login result arrives in
        // onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        return false;
    }

    /**
     * 回到首页，关闭其上的界面
     */
    public static void returnToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity, and SINGLE_TOP
        // delivers the intent to it instead of recreating it; if none exists, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
