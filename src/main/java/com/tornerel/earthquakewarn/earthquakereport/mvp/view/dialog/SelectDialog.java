/*
 * Shows a full-width, dimmed popup holding two sort choices, time and level. Outside touches and
 * focus loss dismiss it. select() highlights one button and greys the other. The caller passes one
 * click listener for both buttons and tells them apart by view. onDismiss() records when the popup
 * closed, and showAsDropDown() ignores requests within 500 ms after that, so the tap that
 * dismissed the popup does not reopen it at once. The class also carries helpers that detect a
 * navigation bar and measure its height.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

import java.lang.reflect.Method;

public class SelectDialog extends PopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private TextView btnTime, btnLevel;

    /**
     * The initial 0 makes the current time far more than 500 ms later, so the first
     * showAsDropDown() is never blocked.
     */
    private long dismissTime = 0;

    private View.OnClickListener onClickListener;

    public SelectDialog(Context context) {
        super(context, null, R.style.popuAnimStyle);
        mContext = context;
        initView(context);
        initParam(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_bulletin_select, null);
        btnTime = (TextView) contentView.findViewById(R.id.btn_time);
        btnLevel = (TextView) contentView.findViewById(R.id.btn_level);
        // The buttons must be found before this call, since select() styles them. Time starts as
        // the highlighted choice.
        select(0);
        setOnDismissListener(this);
        setContentView(contentView);
    }

    private void initParam(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background drawable together with setOutsideTouchable(true) lets taps outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_4D000000)));
        setOutsideTouchable(true);
        setTouchable(true);
        setClippingEnabled(false);
    }

    /**
     * A null listener is stored, but the buttons keep whatever listener they already had.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        if (onClickListener != null) {
            btnTime.setOnClickListener(onClickListener);
            btnLevel.setOnClickListener(onClickListener);
        }
    }

    /**
     * Example: if the popup closed at t, a call at t + 300 ms returns without showing, while a
     * call at t + 600 ms shows it.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // 刚关闭时不立即重新弹出
        if ((System.currentTimeMillis() - dismissTime) < 500){
            return;
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 0 highlights the time button. Any other value, such as 1 or -1, highlights the level button.
     */
    public void select(int i) {
        if (i == 0) {
            btnTime.setBackground(mContext.getResources().getDrawable(R.drawable.shap_bulletin_select_ok));
            btnTime.setTextColor(mContext.getResources().getColor(R.color.color_white));
            btnLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shap_bulletin_select_cancel));
            btnLevel.setTextColor(mContext.getResources().getColor(R.color.color_4574F0));
        } else {
            btnTime.setBackground(mContext.getResources().getDrawable(R.drawable.shap_bulletin_select_cancel));
            btnTime.setTextColor(mContext.getResources().getColor(R.color.color_4574F0));
            btnLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shap_bulletin_select_ok));
            btnLevel.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }
    }

    @Override
    public void onDismiss() {
        // Stores the close time so the next showAsDropDown() can measure the 500 ms gap.
        dismissTime = System.currentTimeMillis();
    }

    /**
     * 获取是否存在NavigationBar
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework resource is missing, which leaves the result
        // false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // Reads the "qemu.hw.mainkeys" system property by reflection. "1" forces no bar, "0"
            // forces a bar, and any other value keeps the resource answer. Any exception is
            // swallowed, and the resource answer is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;

    }

    /**
     * 获取虚拟按键高度
     */
    public int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // The real display height minus the usable app height gives the bar height. For
            // example, 2340 − 2220 = 120 pixels. If the reflective call fails, vh stays 0.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * 判断是否存在NavigationBar
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {

        boolean show = false;
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();

        Point point = new Point();
        defaultDisplay.getRealSize(point);

        View decorView = window.getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        // In landscape, the real screen width is compared with the content view width. In
        // portrait, the visible frame's bottom is compared with the real screen height. Any
        // difference is taken as a visible navigation bar.
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            //有导航栏
            if (point.x != contentView.getWidth()) show = true;
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom != point.y) show = true;
        }

        return show;
    }


}
