/*
 * Stand-in for BGStart (org.zhx.common.bgstart.library): opening a screen while the app is in the background.
 * Android lets an app do that when it may draw over other apps, so requestStartPermisstion checks that
 * permission and, without it, asks the user in a dialog to grant it in the system settings (on the listed
 * brands' systems, in the app's details page, where they keep the switch). startActivity starts the
 * activity it is given.
 */
package org.zhx.common.bgstart.library.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import org.zhx.common.bgstart.library.api.PermissionLisenter;

import java.util.Locale;

public class BgStart {

    private static final BgStart INSTANCE = new BgStart();

    private BgStart() {
    }

    public static BgStart getInstance() {
        return INSTANCE;
    }

    /**
     * Calls listener.onGranted() at once if the app may draw over other apps; otherwise asks the user to
     * grant it: "去设置" opens the settings page, "取消" calls listener.cancel().
     */
    public void requestStartPermisstion(final Activity activity, final PermissionLisenter listener,
                                        final String... brands) {
        if (Settings.canDrawOverlays(activity)) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("请允许应用显示在其他应用的上层，以便在后台时及时弹出界面")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings(activity, brands);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .show();
    }

    private static void openSettings(Activity activity, String... brands) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (brands != null) {
            for (String brand : brands) {
                if (manufacturer.contains(brand.toLowerCase(Locale.ROOT))) {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    break;
                }
            }
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }

    /** Starts intent's activity (className if the intent names none), from any context. */
    public void startActivity(Context context, Intent intent, String className) {
        if (intent.getComponent() == null && className != null) {
            intent.setComponent(new ComponentName(context.getPackageName(), className));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
