/*
 * Collects one line of comment text. The popup raises the soft keyboard as soon as it is built and
 * passes non-empty text to OnSendClickListener. It neither clears the field nor dismisses itself
 * after sending; that is left to the listener.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

public class SendMsgCommentPopupWindow extends PopupWindow implements View.OnClickListener {
	private EditText etComment;
	private Button btnSend;
	private Activity activity;
	
	public OnSendClickListener mOnSendClickListener;
	
	public SendMsgCommentPopupWindow(final Activity activity, OnSendClickListener onSendClickListener) {
		this.activity = activity;
		this.mOnSendClickListener = onSendClickListener;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_send_comment, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		//自己实现软键盘弹出方法
		setInputMethodMode(5);//强制输入法配置
		
		etComment = (EditText) contentView.findViewById(R.id.etComment);
		btnSend = (Button) contentView.findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
		
		// new Handler() binds to the constructing thread's Looper, so the popup must be built on a
		// thread that has one, normally the UI thread. The post pushes the keyboard request past
		// the current message.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				// 界面显示后再弹出软键盘
				InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput toggles the keyboard, so if it is already visible this call
				// hides it.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:
			// The text is read again when it is sent, so the listener gets exactly what is in the
			// field at the moment of the tap.
			if (StringUtil.isEmpty(etComment.getText().toString())) {
				ToastUtil.showToastShort(activity, R.string.please_input_content);
			} else {
				// After sending, the popup stays open and the text remains in the field.
				mOnSendClickListener.OnSendClick(etComment.getText().toString());
			}

			break;
		default:
			break;
		}
	}
	
	public interface OnSendClickListener {
		public void OnSendClick(String text);
	}
}
