package com.tornerel.earthquakewarn.disaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowActivity;


/**
 * What the disaster/ tests share: the app after its first run in 厦门 with no one signed in, a user
 * signed in through the server's SMS login, home, and the user's gestures on a list.
 */
final class Disaster {

    private Disaster() {
    }

    /** The server, and the app after its first run (located in 厦门), no one signed in. */
    static AppRun run() throws IOException {
        AppRun run = new AppRun(false);
        Setting.setFirst(run.app, false);
        Setting.setFirstWindow(run.app, false);
        Setting.setBgStart(run.app, false);
        CityEntity xiamen = new CityEntity("厦门");
        xiamen.setProvince("福建省");
        xiamen.setCity("厦门市");
        xiamen.setDistrict("思明区");
        xiamen.setLongitude(118.09);
        xiamen.setLatitude(24.48);
        Setting.setLocationCityentry(run.app, xiamen);
        return run;
    }

    /** Home, as the app's start leads to it. */
    static Activity home(AppRun run) {
        MainActivity2.launch(run.app);
        return run.next();
    }

    /** Starts the activity as its host (another app, a push) would, and brings it up. */
    static Activity open(AppRun run, Intent intent) {
        run.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return run.next();
    }

    /**
     * Allows each permission the activity asks, as the user would, until it starts an activity for a
     * result with the action (another app's screen), which it gives. Each answer is handed back as Android
     * does (the request is over, then onRequestPermissionsResult); Android answers a second request made
     * while one is on screen at once, with nothing, so they are answered in turn.
     */
    static ShadowActivity.IntentForResult allowUntil(Activity activity, String action) {
        return AppRun.waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                String[] names = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(activity.getApplication()).grantPermissions(names);
                Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                try {
                    Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
                    dispatch.setAccessible(true);
                    dispatch.invoke(activity, started.requestCode, answer);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return null;
            }
            return started != null && action.equals(started.intent.getAction()) ? started : null;
        }, 20_000);
    }

    /** The view of the pager's page at position (the pager's adapter is a FragmentPagerAdapter). */
    static View page(Activity activity, int pagerId, int position) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return fragment.getView();
    }

    /** The user pulls the list down. */
    static void pull(SwipeRefreshLayout swipe) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRun.idle();
    }

    /** The user scrolls to the list's end (where the load-more footer asks for the next page). */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppRun.idle();
    }

    /** The view id in the list's row at position, scrolled to as the user would. */
    static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The text of each TextView id in the list's rows, in order (rows not laid out are bound for it). */
    @SuppressWarnings("unchecked")
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View view = holder.itemView.findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The server goes away behind its gateway, which answers 502 on its port until it is back; the
     * server that comes back starts from its seed.
     */
    static HttpServer serverDown(AppRun run) throws IOException {
        int port = run.server.getPort();
        run.server.stop();
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        gateway.start();
        return gateway;
    }

    static void serverUp(AppRun run, HttpServer gateway) throws IOException {
        int port = gateway.getAddress().getPort();
        gateway.stop(0);
        run.server.start(port);
    }
}
