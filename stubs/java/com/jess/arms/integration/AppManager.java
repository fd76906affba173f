// Stand-in for MVPArms' AppManager (com.jess.arms.integration): keeps the app's live activities (as an
// ActivityLifecycleCallbacks that AppDelegate registers) for ArmsUtils' snackbar, startActivity and
// exitApp.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager sAppManager = new AppManager();

    private final List<Activity> mActivityList = new ArrayList<>();
    private Application mApplication;
    /**
     * The activity between onResume and onPause, else null.
     */
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /**
     * Called with each new Application; forgets the activities of an earlier one.
     */
    public void init(@NonNull Application application) {
        this.mApplication = application;
        mActivityList.clear();
        mCurrentActivity = null;
    }

    /**
     * The activity in front, or the last one created while none is resumed.
     */
    @Nullable
    public Activity getTopActivity() {
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * A Snackbar on the activity in front; a Toast when no activity is there. Runs on the main thread.
     */
    public void showSnackbar(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showSnackbar(message));
            return;
        }
        Activity activity = getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else if (mApplication != null) {
            Toast.makeText(mApplication, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From the activity in front, or from the Application as a new task when there is none.
     */
    public void startActivity(Intent intent) {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public void startActivity(Class<?> activityClass) {
        Context context = getTopActivity();
        startActivity(new Intent(context != null ? context : mApplication, activityClass));
    }

    public void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void appExit() {
        killAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
