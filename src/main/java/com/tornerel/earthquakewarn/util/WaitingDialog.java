/*
 * A modal waiting dialog that neither touches outside nor the default back handling can cancel.
 * Its key listener sends a back press to WaitingUtil.dismiss instead, so the shared instance held
 * there is cleared as well. show() hides the message view, and showWithText() shows it with the
 * given text.
 */
package com.tornerel.earthquakewarn.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

class WaitingDialog extends Dialog {
	private LinearLayout llBackground;
	private TextView tvMessage;

	OnKeyListener keylistener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				WaitingUtil.dismiss();
				return true;
			}
			return false;
		}
	};

	public WaitingDialog(Context context) {
		super(context, R.style.WaitingDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_waiting);

		llBackground = (LinearLayout) findViewById(R.id.llBackground);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		this.setCanceledOnTouchOutside(false);
		setCancelable(false); // 返回键
		setOnKeyListener(keylistener); // 返回键
	}

	@Override
	public void show() {
		// super.show() must run first because it triggers onCreate on the first call, which is
		// where tvMessage is assigned.
		super.show();
		tvMessage.setVisibility(View.GONE);
	}

	public void showWithText(String text) {
		super.show();
		tvMessage.setText(text);
		tvMessage.setVisibility(View.VISIBLE);
	}

}
