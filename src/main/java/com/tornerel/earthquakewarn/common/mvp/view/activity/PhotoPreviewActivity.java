/*
 * Shows one image from a URL in a zoomable PhotoView. Callers open the screen through luanch,
 * which puts the URL into the intent extra "url". initData then reads that extra and has Picasso
 * load it into ivPhoto. The presenter comes from dependency injection in setupActivityComponent,
 * and tapping the toolbar back area closes the screen.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.di.component.DaggerPhotoPreviewComponent;
import com.tornerel.earthquakewarn.common.mvp.contract.PhotoPreviewContract;
import com.tornerel.earthquakewarn.common.mvp.present.PhotoPreviewPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

/**
 * 照片预览页面
 *
 */
public class PhotoPreviewActivity extends BaseActivity<PhotoPreviewPresenter> implements PhotoPreviewContract.View {

	/**
	 * 图片
	 */
	@BindView(R.id.iv_photo)
	PhotoView		ivPhoto;
	@BindView(R.id.toolbar_left_img)
	ImageView		toolbarLeftImg;
	@BindView(R.id.toolbar_back)
	RelativeLayout	toolbarBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Binding looks up views in the window's decor view and throws if a required one is
		// missing, so the layout must already be set by this point.
		ButterKnife.bind(this);
	}

	/**
	 * 跳转至预览页面
	 * @param context
	 * @param url
	 */
	public static void luanch(Context context, String url) {

		Intent intent = new Intent(context, PhotoPreviewActivity.class);
		// This key must match the one read back in initData.
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent) {

		DaggerPhotoPreviewComponent.builder().view(this).appCompent(appComponent).build().inject(this);
	}

	@Override
	public int initView(Bundle savedInstanceState) {

		return R.layout.activity_photo_preview;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		String imgUrl = getIntent().getStringExtra("url");
		// A null or empty URL skips loading entirely, so neither the placeholder nor the error
		// image is shown.
		if (!TextUtils.isEmpty(imgUrl)) {
			Picasso.get().load(imgUrl).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_error).into(ivPhoto);
		}
	}

	@Override
	public void showMessage(String message) {

		ArmsUtils.snackbarText(message);
	}

	@Override
	public Activity getActivity() {

		return this;
	}

	@OnClick(R.id.toolbar_back)
	public void onViewClicked() {

		PhotoPreviewActivity.this.finish();
	}
}
