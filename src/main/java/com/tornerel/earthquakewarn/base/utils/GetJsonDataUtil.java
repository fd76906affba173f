/*
 * Reads a whole asset file as UTF-8 text in chunks of 8192 chars.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * 读取assets目录下的json文件
 */
public class GetJsonDataUtil {

    /**
     * @param fileName assets下的文件名
     * @return 文件内容（UTF-8），读取失败返回已读到的内容
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // try-with-resources closes the reader even when reading fails. A missing asset throws at
        // open, so the result is then "".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buffer = new char[8192];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, len);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return stringBuilder.toString();
    }
}
