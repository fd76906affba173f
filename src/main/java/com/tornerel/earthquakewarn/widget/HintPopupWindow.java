/*
 * Shows a full-screen, dimmed popup with a title, an HTML-formatted hint and OK / cancel buttons,
 * centered over an activity. When a Click callback is set, both buttons delegate to it and the
 * popup stays open until the callback dismisses it; without one, both simply dismiss. With isOut
 * true the OK button is hidden and the cancel button becomes a close button.
 */
package com.tornerel.earthquakewarn.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

public class HintPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private Click click;
    /**
     * When true, the popup offers only a close button.
     */
    boolean isOut;
    private View view;
    TextView tvTitle;
    TextView tvHint;
    TextView btnOk;
    TextView btnNo;

    public HintPopupWindow(Context context, Click click, boolean isOut) {
        // This constructor passes a null title and an empty hint, so only the buttons carry
        // content.
        this(context, null, "", click, isOut);
    }

    public HintPopupWindow(Context context, String title, String hint, Click click, boolean isOut) {
        super(context);
        this.mContext = context;
        this.click = click;
        this.isOut = isOut;
        view = LayoutInflater.from(context).inflate(R.layout.popup_window_hint_layout, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvHint = view.findViewById(R.id.tv_hint);
        btnOk = view.findViewById(R.id.btn_ok);
        btnNo = view.findViewById(R.id.btn_no);
        tvTitle.setText(title);
        // The hint is parsed as HTML, so callers can pass markup such as line breaks or bold text.
        tvHint.setText(Html.fromHtml(hint));
        if (this.isOut) {
            btnOk.setVisibility(View.GONE);
            btnNo.setText("关闭");
        }
        btnOk.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        setContentView(view);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_white_10));
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // With a callback set the popup is not dismissed here; the callback must close it.
                if (click != null) {
                    click.clickOk();
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_no:
                if (click != null) {
                    click.clickDimiss();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public interface Click {
        public void clickOk();

        public void clickDimiss();
    }

    public void show(Activity activity) {
        // Anchors to the activity's decor view so the window is centered on the whole screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setOnClick(Click click) {
        this.click = click;

    }
}
