/*
 * Drives the intensity, bulletin and do-not-disturb screens of a signed-in account through AppRun
 * with the stub server, then checks both the local Setting values and the server's Store.User
 * record for user 100001. Each test opens a screen with Mine.open, taps options by their text,
 * waits for the screen to finish, and only then reads the settings. The screen finishes once a
 * save has gone through; in the refused case it stays open. The last test goes the other way:
 * values put on the server's user before login must be in the settings once login finishes.
 */
package com.tornerel.earthquakewarn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BulletinScopeActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.EqScopeActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.NoDisturbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The early-warning intensity, the bulletin range and the do-not-disturb window: chosen on their
 * screens, kept by the server and in the settings that the warning gate
 * (mqtt/MqttDataProcessController, ConfigUtils.isNoDisturbTime) reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RangesTest {

    @Test
    public void earlyWarningIntensity() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity scope = Mine.open(run, new Intent(run.app, EqScopeActivity.class));
            assertTrue(((RadioButton) scope.findViewById(R.id.rb_earning_tab1)).isChecked());
            // This option is saved as 2 locally but as 5 on the server, so the two values are on
            // different scales. The sign-in test below shows the same offset the other way, with
            // server 6 arriving as local 3, so local equals server minus 3.
            run.tap("5度及以上（普遍有感）");
            run.tap("完成");

            // The screen finishes only after a save that went through, so reading the settings
            // after this point sees the saved choice.
            AppRun.waitFor(scope::isFinishing, 10_000);
            assertEquals(2, Setting.getEarthReceiveRange(run.app));
            assertEquals(Integer.valueOf(5), Mine.user(run, 100001).earlywarnScope);
        }
    }

    @Test
    public void anIntensityTheServerRefusesIsNotKept() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            // With the user gone from the stub store, the server refuses the save, and the app
            // answers with the log-in message instead of closing.
            run.server.store().users.remove(Mine.user(run, 100001));
            Activity scope = Mine.open(run, new Intent(run.app, EqScopeActivity.class));
            run.tap("5度及以上（普遍有感）");
            run.tap("完成");

            AppRun.waitFor(() -> run.shows("请先登录"), 10_000);
            assertFalse(scope.isFinishing());
            // The local range is 0 after the refusal, so a choice the server refused is not
            // written locally.
            assertEquals(0, Setting.getEarthReceiveRange(run.app));
        }
    }

    @Test
    public void bulletinRange() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity scope = Mine.open(run, new Intent(run.app, BulletinScopeActivity.class));
            assertTrue(((RadioButton) scope.findViewById(R.id.rb_bulletin_tab4)).isChecked());
            // This option is saved as 1 locally and 4 on the server. In the sign-in test, server 1
            // arrives as local 2, so the bulletin values also differ between the two sides.
            run.tap("300公里以内的地震");
            run.tap("完成");

            AppRun.waitFor(scope::isFinishing, 10_000);
            assertEquals(1, Setting.getBulletinReceiveRange(run.app));
            assertEquals(Integer.valueOf(4), Mine.user(run, 100001).bulletinScope);
        }
    }

    @Test
    public void doNotDisturbWindow() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity window = Mine.open(run, new Intent(run.app, NoDisturbActivity.class));
            assertEquals("22:00", ((TextView) window.findViewById(R.id.tv_start_time)).getText().toString());
            run.tap("开始时间");
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // updateTime sets the picker's hour and minute, and the positive button hands them to
            // the screen. The screen writes them zero-padded, so 6 and 45 become 06:45 below.
            picker.updateTime(23, 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run.tap("结束时间");
            picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(6, 45);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the queued picker results apply before 完成 is tapped, so the save carries the
            // picked times.
            AppRun.idle();
            run.tap("完成");

            AppRun.waitFor(window::isFinishing, 10_000);
            assertEquals("23:30", Setting.getNightStartTime(run.app));
            assertEquals("06:45", Setting.getNightEndTime(run.app));
            assertEquals("23:30", Mine.user(run, 100001).beganSleepTime);
            assertEquals("06:45", Mine.user(run, 100001).endSleepTime);
        }
    }

    @Test
    public void signInBringsTheAccountsRangesAndWindowToTheGate() throws Exception {
        try (AppRun run = Mine.run()) {
            // The values are put only on the server's record before login. Whatever the settings
            // hold afterwards must therefore have come from the login.
            Store.User user = Mine.user(run, 100002);
            user.earlywarnScope = 6;
            user.bulletinScope = 1;
            user.beganSleepTime = "23:30";
            user.endSleepTime = "06:45";

            Activity login = Mine.open(run, new Intent(run.app, LoginActivity.class));
            ((EditText) login.findViewById(R.id.et_phone)).setText("13805950002");
            run.tap("获取验证码");
            ((EditText) login.findViewById(R.id.et_yzm)).setText(AppRun.waitFor(() -> run.server.smsCode("13805950002"), 10_000));
            AppRun.tap(login.findViewById(R.id.checkBox));
            AppRun.tap(login.findViewById(R.id.btn_login));
            // Login finishing is the point by which the account's values are expected in the
            // settings.
            AppRun.waitFor(login::isFinishing, 10_000);

            // the gate warns from intensity 3 + range, and keeps bulletins within 600 km for range 2
            assertEquals(3, Setting.getEarthReceiveRange(run.app));
            // Server bulletin scope 1 arrives here as local range 2.
            assertEquals(2, Setting.getBulletinReceiveRange(run.app));
            assertEquals("23:30", Setting.getNightStartTime(run.app));
            assertEquals("06:45", Setting.getNightEndTime(run.app));
        }
    }
}
