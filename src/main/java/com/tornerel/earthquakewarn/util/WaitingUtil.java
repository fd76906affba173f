/*
 * Keeps one static WaitingDialog, created lazily with the context of the first show call after a
 * dismiss and reused until dismiss clears it.
 */
package com.tornerel.earthquakewarn.util;

import android.content.Context;

/**
 * 使用提示框的工具类
 */
public class WaitingUtil {

	private static WaitingDialog mWaitingDialog = null;

	public static void show(Context context) {
		if (mWaitingDialog == null) {
			mWaitingDialog = new WaitingDialog(context);
		}
		mWaitingDialog.show();
	}

	public static void show(Context context, String text) {
		if (mWaitingDialog == null) {
			mWaitingDialog = new WaitingDialog(context);
		}
		mWaitingDialog.showWithText(text);
	}


	public static void dismiss() {
		// A dialog that exists but is not showing is kept, so a later show reuses it with its
		// original context.
		if (mWaitingDialog != null && mWaitingDialog.isShowing()){
			mWaitingDialog.dismiss();
			mWaitingDialog = null;
		}
	}
	
	public static Boolean isShowing() {
		if (mWaitingDialog != null) {
			return mWaitingDialog.isShowing();
		} else {
			return false;
		}
	}
}
