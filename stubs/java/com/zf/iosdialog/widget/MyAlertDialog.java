/*
 * Stand-in for the iOS-style dialog library (com.zf.iosdialog.widget): an alert dialog with a title, a content view
 * and two buttons. The negative button calls its listener and closes the dialog; the positive one hands the
 * dialog to its listener, which closes it.
 */
package com.zf.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertDialog {

    public interface OnPositiveClickListener {
        void onClick(Dialog dialog);
    }

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private FrameLayout mContent;
    private Button mNegative;
    private Button mPositive;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(mContext);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setVisibility(View.GONE);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        root.addView(mTitle);
        mContent = new FrameLayout(mContext);
        root.addView(mContent);
        LinearLayout buttons = new LinearLayout(mContext);
        mNegative = new Button(mContext);
        mPositive = new Button(mContext);
        mNegative.setVisibility(View.GONE);
        mPositive.setVisibility(View.GONE);
        buttons.addView(mNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setView(View view) {
        mContent.removeAllViews();
        if (view != null) {
            mContent.addView(view);
        }
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mNegative.setText(text);
        mNegative.setVisibility(View.VISIBLE);
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final OnPositiveClickListener listener) {
        mPositive.setText(text);
        mPositive.setVisibility(View.VISIBLE);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mDialog);
                }
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
