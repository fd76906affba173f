package com.tornerel.earthquakewarn.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;

import java.io.IOException;
import java.time.Duration;


import stubserver.Store;

/**
 * What the mine/ tests share: the app after its first run with no one signed in, a user signed in
 * through the server's SMS login, and a screen started the way its host starts it.
 */
final class Mine {

    private Mine() {
    }

    /** The server, and the app after its first run; the account kept in memory by an earlier test is gone. */
    static AppRun run() throws IOException {
        return run(false);
    }

    /** The same, with an MQTT broker. */
    static AppRun run(boolean withBroker) throws IOException {
        AppRun run = new AppRun(withBroker);
        AccountManager.getInstance(run.app).setAccount(null);
        MainActivity2.TYPE = -1;
        Setting.setFirst(run.app, false);
        Setting.setFirstWindow(run.app, false);
        // the request to open screens from the background was answered on the first run
        Setting.setBgStart(run.app, false);
        return run;
    }

    /** Starts the activity as Android starts one that the app (or another app) asked for, and brings it up. */
    static Activity open(AppRun run, Intent intent) {
        run.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return run.next();
    }

    /** Taps the home screen's "me" button; the drawer slides in as frames are drawn. */
    static void openDrawer(MainActivity2 home) {
        AppRun.tap(home.findViewById(R.id.btn_person));
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** The server's user. */
    static Store.User user(AppRun run, long userId) {
        for (Store.User user : run.server.store().users) {
            if (user.userId == userId) {
                return user;
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /** The class of the next screen the app asked Android to start, or null. */
    static String started(AppRun run) {
        Intent intent = shadowOf(run.app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Home, as the followed-city picker, the weather widget and a push start it (MainActivity2.launch). */
    static MainActivity2 home(AppRun run) {
        MainActivity2.launch(run.app);
        return (MainActivity2) run.next();
    }
}
