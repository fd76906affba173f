/*
 * Static file helpers used around downloads: finding and creating the download directory, closing
 * streams quietly, and deleting a file tree depth-first.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.os.Environment;

import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * 文件工具类：下载目录、关闭流、删除文件
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 下载目录（应用外部存储的Download目录，不可用时为内部存储的download目录），不存在时创建
     */
    public static String getDownloadPath() {
        // Needs AppLifecyclesImpl to have stored a context first; otherwise this is null and the
        // next line throws.
        Context context = AppLifecyclesImpl.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // A failed mkdirs is only logged, and the path is still returned.
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.e("创建下载目录失败:" + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void closeCloseable(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    /**
     * 删除文件或目录（含其中所有文件）
     *
     * @return 是否全部删除
     */
    public static boolean delteFiles(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean result = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because a directory must be empty before it can
                    // be deleted. &= keeps any failure but still goes on to the remaining
                    // siblings.
                    result &= delteFiles(child);
                }
            }
        }
        // file.delete() is evaluated before result, so this node is still attempted when a child
        // failed. A null or missing file returns false.
        return file.delete() && result;
    }
}
