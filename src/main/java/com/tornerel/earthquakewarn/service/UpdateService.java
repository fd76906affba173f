/*
 * Downloads a new app package from the "url" extra into the download folder and then opens the
 * system installer for it. Each start runs on its own thread; the download goes into a temporary
 * file that is renamed only when complete, so a broken download never reaches the installer. The
 * service stops its own start request when the work ends, and is not restarted if killed.
 */
package com.tornerel.earthquakewarn.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.tornerel.earthquakewarn.base.provider.StoreFileProvider;
import com.tornerel.earthquakewarn.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 下载新版本安装包（extra "url"）到下载目录，下载完打开安装界面
 */
public class UpdateService extends Service {

    private static final String APK_NAME = "earthquakewarn_update.apk";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // With no URL there is nothing to do, so this start is ended at once.
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The network call runs off the main thread, which must not block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on the class so two starts never write the same file at once; the second
                // waits and then downloads again.
                synchronized (UpdateService.class) {
                    File file = new File(FileUtils.getDownloadPath(), APK_NAME);
                    if (download(url, file)) {
                        install(file);
                    }
                }
                // Stops only this start id, so the service keeps running while a newer start is
                // still pending.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        // Writes to a ".tmp" file first; the package name appears only after a full copy.
        File temp = new File(file.getPath() + ".tmp");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 counts as a failure, redirects that the client does not
            // follow included.
            if (response.code() != 200) {
                return false;
            }
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8 KB blocks until the stream ends.
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }
            // If the rename fails, false is returned and install is skipped.
            return temp.renameTo(file);
        } catch (Exception e) {
            // Network and file errors are logged and reported as false, never thrown to the
            // thread.
            Timber.e(e);
            return false;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a Service; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = StoreFileProvider.getUriForFile(this, "com.tornerel.earthquakewarn.base.provider.StoreFileProvider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
