package com.tornerel.earthquakewarn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mqtt.MqttConnectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app under Robolectric with the stand-in API server and an MQTT broker,
 * from the manifest's launcher through the first run (agreement, privacy policy, guide pages, the
 * followed city) to the home screen, then a later start (splash, home). Each screen it reaches is
 * written to target/screens/ as a PNG. Not in the default test run (the name matches none of
 * surefire's patterns): mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = AppRun.Geocoding.class)
public class StartApp {

    private static final File SCREENS = new File("target/screens");
    private AppRun run;
    private int count;

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        try (AppRun run = new AppRun(true)) {
            this.run = run;
            System.out.println("API server " + run.server.getBaseUrl() + ", MQTT broker " + run.mqttUrl);

            // the device stands in Xiamen
            run.moveTo(24.48, 118.09, "福建省", "厦门市", "思明区");
            // first run: the guide pages, with the agreement and then the privacy policy over them
            run.launch();
            AppRun.waitFor(() -> run.shows("同意"), 10_000);
            screen("agreement");
            run.tap("同意");
            AppRun.waitFor(() -> run.shows("隐私政策"), 10_000);
            screen("privacy-policy");
            run.tap("同意");
            screen("guide-1");
            ViewPager pages = find(run.top().getWindow().getDecorView(), ViewPager.class);
            for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                pages.setCurrentItem(page, false);
                AppRun.idle();
                screen("guide-" + (page + 1));
            }
            run.tap("立即体验");

            // the followed city: the user allows the location, then picks a city
            run.next();
            run.answerPermissions(run.top(), true);
            AppRun.waitFor(() -> run.shows("厦门"), 10_000);
            screen("pick-city");
            run.tap("厦门");

            // home: the newest bulletin and today's weather from the server; on the first run the app
            // asks to be let open screens from the background, which the user declines here
            run.next();
            home("home-overlay-permission");
            run.tap("取消");
            // the services home started (location, MQTT): the fix's place and weather on home, the MQTT
            // connection to the broker; without a broker they stay off, or the client would try the
            // address the code names
            if (run.mqttUrl != null) {
                run.startServices();
                TextView weather = run.top().findViewById(R.id.tv_weather);
                AppRun.waitFor(() -> !weather.getText().toString().startsWith("--"), 10_000);
                AppRun.waitFor(() -> MqttConnectManager.getInstance(run.app).checkConnectStatus(), 20_000);
                System.out.println("MQTT connected to " + run.mqttUrl);
            } else {
                System.out.println("no /usr/sbin/mosquitto: the app's services are not started");
            }
            screen("home");

            // a later start: the user has left the app and starts it again: the splash picture, then home
            run.exit();
            run.launch();
            screen("splash");
            run.next();
            home("home-later");
        }
    }

    private void home(String name) throws IOException {
        MainActivity2 home = (MainActivity2) run.top();
        TextView level = home.findViewById(R.id.tv_level);
        TextView weather = home.findViewById(R.id.tv_weather);
        AppRun.waitFor(() -> level.length() > 0 && weather.length() > 0, 10_000);
        // the rows fade in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen(name);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the windows in front (the activity's, then its dialogs and popups) into a PNG. */
    private void screen(String name) throws IOException {
        Activity activity = run.top();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : run.windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            window.measure(spec(params.width, width), spec(params.height, height));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                    window.getMeasuredWidth(), window.getMeasuredHeight(), new Rect(0, 0, width, height),
                    params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(SCREENS, String.format("%02d-%s.png", ++count, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file + " (" + activity.getClass().getSimpleName() + ")");
    }

    private static int spec(int size, int max) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
