package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;

/**
 * 网页界面：extra "TITLE" 为标题的字符串资源，"URL" 为接口地址下的相对路径；由WebActivity显示
 */
public class HtmlActivity extends WebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra(P_TITLE, getString(intent.getIntExtra("TITLE", 0)));
		intent.putExtra(P_URL, ApiHttpClient.getAbsoluteApiUrl(intent.getStringExtra("URL")));
		super.onCreate(savedInstanceState);
	}
}
