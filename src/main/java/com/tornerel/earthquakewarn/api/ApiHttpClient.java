/*
 * Wraps one shared loopj AsyncHttpClient so controllers can send GET and POST requests by relative
 * path. Each request gets API_URL put in front of it and is handed to the client asynchronously,
 * and then the method, full URL and parameters are logged. The client is static state filled in by
 * setHttpClient, and getHttpClient asks AppContext to init only while it is still null.
 * setUserAgent and setCookie act on that client, so it must be set before they are called. Cookie
 * text is cached in appCookie and reloaded from the app's stored properties when no value is
 * cached.
 */
package com.tornerel.earthquakewarn.api;

import android.os.Build;

import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 客户端信息
 */
public class ApiHttpClient {

	/**
	 * Base URL that every relative path is appended to; it is public and not final, so it can be
	 * reassigned at runtime.
	 */
	public static String API_URL = "http://service.example:8080/earthquakeWarn";
    public final static String HOST = "www.host.example";

    public static AsyncHttpClient client;

    private static String appCookie;

    /**
     * If client is still unset after AppContext.init() returns, this returns null.
     */
    static public AsyncHttpClient getHttpClient() {
        if (client == null) {
            AppContext.getInstance().init();
        }
        return client;
    }

    /**
     * Plain concatenation with no separator, so relativeUrl must begin with "/", e.g.
     * "/bulletin/list.json".
     */
    public static String getAbsoluteApiUrl(String relativeUrl) {
        return API_URL + relativeUrl;
    }

    public static void post(String relativeUrl, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) {
        // The request runs asynchronously, so the log lines below run as soon as it is queued,
        // before any response arrives.
        getHttpClient().post(getAbsoluteApiUrl(relativeUrl), params,
                responseHandler);
        log("POST " + getAbsoluteApiUrl(relativeUrl) + "   body=" + params);
        System.out.println("POST " + getAbsoluteApiUrl(relativeUrl)
                + "   body=" + params);
    }

    public static void get(String relativeUrl, RequestParams params,
                           AsyncHttpResponseHandler responseHandler) {
        getHttpClient().get(getAbsoluteApiUrl(relativeUrl), params,
                responseHandler);
        log("GET " + getAbsoluteApiUrl(relativeUrl) + "   body=" + params);
    }

    public static void log(String log) {
        LogUtil.v("ApiHttpClient", log);
    }

    static public void setHttpClient(AsyncHttpClient httpClient) {
        client = httpClient;
        // Lets the underlying Apache HTTP client follow redirects that lead back to a URL it has
        // already visited.
        client.getHttpClient().getParams()
                .setParameter("http.protocol.allow-circular-redirects", true);
    }

    static public void setUserAgent(String userAgent) {
        client.setUserAgent(userAgent);
    }

    /**
     * Builds "app.example/<versionName>_<versionCode>/Android/<release>/<model>/<appId>"; for
     * example, versionName 1.2 and versionCode 5 start it with "app.example/1.2_5/Android/".
     */
    static public String getUserAgent(AppContext appContext) {
        StringBuilder ua = new StringBuilder("app.example");
        ua.append('/' + appContext.getPackageInfo().versionName + '_'
                + appContext.getPackageInfo().versionCode);// app版本信息
        ua.append("/Android");// 手机系统平台
        ua.append("/" + Build.VERSION.RELEASE);// 手机系统版本
        ua.append("/" + Build.MODEL); // 手机型号
        ua.append("/" + appContext.getAppId());// app id
        return ua.toString();
    }

    static public void setCookie(String cookie) {
        // Adds a Cookie header that the shared client sends with every later request.
        client.addHeader("Cookie", cookie);
    }

    public static void cleanCookie() {
        // Clearing the cache makes the next getCookie call read the stored "cookie" property
        // again.
        appCookie = "";
    }

    /**
     * When no cookie is cached, it reads the "cookie" property from appContext and keeps it for
     * later calls.
     */
    public static String getCookie(AppContext appContext) {
        if (appCookie == null || appCookie == "") {
            appCookie = appContext.getProperty("cookie");
        }
        return appCookie;
    }

    /**
     * 将map转换成json格式的字符串
     */
    public static String convertMaptoJsonString(Map map) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(map);
    }
}
