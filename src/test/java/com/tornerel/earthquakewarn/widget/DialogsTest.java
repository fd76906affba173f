/*
 * Runs three Robolectric tests, each inside its own AppRun. The update test parses a Version
 * pointing at a file on the test server and shows AppUpdateDialog on a bare FragmentActivity.
 * After the tap and the permission answer, it waits for the install intent and compares the saved
 * file byte for byte with the served one, and the intent's data with the provider's URI. The
 * logout test signs in the server's first user, opens MineActivity and taps through the
 * confirmation dialog. The notification test posts through NotifyUtils, reads the shadow
 * NotificationManager, fires the content intent and cancels.
 */
package com.tornerel.earthquakewarn.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.provider.StoreFileProvider;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.FileUtils;
import com.tornerel.earthquakewarn.base.utils.NotifyUtils;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update dialog with the file provider, the logout dialog, and the notification helper. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Closes the given stream through try-with-resources. The loop ends when read returns -1 at
     * end of stream; with a 4096-byte buffer, read returns at least one byte until then.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // a newer version than the installed one, as the version check found it (home, mine)
            String url = run.server.getBaseUrl() + "upload/inst-1.png";
            Version version = new Gson().fromJson("{\"versionCode\":4,\"versionName\":\"1.3.0\",\"versionMemo\":\"修复已知问题\","
                    + "\"versionUrl\":\"" + url + "\",\"isForce\":0}", Version.class);
            FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
            // Makes the shadow package manager answer true when asked whether this app may request
            // package installs.
            shadowOf(run.app.getPackageManager()).setCanRequestPackageInstalls(true);
            AppUpdateDialog dialog = new AppUpdateDialog(screen, version);
            dialog.showAtLocation(screen.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // The title joins fixed text with versionName, so 1.3.0 gives 发现新版本 1.3.0.
            assertEquals("发现新版本 1.3.0", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());

            AppRun.tap(dialog.getContentView().findViewById(R.id.btn_update));
            run.answerPermissions(screen, true);
            // The install intent comes only after the download finishes, so the test polls for it
            // with waitFor and a limit of 10_000 instead of reading it once.
            Intent install = AppRun.waitFor(() -> shadowOf(run.app).getNextStartedActivity(), 10_000);

            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the downloaded file, as the provider names it to the installer
            File apk = new File(FileUtils.getDownloadPath(), "earthquake1.3.0.apk");
            assertArrayEquals(read(new URL(url).openStream()), read(new FileInputStream(apk)));
            // The installer must get the content URI that this authority gives for the file; the
            // authority string has to match the provider's registration.
            assertEquals(StoreFileProvider.getUriForFile(run.app, "com.tornerel.earthquakewarn.base.provider.StoreFileProvider", apk),
                    install.getData());
        }
    }

    @Test
    public void logoutAsksFirstThenSignsOut() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Account account = new Account();
            // Takes the first user in the server's store, so that store must hold at least one
            // user.
            account.setUserId(run.server.store().users.get(0).userId);
            AccountManager.getInstance(run.app).setAccount(account);
            Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

            AppRun.tap(mine.findViewById(R.id.btn_logout2));
            // btn_logout2 is on the screen and btn_logout is in the dialog; the test polls until
            // the latest dialog contains the confirm button.
            TextView ok = AppRun.waitFor(() -> (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout), 10_000);
            // Showing the dialog must not sign out; only the confirmation below does.
            assertTrue(AccountManager.getInstance(run.app).isLogin());
            AppRun.tap(ok);

            assertFalse(AccountManager.getInstance(run.app).isLogin());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void notificationGoesOnTheWarningChannelOpensItsScreenAndIsCancelled() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // FLAG_IMMUTABLE states the intent's mutability, which Android 12 and later require
            // for every PendingIntent.
            PendingIntent open = PendingIntent.getActivity(run.app, 0, new Intent(run.app, MainActivity2.class), PendingIntent.FLAG_IMMUTABLE);
            NotifyUtils notifyUtils = new NotifyUtils(run.app);
            notifyUtils.notifyNomal(NotifyUtils.NotifyID.BULLETIN, "地震速报", "福建泉州 发生4.2级地震", open);

            NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The shadow stores the notification under the id of the NotifyID it was posted with,
            // so the same id finds it here and shows it gone after cancelling.
            Notification shown = shadowOf(manager).getNotification(NotifyUtils.NotifyID.BULLETIN.getId());
            assertEquals("地震速报", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("福建泉州 发生4.2级地震", shown.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("earthquake", shown.getChannelId());
            // The channel earthquake exists in the manager with high importance once the
            // notification has been posted.
            assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("earthquake").getImportance());

            // send fires the stored PendingIntent, which Robolectric records as a started activity
            // instead of opening MainActivity2.
            shown.contentIntent.send();
            assertEquals(MainActivity2.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
            notifyUtils.cancelNotify(NotifyUtils.NotifyID.BULLETIN);
            assertNull(shadowOf(manager).getNotification(NotifyUtils.NotifyID.BULLETIN.getId()));
        }
    }
}
