/*
 * Shows a live camera preview on a TextureView for scanning, lets the user toggle the flash, and
 * hands decoded text to the presenter. onResume and onPause drive the camera's lifetime. On resume
 * the camera opens at once if the preview surface exists; otherwise it waits for the surface
 * listener. Pause releases the camera and stops and drops the CaptureHandler. Flash state, flash
 * visibility, handler creation and decode restart are reached through the view contract methods.
 * handleDecode is the CaptureCallback entry point that sends a result on.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.di.component.DaggerQrScanComponent;
import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.common.mvp.present.QrScanPresent;
import com.tornerel.earthquakewarn.qr.CaptureCallback;
import com.tornerel.earthquakewarn.qr.CaptureHandler;
import com.tornerel.earthquakewarn.qr.ViewfinderView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class QrScanActivity extends BaseActivity<QrScanPresent> implements QrScanContract.View, CaptureCallback {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.mTextureView)
    TextureView mTextureView;
    @BindView(R.id.vfv_scan)
    ViewfinderView vfvScan;
    @BindView(R.id.tv_flash)
    TextView tvFlash;

    //解码
    private CaptureHandler mCaptureHandler;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view and injects the presenter;
        // mPresenter is null until this has run.
        DaggerQrScanComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_qrscan;
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in is expected to be an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, QrScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        toolbarLeftImg.setImageResource(R.mipmap.ic_back_white);
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void show() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setFlashState(boolean flashState) {
        tvFlash.setSelected(flashState);
        // true selects the toggle and shows the open label; false deselects it and shows the close
        // label.
        tvFlash.setText(flashState ? R.string.camera_flash_open : R.string.camera_flash_close);
    }

    @Override
    public void setFlashIsVisiable(boolean isVisiable) {
        // Hiding uses INVISIBLE rather than GONE, so the toggle keeps its space in the layout.
        tvFlash.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void setCaptureHandler() {
        // Creates the handler at most once per resume cycle; onPause nulls it, so the next call
        // after a pause builds a fresh one.
        if (mCaptureHandler == null) {
            mCaptureHandler = new CaptureHandler(this);
        }
    }


    @Override
    public ViewfinderView getViewfinderView() {
        return vfvScan;
    }

    @Override
    public void handleDecode(String decodeStr) {
        // Sound and vibration feedback is triggered before the decoded text is passed on for
        // handling.
        mPresenter.playSoundAndVibrator();
        mPresenter.scanResult(decodeStr);
    }

    @Override
    public void restart() {
        // Does nothing while paused, because onPause discards the handler.
        if (mCaptureHandler != null) {
            mCaptureHandler.restartPreviewAndDecode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface already exists, for example when returning to this screen, the camera
        // opens immediately; otherwise opening is deferred to onSurfaceTextureAvailable.
        if (mTextureView.isAvailable()) {
            mPresenter.opencamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
        } else {
            mTextureView.setSurfaceTextureListener(listener);
        }
    }

    /**
     * Only surface creation matters here: it opens the camera at the surface's size, while size
     * changes and frame updates are ignored.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            //开启相机显示
            mPresenter.opencamera(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released first, then decoding is stopped synchronously. The handler is
        // dropped, so restart becomes a no-op until setCaptureHandler runs again.
        mPresenter.releaseCamera();
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Sound resources survive pause and resume and are released only when the screen is
        // destroyed.
        mPresenter.releaseSound();
        super.onDestroy();
    }


    @OnClick(R.id.tv_flash)
    public void onViewClicked() {
        mPresenter.changeFlash();
    }
}
