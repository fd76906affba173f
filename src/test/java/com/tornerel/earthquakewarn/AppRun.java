package com.tornerel.earthquakewarn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tornerel.earthquakewarn.base.utils.SPUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

/**
 * The app hosted by Robolectric as Android runs it: the stand-in API server on a free loopback port and
 * the settings that point the app at it (and at an MQTT broker), the launcher activity that the manifest
 * names, and each activity the app then starts, brought up in turn. Used by StartApp and the tests.
 */
public class AppRun implements AutoCloseable {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server = new ApiServer();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    private Process broker;
    /** The MQTT broker's address (tcp://127.0.0.1:PORT), or null when none runs. */
    public final String mqttUrl;

    /** Starts the server and, if asked and installed, Debian's mosquitto on a free loopback port. */
    public AppRun(boolean withBroker) throws IOException {
        // a device has an id (the MQTT client id, the followed cities' owner); Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2d3c4b5a6978");
        startProviders();
        server.start(0);
        SPUtils.put(app, Setting.KEY_API_SERVER, server.getBaseUrl());
        mqttUrl = withBroker ? startBroker() : null;
        if (mqttUrl != null) {
            SPUtils.put(app, Setting.KEY_MQTT_SERVER, mqttUrl);
            SPUtils.put(app, Setting.KEY_MQTT_SERVER_BAK, mqttUrl);
            server.setMqttBroker(mqttUrl);
        }
    }

    /** Android creates the content providers that the manifest declares as the app starts (Picasso's among them). */
    @SuppressWarnings("unchecked")
    private void startProviders() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private String startBroker() throws IOException {
        File mosquitto = new File("/usr/sbin/mosquitto");
        if (!mosquitto.canExecute()) {
            return null;
        }
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        File log = File.createTempFile("mosquitto", ".log");
        log.deleteOnExit();
        // without a configuration mosquitto listens on the loopback interface only
        broker = new ProcessBuilder(mosquitto.getPath(), "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(log).start();
        waitFor(() -> {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }, 10_000);
        return "tcp://127.0.0.1:" + port;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the home screen does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /**
     * Waits (up to 10 s) until the app starts an activity, then brings it up; the one before goes to
     * the background, or away if it finished.
     */
    public Activity next() {
        Intent intent = waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                // another app's screen (a system dialog, the settings): not hosted here
                System.out.println("not the app's: " + started);
                return null;
            }
            return started;
        }, 10_000);
        return start(intent);
    }

    /** The activity in front goes away (it finished, or the user pressed back); the one below comes to the front. */
    public Activity back() {
        ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
        top.get().finish();
        top.windowFocusChanged(false).pause().stop().destroy();
        ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
        below.restart().resume().windowFocusChanged(true);
        idle();
        return below.get();
    }

    /** The activity in front. */
    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> previous = screens.get(screens.size() - 1);
            previous.windowFocusChanged(false).pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                screens.remove(previous);
            }
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            screens.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Brings up the services the app has asked Android to start since the last call: a new one is
     * created, each gets its start command.
     */
    @SuppressWarnings("unchecked")
    public void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The windows of the activity in front (its own, then its dialogs and popups), bottom first. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        View decor = top().getWindow().getDecorView();
        IBinder token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        List<View> views = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (View view : new ArrayList<>((List<View>) field.get(instance))) {
                // a dialog's window has the activity's token, a popup's the token of the window under it
                IBinder owner = ((WindowManager.LayoutParams) view.getLayoutParams()).token;
                if (view.isShown() && (view == decor || owner != null && (owner == token || owner == decor.getWindowToken()))) {
                    views.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the window manager stacks them by type: the activity's window, dialogs, then popups
        views.sort(Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type));
        return views;
    }

    /** Whether a window in front shows the text. */
    public boolean shows(String text) {
        for (View window : windows()) {
            if (find(window, text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps what shows the text in front (the topmost window first), as the user would: a row of a list
     * or grid, or the view that takes the click.
     */
    public void tap(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view: an item of a list or grid is clicked as an item, else the clickable view or its parent. */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing takes the tap on " + view);
    }

    /** Answers the activity's last permission request as the user would: allow or deny. */
    public void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = waitFor(() -> shadowOf(activity).getLastRequestedPermission(), 10_000);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the system's permission dialog has gone
        Intent dialog = shadowOf(app).peekNextStartedActivity();
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
        idle();
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread until what gives something other than null or false (the app's network
     * calls and timers run on other threads meanwhile); fails after timeoutMs.
     */
    public static <T> T waitFor(Supplier<T> what, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user leaves the app: its activities are closed, the newest first. */
    public void exit() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = screens.get(i);
            if (i == screens.size() - 1) {
                controller.windowFocusChanged(false).pause().stop();
            }
            controller.destroy();
        }
        screens.clear();
        idle();
    }

    /** Closes the activities and services still up, stops the server and the broker. */
    @Override
    public void close() {
        exit();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        idle();
        server.stop();
        if (broker != null) {
            broker.destroy();
        }
    }
}
