/*
 * Base JSON callback for API calls, and each of its callbacks first dismisses the waiting
 * indicator. On success it logs the JSON body and passes it to the subclass's onRealSuccess. On
 * failure it shows a short toast. A failure with no body is treated as a timeout and calls
 * AppContext.init(), while one with a body is logged and reported as a server error.
 */
package com.tornerel.earthquakewarn.api;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.util.LogUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 请求的回调函数，统一处理超时与服务器错误<br/>
 */
public abstract class BaseResponseHandler extends JsonHttpResponseHandler {

	private final String TAG = "BaseResponseHandler";
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject jsonResult) {
		WaitingUtil.dismiss();
		LogUtil.d(TAG, jsonResult.toString());
		System.out.println(jsonResult.toString());
		onRealSuccess(jsonResult);
	}
	
	/**
	 * Subclasses receive the whole parsed JSON object, and the waiting indicator has already been
	 * dismissed by the time this runs.
	 */
	protected abstract void onRealSuccess(JSONObject businessJsonString);

	@Override
	public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
		WaitingUtil.dismiss();
		throwable.printStackTrace();
		// With no JSON body there is no usable server reply, so the failure is shown as a timeout
		// and AppContext is initialised again.
		if (errorResponse == null) {
			ToastUtil.showToastShort(AppContext.getInstance(), R.string.timeout);
			AppContext.getInstance().init();
			return;
		}
		LogUtil.e(TAG, errorResponse.toString());
		ToastUtil.showToastShort(AppContext.getInstance(), R.string.server_error);
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
		WaitingUtil.dismiss();
		throwable.printStackTrace();
		if (responseString == null) {
			ToastUtil.showToastShort(AppContext.getInstance(), R.string.timeout);
			AppContext.getInstance().init();
			return;
		}
		LogUtil.e(TAG, responseString);
		ToastUtil.showToastShort(AppContext.getInstance(), R.string.server_error);
	}

}
