/*
 * Feedback screen where the user picks one of three categories, types a description and a phone
 * number, optionally attaches one picture, and submits. Dagger injects FeedbackPresent. The
 * activity exposes its current input through the contract getters (category, trimmed text, phone,
 * photo paths) and leaves permission requests and saving to the presenter. A picked photo goes
 * from the gallery through Luban compression into the photoPaths field, replacing any earlier one
 * and showing in the add-picture image. A flag stored in Setting decides whether tapping the
 * picture first explains the permission, asks for it at once, or only reports that it is off.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.di.component.DaggerFeedbackComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tornerel.earthquakewarn.mine.mvp.present.FeedbackPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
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

public class FeedbackActivity extends BaseActivity<FeedbackPresent> implements FeedbackContract.View {
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rg_feedback)
    RadioGroup rgFeedback;
    @BindView(R.id.ed_feedback_info)
    EditText edFeedbackInfo;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds at most one path, the compressed picture; onCompressPhoto clears it before adding, so
     * a new pick replaces the old one.
     */
    private List<String> photoPaths = new ArrayList<>();
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    private static final int IMAGE_REQUEST_CODE = 0x01;
    /**
     * Last category resolved by getType: 0 until one of the buttons is found checked, then 1, 2 or
     * 3.
     */
    int type = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view plus the app-wide component, then
        // injects mPresenter into this instance.
        DaggerFeedbackComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The result is discarded; the call only syncs the type field with the radio group's
        // initial checked state.
        getType();

    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void selectPhoto() {
        // 打开系统相册选择图片
        PictureSelector.create(this)
            .openSystemGallery(SelectMimeType.ofImage())
            .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // This local list shadows the field; it gathers the real file paths of the
                    // picked items only to pass them on, and the field changes later, in
                    // onCompressPhoto.
                    List<String> photoPaths = new ArrayList<>();
                    for (LocalMedia localMedia : result) {
                        photoPaths.add(localMedia.getRealPath());
                    }
                    // An empty result (nothing picked) skips compression entirely.
                    if (!photoPaths.isEmpty()) {
                        onCompressPhoto(photoPaths);
                    }
                }

                @Override
                public void onCancel() {
                    // 取消
                }
            });
    }

    @Override
    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so the layout's views exist; until then every
        // @BindView field is null.
        ButterKnife.bind(this);
    }

    @Override
    public int getType() {
        // Maps the checked button id to 1, 2 or 3; with none checked (id -1) no case matches and
        // the previous type is returned, e.g. a type of 2 stays 2 after the group is cleared.
        switch (rgFeedback.getCheckedRadioButtonId()) {
            case R.id.rb_one:
                type = 1;
                break;
            case R.id.rb_two:
                type = 2;
                break;
            case R.id.rb_three:
                type = 3;
                break;
        }
        return type;
    }

    @Override
    public String feedbackContent() {
        return edFeedbackInfo.getText().toString().trim();
    }

    @Override
    public String phone() {
        return edPhone.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * luban 图片压缩
     *
     * @param photoPath
     */
    private void onCompressPhoto(List<String> photoPath) {
        // Only the first path is compressed; any further entries in the list are ignored.
        File file = new File(photoPath.get(0));
        Luban.with(this)
            .load(file)
            .ignoreBy(100)
            .setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    Timber.d("onStart");
                }

                @Override
                public void onSuccess(File outFile) {
                    // The output file is checked to exist before it replaces the stored path and
                    // Picasso loads it into ivAddPic as a preview.
                    if (outFile.exists()) {
                        photoPaths.clear();
                        photoPaths.add(outFile.getPath());
                        Picasso.get().load(outFile).into(ivAddPic);
                    }
                }

                @Override
                public void onError(Throwable e) {
                  Timber.d("onError");
                  // The error's message reaches the user as a snackbar through showMessage.
                  showMessage(e.getMessage());
                }
            }).launch();

    }

    /**
     * Explains the permission the picture needs. Settings asks the presenter for it; Cancel stores
     * "2", so later taps skip this dialog and only show the not-enabled message.
     */
    public void showSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_notice);
        builder.setMessage(R.string.mine_xjcq_notice);
        builder.setPositiveButton(R.string.dialog_setting, (dialog, which) -> {
            mPresenter.requestPermission();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
            Setting.setXJDQ(this, "2");
            dialog.dismiss();
        });
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    @OnClick({R.id.iv_add_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                // Flag "0" means not yet asked, so explain first; "1" requests permission
                // directly; any other value, such as the "2" written on cancel, only shows a
                // message.
                if (Setting.isXJDQ(this).equals("0")) {
                    showSettingDialog();
                } else if (Setting.isXJDQ(this).equals("1")) {
                    mPresenter.requestPermission();
                } else {
                    showMessage("未开启权限");
                }
                break;
            case R.id.btn_submit:
                // Saving is left entirely to the presenter; nothing is checked here before the
                // call.
                mPresenter.saveAppFeedback();
                break;
        }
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
