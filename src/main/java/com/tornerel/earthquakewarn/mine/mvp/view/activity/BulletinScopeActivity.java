/*
 * Lets the user pick one of four receive-range options for quake bulletins and save the choice.
 * selectItem and currentPosition translate between positions 0 to 3 and the four radio buttons in
 * order, and getType reports the setting type. Tapping the toolbar's right-hand text asks the
 * presenter to save.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerBulletinScopeComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.present.BulletinScopePresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 地震速报接收范围设置
 */
public class BulletinScopeActivity extends BaseActivity<BulletinScopePresent> implements BulletinScopeContract.View {

    @BindView(R.id.rg_bulletin)
    RadioGroup rgBulletin;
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
    @BindView(R.id.rb_bulletin_tab1)
    RadioButton rbBulletinTab1;
    @BindView(R.id.rb_bulletin_tab2)
    RadioButton rbBulletinTab2;
    @BindView(R.id.rb_bulletin_tab3)
    RadioButton rbBulletinTab3;
    @BindView(R.id.rb_bulletin_tab4)
    RadioButton rbBulletinTab4;
    /**
     * 推送设置类型：2 地震速报（1 为地震预警）
     */
    int type = 2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BulletinScopeActivity.class));
    }

    /**
     * Must run before any click handler, since the component's inject() is what sets mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBulletinScopeComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.a_activity_bulletin_scope;
    }

    /**
     * Turns the toolbar's right-hand text into the completion button that onViewClicked listens
     * to.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbarRightTxt.setVisibility(View.VISIBLE);
        toolbarRightTxt.setText(getString(R.string.mine_complete));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    /**
     * Positions 0, 1 and 2 select the first three buttons, and every other value, including
     * negatives and 3 or above, selects the fourth. Example: selectItem(7) checks tab 4, and
     * currentPosition() then returns 3.
     */
    @Override
    public void selectItem(int position) {
        switch (position) {
            case 0:
                rgBulletin.check(R.id.rb_bulletin_tab1);
                break;
            case 1:
                rgBulletin.check(R.id.rb_bulletin_tab2);
                break;
            case 2:
                rgBulletin.check(R.id.rb_bulletin_tab3);
                break;
            default:
                rgBulletin.check(R.id.rb_bulletin_tab4);
                break;
        }
    }

    /**
     * Inverse of selectItem. When no button is checked the id is -1, which falls to the default
     * and reports 3, the same as the fourth button.
     */
    @Override
    public int currentPosition() {
        switch (rgBulletin.getCheckedRadioButtonId()) {
            case R.id.rb_bulletin_tab1:
                return 0;
            case R.id.rb_bulletin_tab2:
                return 1;
            case R.id.rb_bulletin_tab3:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Returns the type field, which nothing in this class changes from 2.
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * Saving is left entirely to the presenter, and this method does not check that a button is
     * selected.
     */
    @OnClick(R.id.toolbar_right_txt)
    public void onViewClicked() {
        mPresenter.savePushScopeSet();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
