/*
 * Shows a web page in a WebView that is created at runtime inside the frame layout, with a title,
 * an optional share icon and a load progress bar. Callers pass the title, URL, an optional share
 * model and a cache flag as intent extras; initData reads them, builds the WebView, applies its
 * settings and loads the URL. Each resume and pause calls the page's openScreen or closeScreen
 * script function. Pop-up windows opened by the page turn into new WebActivity launches when a
 * user gesture caused them. Page script can also call navigationTo on the object exposed as
 * Android, and onDestroy tears down both WebViews.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.di.component.DaggerWebComponent;
import com.tornerel.earthquakewarn.common.mvp.contract.WebContract;
import com.tornerel.earthquakewarn.common.mvp.present.WebPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

public class WebActivity extends BaseActivity<WebPresent> implements WebContract.View {
    /**
     * Intent extra keys shared by luanch, which writes them, and getData, which reads them.
     */
    public static final String P_TITLE = "p_title";
    public static final String P_URL = "p_url";
    public static final String P_SHARE_MODEL = "p_share_model";
    public static final String P_CACHE = "p_cache";

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frame)
    FrameLayout frame;
    private WebView mWebview;
    private WebView mPopupWebview;


    private String title;
    private String url;
    private WechatShareModel shareModel;
    private boolean cache;

    /**
     * Every overload funnels into the five-argument form, filling in a null share model, an empty
     * title or cache set to true.
     */
    public static void luanch(Context context, String title, String Url) {
        luanch(context, title, Url, null, true);
    }

    public static void luanch(Context context, String Url, WechatShareModel shareModel) {
        luanch(context, "", Url, shareModel, true);
    }

    public static void luanch(Context context, String title, String Url, WechatShareModel shareModel) {
        luanch(context, title, Url, shareModel, true);
    }

    public static void luanch(Context context, String title, String Url, WechatShareModel shareModel, boolean cache) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(P_TITLE, title);
        intent.putExtra(P_URL, Url);
        intent.putExtra(P_SHARE_MODEL, shareModel);
        intent.putExtra(P_CACHE, cache);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; each call opens a
        // new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebComponent.builder()
                .appCompent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();

        // The WebView is built here rather than bound, so it exists only after initData has run.
        mWebview = new WebView(this);
        frame.addView(mWebview);
        // Settings, clients and the script bridge are installed before loadUrl, so the first load
        // already uses the chosen cache mode and interface.
        initWebViewSettings();
        showShare(shareModel != null);
        loadUrl(url);
    }

    private void getData() {
        title = getIntent().getStringExtra(P_TITLE);
        url = getIntent().getStringExtra(P_URL);
        shareModel = (WechatShareModel) getIntent().getSerializableExtra(P_SHARE_MODEL);
        // A missing cache extra counts as true.
        cache = getIntent().getBooleanExtra(P_CACHE, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is reapplied on every resume, and then the page's openScreen function is
        // called.
        setTitle(title);
        openScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeScreen();
    }

    private void initWebViewSettings() {
        WebSettings webSettings = mWebview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //是否允许js自动执行window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overridden further down, where the later ON_DEMAND value wins.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置在WebView内部是否允许访问文件。
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setLoadWithOverviewMode(true);
        //开启H5(APPCache)缓存功能
        webSettings.setAppCacheEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 Geolocation 定位
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no cap on the app cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network availability is checked only once, here. With cache true and a network,
        // LOAD_DEFAULT follows cache-control; with cache true and no network, stored copies are
        // used; with cache false, every load goes to the network.
        if (cache) {
            if (ConfigUtils.isNetworkAvailable(this)) {
                //根据cache-control决定是否从网络上取数据
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                //没网，则从本地获取，即离线加载
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can arrive after the bound views are cleared, so a null bar ends the
                // callback.
                if (pbProgress == null)
                    return;
                // At 100 the bar is hidden; any other value shows it, for example 40 shows it at
                // 40 of 100.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setMax(100);
                    pbProgress.setProgress(newProgress);
                    pbProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, final boolean isUserGesture, Message resultMsg) {
                // Only one pop-up WebView is kept at a time, and a previous one is destroyed
                // before being replaced.
                WebView newWebView = new WebView(view.getContext());
                if (mPopupWebview != null) {
                    mPopupWebview.destroy();
                }
                mPopupWebview = newWebView;

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The pop-up never loads a page itself, because it cancels every
                        // navigation by returning true. When the window came from a user gesture,
                        // the URL opens in a new WebActivity with the current title; otherwise it
                        // is dropped.
                        if (getActivity() != null && isUserGesture) {
                            WebActivity.luanch(getActivity(), title, url);
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // From Lollipop on this matches the string variant; below it, the default
                        // handling is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (getActivity() != null && isUserGesture) {
                                WebActivity.luanch(getActivity(), title, request.getUrl().toString());
                            }
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                    }
                });
                // Handing the new view over through the message's transport and sending it
                // completes the window creation, and returning true reports that a window was
                // supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mWebview.setWebViewClient(new MyWebViewClient());
        addJSINterface();
    }

    private void closeScreen() {
        // evaluateJavascript needs KitKat; older levels run the same call by loading a javascript:
        // URL, which gives no result. The result is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.evaluateJavascript("javascript:closeScreen()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("evaluateJavascript", "value = " + value);
                }
            });
        } else {
            mWebview.loadUrl("javascript:closeScreen()");
        }
    }

    private void openScreen() {
        // Same pattern as closeScreen, calling the page's openScreen function.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.evaluateJavascript("javascript:openScreen()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("evaluateJavascript", "value = " + value);
                }
            });
        } else {
            mWebview.loadUrl("javascript:openScreen()");
        }
    }

    //注入JS接口
    private void addJSINterface() {
        // Page script sees PageJSInterface as the global Android; only its @JavascriptInterface
        // methods can be called.
        mWebview.addJavascriptInterface(new PageJSInterface(), "Android");
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning false keeps every link loading inside this WebView instead of passing it to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

    }

    @Override
    public void loadUrl(String url) {
        mWebview.loadUrl(url);
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title shows as empty text.
        toolbarTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void showShare(boolean show) {
        // The icon image is set on every call; only its visibility depends on show.
        toobarRightImg.setVisibility(show ? View.VISIBLE : View.GONE);

        toobarRightImg.setImageResource(R.mipmap.img_share_l);
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.toobar_right_img)
    public void onViewClicked() {
        // Returns without sharing when no share model was passed. Otherwise the share tools are
        // set up right before each share to friends.
        if (shareModel == null)
            return;
        WechatShareTools.init(this);
        WechatShareTools.shareURL(shareModel, WechatShareTools.SharePlace.Friend);
    }

    @Override
    protected void onDestroy() {
        // The pop-up is destroyed first. The main WebView is then removed from its parent, as
        // WebView requires before destroy, and is stopped, cleared and destroyed before its
        // reference is dropped.
        super.onDestroy();
        if (mPopupWebview != null) {
            mPopupWebview.destroy();
            mPopupWebview = null;
        }
        if (mWebview != null) {
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearView();
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview.removeAllViewsInLayout();
            // 释放资源
            mWebview = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen right away and never steps back through the page history.
        super.onBackPressed();
        killMyself();
    }

    /**
     * Its methods are called from page script on a WebView thread, not the UI thread.
     */
    private class PageJSInterface {

        @JavascriptInterface
        public void navigationTo(int type, String urll, String title) {
            // type is ignored; each call opens the given URL and title in a new WebActivity.
            LogUtils.debugInfo("ddddddddddddddddddddyy111:" + urll);
            WebActivity.luanch(getActivity(), title, urll);
        }
    }

}
