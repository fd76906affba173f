/*
 * Collects a written disaster report and at most one attached photo for the presenter, which reads
 * them through getTextMsg and getPhotoPaths. Tapping the add-picture image checks the stored XJDQ
 * setting: "0" shows a dialog, "1" asks the presenter for permission, and any other value shows a
 * toast. selectPhoto opens the system gallery and passes the picked paths on. Only the first
 * picked image is compressed with Luban. On success its path replaces photoPaths and the image is
 * shown in the add-picture view.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterReportedComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterReportedPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DisasterReportedActivity extends BaseActivity<DisasterReportedPresent> implements DisasterReportedContract.View {

    private static final int REQUEST_CODE_SELECT_PHOTO = 0x1231;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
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
    @BindView(R.id.ed_disaster_info)
    EditText edDisasterInfo;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.btn_disaster_up)
    Button btnDisasterUp;

    /**
     * Empty until a compression succeeds, and holds at most one path after that, because each
     * success clears it first.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Starts this screen with no extras.
     */
    public static void lanuch(Context context){
        Intent intent=new Intent(context,DisasterReportedActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter, which the click handler and the settings dialog use.
        DaggerDisasterReportedComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_disaster_reported;
    }

    @Override
    public void initData(Bundle bundle) {


    }

    /**
     * 使用默认提示框显示信息
     *
     * @param message 信息内容
     */
    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交文字信息
     */
    @Override
    public String getTextMsg() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return edDisasterInfo.getText().toString().trim();
    }


    /**
     * 打开相册
     */
    @Override
    public void selectPhoto() {
        // Opens the system gallery for images only; forSystemResult delivers the chosen items to
        // the callback below.
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> localMedia) {
                        // A local list that shadows the field: it only gathers the raw paths, and
                        // the field changes only after compression succeeds.
                        List<String> photoPaths = new ArrayList<>();
                        for (LocalMedia media : localMedia) {
                            photoPaths.add(media.getRealPath());
                        }
                        // An empty result does nothing, and onCancel does nothing either, so an
                        // earlier photo stays attached.
                        if (!photoPaths.isEmpty()) {
                            onCompressPhoto(photoPaths);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 已压缩图片的路径
     */
    @Override
    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 提示去设置界面
     */
    public void showSettingDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_notice);
        builder.setMessage(R.string.mine_xjcq_notice);
        builder.setPositiveButton(R.string.dialog_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming asks the presenter to request the permission.
                mPresenter.requestPermission();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling stores "2". For example, on the next tap of the add-picture image "2"
                // matches neither "0" nor "1", so the toast is shown instead of the dialog.
                Setting.setXJDQ(DisasterReportedActivity.this, "2");
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    @OnClick({R.id.btn_disaster_up, R.id.iv_add_pic})
    public void onViewClicked(View view) {
        // Both the report button and the add-picture image are routed here by @OnClick and told
        // apart by view id.
        switch (view.getId()) {
            case R.id.btn_disaster_up:
                // Submission is left to the presenter, which reads the text and the photo path
                // through the getters.
                mPresenter.report();
                break;
            case R.id.iv_add_pic:
                // 按相册权限设置：未询问时弹出提示，已允许时申请权限
                if (Setting.isXJDQ(this).equals("0")) {
                    showSettingDialog();
                } else if (Setting.isXJDQ(this).equals("1")) {
                    mPresenter.requestPermission();
                } else {
                    showMessage("未开启权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 压缩图片
     *
     * @param photos
     */
    private void onCompressPhoto(final List<String> photos) {
        // Only the first path is used; the caller makes sure the list is not empty.
        File file = new File(photos.get(0));
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Timber.d("onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Clearing before adding keeps a single path, so picking again replaces
                        // the earlier photo.
                        photoPaths.clear();
                        photoPaths.add(file.getPath());
                        // Shows the compressed file as a preview in the add-picture image, with a
                        // loading placeholder and an error image.
                        Picasso.get()
                                .load(file)
                                .placeholder(R.mipmap.ic_loading)
                                .error(R.mipmap.ic_load_error).into(ivAddPic);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError");
                        // photoPaths is left unchanged on failure, so any previously attached
                        // photo remains.
                        showMessage(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
