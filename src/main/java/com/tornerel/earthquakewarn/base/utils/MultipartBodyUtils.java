/*
 * Builds one multipart form part from a local file path, guessing the content type from the file
 * extension.
 */
package com.tornerel.earthquakewarn.base.utils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传的表单分段
 */
public class MultipartBodyUtils {

    private MultipartBodyUtils() {
    }

    /**
     * @param name 表单字段名
     * @param path 本地文件路径，文件名随分段一起上传
     */
    public static MultipartBody.Part getMultipart(String name, String path) {
        File file = new File(path);
        // For example, "photo.png" gives image/png, and an unknown extension falls back to
        // application/octet-stream. The file is read when the request body is written, not here.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
