/*
 * Sends JPush broadcasts through the application context, each addressed to the app's own package,
 * and checks which activity is started. Registration, received-message and received-notification
 * broadcasts must start none. An opened notification whose JSON extra carries a url must open
 * WebActivity with the title 天气预警. Its WebView must load that url joined to the server base with
 * isAPP=true appended. An opened notification without an extra must start MainActivity2. The
 * computation scheduler is replaced for the whole test and reset in finally.
 */
package com.tornerel.earthquakewarn.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JPush broadcasts, as the push service sends them to the app's PushReceiver (manifest). */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static Intent push(AppRun run, String action) {
        // The category is the package name and the package is set explicitly, so only receivers in
        // this app's package whose filter lists that category get the broadcast.
        return new Intent(action).addCategory(run.app.getPackageName()).setPackage(run.app.getPackageName());
    }

    @Test
    public void openedNotificationShowsItsPageOrElseHome() throws Exception {
        // each broadcast also starts the one-minute MQTT watchdog (another job's): its clock stands still here
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        try (AppRun run = new AppRun(false)) {
            // registration, a message and a notification only show in the log
            run.app.sendBroadcast(push(run, JPushInterface.ACTION_REGISTRATION_ID));
            run.app.sendBroadcast(push(run, JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "消息"));
            run.app.sendBroadcast(push(run, JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_TITLE, "暴雨预警"));
            // Lets the three broadcasts be handled before checking that none of them started an
            // activity.
            AppRun.idle();
            assertNull(shadowOf(run.app).getNextStartedActivity());

            // the user taps a weather warning's notification
            run.app.sendBroadcast(push(run, JPushInterface.ACTION_NOTIFICATION_OPENED)
                    .putExtra(JPushInterface.EXTRA_TITLE, "暴雨预警")
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"html/disaster/warnDetail.html?id=7\"}"));
            Activity page = run.next();
            assertTrue(page instanceof WebActivity);
            assertTrue(run.shows("天气预警"));
            WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.frame)).getChildAt(0);
            // The relative url from the extra sits behind the server base, and isAPP=true is
            // joined after its existing id query with an ampersand.
            assertEquals("http://warn.example/earthquake-app/html/disaster/warnDetail.html?id=7&isAPP=true",
                    shadowOf(web).getLastLoadedUrl());

            // one without a page opens home
            run.app.sendBroadcast(push(run, JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_TITLE, "通知"));
            // This notification has no EXTRA_EXTRA, so it carries no url, and the started activity
            // must be home.
            AppRun.idle();
            assertEquals(MainActivity2.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
