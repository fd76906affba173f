/*
 * Base class for screens that use a custom window title bar, plus one lazily created progress
 * dialog. onCreate asks for FEATURE_CUSTOM_TITLE. A subclass then calls setContentView and
 * afterwards initNavBar or initMainNavBar, which installs the title layout with setFeatureInt.
 * initNavBar then looks up the back button, title and right button by id. setLoadingView and
 * removeLoadingView share the mDlgProgress field.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

/**
 * Activity基类
 */
public class BaseActivity extends Activity {
	
	protected ImageButton ibBack;
	protected RelativeLayout rlNavBar;
	protected TextView tvTitle;
	protected Button btnRight;
	private ProgressDialog mDlgProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// A window feature must be requested before content is set. Any exception here is only
			// logged, and the activity goes on without the custom title.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subclasses call this instead of super.onCreate to skip the custom-title request and get a
	 * plain window.
	 */
	protected void onNoTitleCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initMainNavBar() {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.navbar_main);
	}
	
	protected void initRightButton() {
		// btnRight is set only by initNavBar, so call this after it.
		btnRight.setVisibility(View.VISIBLE);
	}
	
	protected void initNavBar(int stringId) {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.navbar_second);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnRight = (Button) findViewById(R.id.btnRight);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow does the same as the hardware back key.
				BaseActivity.this.onBackPressed();
			}
		});
		tvTitle.setText(stringId);
	}
	//登录              back||　登录
	protected void setLoginNavBar(int stringId) {
		// Unlike initNavBar, this calls no setFeatureInt, so rlNavBar, ibBack and tvTitle must
		// already be in the current view hierarchy.
		rlNavBar = (RelativeLayout) findViewById(R.id.rlNavBar);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		rlNavBar.setBackgroundResource(R.color.transparent);
		tvTitle.setTextColor(getResources().getColor(R.color.login_yellow));
		tvTitle.setText(stringId);
		ibBack.setImageResource(R.drawable.icon_arrow_left_write);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.this.onBackPressed();
			}
		});
	}
	
	public void setLoadingView(String title,String message) {
		// The dialog is built once and reused until removeLoadingView clears it. title and message
		// only take effect on the call that creates it.
		if (mDlgProgress == null) {
			mDlgProgress = ProgressDialog.show(this, title, message);
			mDlgProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						removeLoadingView();
					}
					// Returning false lets the back key go on to its normal handling after the
					// dialog has been dismissed.
					return false;
				}
			});
		}
		mDlgProgress.show();
	}
	
	public void removeLoadingView() {
		// The dialog is dismissed and the reference cleared, even while the activity is finishing.
		// Clearing it lets the next setLoadingView build a fresh dialog.
		if ((mDlgProgress != null) && (this != null)) {
			mDlgProgress.dismiss();
			mDlgProgress = null;
		}
	}
}
