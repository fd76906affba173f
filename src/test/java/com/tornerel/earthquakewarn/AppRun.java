package com.tornerel.earthquakewarn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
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
import com.tornerel.earthquakewarn.base.utils.warn.SoundManager;
import com.tornerel.earthquakewarn.mqtt.MqttConnService;
import com.tornerel.earthquakewarn.mqtt.MqttConnectManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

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
    private MqttClient centre;
    /** What the centre's client received: "topic payload", in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The MQTT broker's address (tcp://127.0.0.1:PORT), or null when none runs. */
    public final String mqttUrl;

    /** Starts the server and, if asked and installed, Debian's mosquitto on a free loopback port. */
    public AppRun(boolean withBroker) throws IOException {
        // a device has an id (the MQTT client id, the followed cities' owner); Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2d3c4b5a6978");
        freshProcess();
        // Android creates the manifest's content providers as the app's process starts; Robolectric does not
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        server.start(0);
        SPUtils.put(app, Setting.KEY_API_SERVER, server.getBaseUrl());
        mqttUrl = withBroker ? startBroker() : null;
        if (mqttUrl != null) {
            SPUtils.put(app, Setting.KEY_MQTT_SERVER, mqttUrl);
            SPUtils.put(app, Setting.KEY_MQTT_SERVER_BAK, mqttUrl);
            server.setMqttBroker(mqttUrl);
        }
    }

    /**
     * A new process on a device: the older app's singletons, which hold the Application and the HTTP
     * client of the one before, and the signed-in account (Robolectric keeps static fields from test to
     * test), start empty.
     */
    private static void freshProcess() {
        String[][] singletons = {
                {"config.AppContext", "instance"}, {"config.AppConfig", "appConfig"}, {"api.ApiHttpClient", "client"},
                {"controller.LoginController", "instance"}, {"controller.BaiduMapController", "instance"},
                {"controller.QQController", "instance"}, {"controller.SinaWeiboController", "instance"},
                {"controller.WeixinController", "instance"}, {"base.utils.AccountManager", "mAccountManager"}};
        for (String[] singleton : singletons) {
            try {
                Field field = Class.forName("com.tornerel.earthquakewarn." + singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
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

    /** The activity in front. */
    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Brings up the activity the intent names, as Android does when the app or the host starts it. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !screens.isEmpty()
                && top().getClass().getName().equals(intent.getComponent().getClassName())) {
            // single top: the activity in front takes it as a new intent
            screens.get(screens.size() - 1).newIntent(intent);
            idle();
            return top();
        }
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
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            controller.windowFocusChanged(true);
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

    private static void forget(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The user allows the app the device's place. */
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device is at this place: the GPS fix, and the address the geocoder gives for it. */
    public void moveTo(double latitude, double longitude, String province, String city, String district) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        Geocoding.addresses = Collections.singletonList(address);
    }

    /**
     * The device's geocoder (a test's @Config(shadows = AppRun.Geocoding.class)): the address moveTo set;
     * Robolectric's own gives none to a Geocoder that the app makes.
     */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(addresses);
        }
    }

    /**
     * A later start to the home screen (the first run done, location allowed); with a broker, the services
     * home asked for are brought up and the app's MQTT client is connected.
     */
    public Activity home() {
        Setting.setFirst(app, false);
        Setting.setFirstWindow(app, false);
        answerPermissions(launch(), true);
        Activity home = next();
        if (mqttUrl != null) {
            startServices();
            waitFor(() -> MqttConnectManager.getInstance(app).checkConnectStatus(), 20_000);
        }
        return home;
    }

    /**
     * The older app's home (ui.activity.MainActivity) as its host starts it, location allowed and the device
     * where moveTo placed it: given once the one fix its locator takes at the start is kept (user_lat).
     */
    public Activity olderHome() {
        grantLocation();
        Activity home = start(new Intent(app, com.tornerel.earthquakewarn.ui.activity.MainActivity.class));
        String lat = String.valueOf(((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude());
        waitFor(() -> lat.equals(com.tornerel.earthquakewarn.config.AppContext.getInstance().getProperty("user_lat")), 10_000);
        return home;
    }

    /** A client of the broker, as the warning centre's: what arrives on the topics it listens to is kept. */
    public MqttClient centre(String... listen) throws MqttException {
        if (centre == null) {
            centre = new MqttClient(mqttUrl, "centre", new MemoryPersistence());
            centre.connect();
        }
        for (String topic : listen) {
            centre.subscribe(topic, (t, message) -> received.add(t + " " + message));
        }
        return centre;
    }

    /** Publishes to the broker as the warning centre does. */
    public void publish(String topic, String payload) throws MqttException {
        centre().publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
    }

    /**
     * Waits until the app's MQTT client has done what it was asked so far: the connects and topic
     * changes that MqttConnectManager runs in turn on its own thread, after the main thread's events.
     */
    public static void mqttDone() {
        idle();
        AtomicBoolean done = new AtomicBoolean();
        try {
            Field handler = MqttConnectManager.class.getDeclaredField("mConnHandler");
            handler.setAccessible(true);
            ((Handler) handler.get(null)).post(() -> done.set(true));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(done::get, 10_000);
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        if (ShadowChoreographer.isPaused()) {
            // frames wait for the clock (a screen that animates for ever): the next one is let through
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            return;
        }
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

    /**
     * The user presses back (unless the activity in front has finished already): when it finishes, it goes
     * away and the one under it comes to the front again. Gives the activity in front, or null if none is left.
     */
    public Activity back() {
        ActivityController<? extends Activity> front = screens.get(screens.size() - 1);
        if (!front.get().isFinishing()) {
            front.get().onBackPressed();
            idle();
        }
        if (front.get().isFinishing()) {
            screens.remove(front);
            front.windowFocusChanged(false).pause().stop().destroy();
            if (screens.isEmpty()) {
                return null;
            }
            screens.get(screens.size() - 1).restart().resume().windowFocusChanged(true);
            idle();
        }
        return top();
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
            try {
                if (centre != null) {
                    centre.disconnectForcibly(0, 0);
                }
            } catch (MqttException e) {
                throw new AssertionError(e);
            }
            broker.destroy();
            // the next test is another process to the app: its MQTT singletons hold this one's Application
            forget(MqttConnectManager.class, "mqttConnectManager");
            forget(MqttConnService.class, "mqttConnectManager");
            forget(SoundManager.class, "instance");
        }
    }

    /** Signs the phone's user in as the login screen does (SMS code, then mobileLogin) and keeps the account. */
    public Account signIn(String phone) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = server.getBaseUrl();
        http.newCall(new Request.Builder().url(base + "api/common/takeCodeInner?phone=" + phone)
                .post(new FormBody.Builder().build()).build()).execute().close();
        FormBody form = new FormBody.Builder().add("mobile", phone).add("emcode", server.smsCode(phone)).build();
        try (Response response = http.newCall(new Request.Builder().url(base + "api/login/mobileLogin").post(form).build()).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            Account account = new Gson().fromJson(body.get("data"), Account.class);
            AccountManager.getInstance(app).setAccount(account);
            return account;
        }
    }

    /** The device's gallery (its media store): the picked picture's file behind its content URI (with none, no path). */
    public static class Gallery extends ContentProvider {
        public static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "_size", "bucket_id"};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = "_data".equals(columns[i]) ? (picture == null ? null : picture.getPath()) : "mime_type".equals(columns[i]) ? "image/jpeg"
                        : "_size".equals(columns[i]) ? picture.length() : 1L;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
