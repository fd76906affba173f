// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): Android's runtime permission check and
// request for one activity, as RxJava streams. The request goes through the activity's
// ActivityResultRegistry (RequestMultiplePermissions), so the answer is what the activity receives in
// onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On subscription, asks Android for the permissions not yet granted; then emits one Permission
     * per name, in the order given, and completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Each subscription registers and launches a request of its own, so two subscriptions
        // waiting on the same permission both show a prompt. RxPermissions instead hands a request
        // still in flight the subject already pending for that permission, and asks Android only
        // about permissions that have none.
        return Observable.create(emitter -> {
            final List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    ask.add(permission);
                }
            }
            if (ask.isEmpty()) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true, false));
                }
                emitter.onComplete();
                return;
            }
            final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            launcher.add(mActivity.getActivityResultRegistry().register(
                    "com.tbruyelle.rxpermissions2#" + sNextKey.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get(0).unregister();
                        for (String permission : permissions) {
                            boolean granted = ask.contains(permission)
                                    ? Boolean.TRUE.equals(result.get(permission))
                                    : true;
                            emitter.onNext(new Permission(permission, granted, !granted
                                    && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
                        }
                        emitter.onComplete();
                    }));
            emitter.setCancellable(() -> launcher.get(0).unregister());
            launcher.get(0).launch(ask.toArray(new String[0]));
        });
    }
}
