/*
 * Popup that shows a web page in a WebView, loaded from ApiHttpClient.API_URL followed by the
 * given redirectUrl, with JavaScript and zoom turned on. Size, focus and background are set as in
 * the feedback popup, and lifting a finger above info_layout closes it.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.ApiHttpClient;

public class InfoPopupWindow extends PopupWindow {
    
    private View view;
    
    public InfoPopupWindow(final Context context, String redirectUrl) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popwin_info, null);
        WebView mWebView = (WebView) view.findViewById(R.id.myWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        // No separator is added: the loaded address is API_URL followed directly by redirectUrl.
        mWebView.loadUrl(new StringBuilder().append(ApiHttpClient.API_URL).append(redirectUrl).toString());
        
        setContentView(view);
        
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_white_10));
        
        // On ACTION_UP, a touch above the top edge of info_layout dismisses the popup; all touches
        // reaching the root view are consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.info_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
