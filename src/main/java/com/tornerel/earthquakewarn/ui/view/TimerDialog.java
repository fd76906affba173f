/*
 * A dialog whose positive button counts down once a second, showing the seconds left in brackets
 * and optionally pressing itself at zero. setPositiveButton is called before show; setButtonType
 * is called after show, once the button exists.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * 按钮带倒计时的对话框：按钮文字后显示剩余秒数，到时可自动按下
 */
public class TimerDialog extends AlertDialog {

	/**
	 * Main-looper handler, so each countdown step can change the button text.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Saved so each tick can rebuild the label from the plain text.
	 */
	private String positiveText;

	public TimerDialog(Context context) {
		super(context);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener, int seconds) {
		positiveText = text;
		setButton(BUTTON_POSITIVE, text + "(" + seconds + ")", listener);
	}

	/**
	 * 开始按钮which的倒计时；autoClick时到0秒自动按下该按钮。在show()之后调用
	 */
	public void setButtonType(final int which, final int seconds, final boolean autoClick) {
		final Button button = getButton(which);
		// getButton returns null before the dialog has been shown. In that case no countdown
		// starts.
		if (button == null) {
			return;
		}
		handler.post(new Runnable() {
			int left = seconds;

			@Override
			public void run() {
				// Once the dialog is dismissed, the chain stops because nothing reposts.
				if (!isShowing()) {
					return;
				}
				// With seconds 3, the label shows (3), (2) and (1) at one-second steps. At the
				// fourth run it shows the plain text and, if autoClick, clicks.
				if (left > 0) {
					button.setText(positiveText + "(" + left + ")");
					left--;
					handler.postDelayed(this, 1000);
				} else {
					button.setText(positiveText);
					if (autoClick) {
						button.performClick();
					}
				}
			}
		});
	}
}
