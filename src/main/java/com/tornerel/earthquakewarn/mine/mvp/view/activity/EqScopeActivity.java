/*
 * Lets the user pick one of ten scope options, shown as radio buttons in a group, and save the
 * choice from the toolbar's right text. On start, setView collects the ten buttons in order and
 * colors the leading part of each label taken from a string array. The presenter sets the
 * selection through selectItem and reads it back with currentPosition, which share one
 * index-to-button mapping from 0 to 9. Tapping the toolbar text asks the presenter to save.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerEqScopeComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.present.EqScopePresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class EqScopeActivity extends BaseActivity<EqScopePresent> implements EqScopeContract.View {

    @BindView(R.id.rb_earning_tab1)
    RadioButton rbEarningTab1;
    @BindView(R.id.rb_earning_tab2)
    RadioButton rbEarningTab2;
    @BindView(R.id.rb_earning_tab3)
    RadioButton rbEarningTab3;
    @BindView(R.id.rb_earning_tab4)
    RadioButton rbEarningTab4;
    @BindView(R.id.rb_earning_tab5)
    RadioButton rbEarningTab5;
    @BindView(R.id.rb_earning_tab6)
    RadioButton rbEarningTab6;
    @BindView(R.id.rb_earning_tab7)
    RadioButton rbEarningTab7;
    @BindView(R.id.rb_earning_tab8)
    RadioButton rbEarningTab8;
    @BindView(R.id.rb_earning_tab9)
    RadioButton rbEarningTab9;
    @BindView(R.id.rb_earning_tab10)
    RadioButton rbEarningTab10;
    @BindView(R.id.rg_earning)
    RadioGroup rgEarning;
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
    /**
     * Button order here matches the string array order in setView. Each call to setView appends
     * all ten buttons again.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Reported by getType. It starts at 1 and is not reassigned within this class.
     */
    int type = 1;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EqScopeActivity.class));
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEqScopeComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_earlywarning_scope;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setView();
        // Shows the toolbar's right text with the completion label, and tapping that text triggers
        // saving.
        toolbarRightTxt.setVisibility(View.VISIBLE);
        toolbarRightTxt.setText(getString(R.string.mine_complete));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void selectItem(int position) {
        // Maps index 0 to 9 onto tab1 to tab10, so 4 checks tab5. Negative values or values of 10
        // and above fall back to tab1.
        switch (position) {
            case 0: {
                rgEarning.check(R.id.rb_earning_tab1);
                break;
            }
            case 1:{
                rgEarning.check(R.id.rb_earning_tab2);
                break;
            }
            case 2:{
                rgEarning.check(R.id.rb_earning_tab3);
                break;
            }
            case 3:{
                rgEarning.check(R.id.rb_earning_tab4);
                break;
            }
            case 4:{
                rgEarning.check(R.id.rb_earning_tab5);
                break;
            }
            case 5:{
                rgEarning.check(R.id.rb_earning_tab6);
                break;
            }
            case 6:{
                rgEarning.check(R.id.rb_earning_tab7);
                break;
            }
            case 7:{
                rgEarning.check(R.id.rb_earning_tab8);
                break;
            }
            case 8:{
                rgEarning.check(R.id.rb_earning_tab9);
                break;
            }
            case 9:{
                rgEarning.check(R.id.rb_earning_tab10);
                break;
            }
            default:{
                rgEarning.check(R.id.rb_earning_tab1);
                break;
            }
        }
    }

    @Override
    public int currentPosition() {
        // Reverses selectItem's mapping, so a checked tab5 returns 4. Both tab10 and an empty
        // group, whose checked id is -1, return 9.
        switch (rgEarning.getCheckedRadioButtonId()){
            case R.id.rb_earning_tab1:return 0;
            case R.id.rb_earning_tab2:return 1;
            case R.id.rb_earning_tab3:return 2;
            case R.id.rb_earning_tab4:return 3;
            case R.id.rb_earning_tab5:return 4;
            case R.id.rb_earning_tab6:return 5;
            case R.id.rb_earning_tab7:return 6;
            case R.id.rb_earning_tab8:return 7;
            case R.id.rb_earning_tab9:return 8;
            default:return 9;
        }
    }

    @Override
    public int getType() {
        return type;
    }


    private void setView(){
        radioButtons.add(rbEarningTab1);
        radioButtons.add(rbEarningTab2);
        radioButtons.add(rbEarningTab3);
        radioButtons.add(rbEarningTab4);
        radioButtons.add(rbEarningTab5);
        radioButtons.add(rbEarningTab6);
        radioButtons.add(rbEarningTab7);
        radioButtons.add(rbEarningTab8);
        radioButtons.add(rbEarningTab9);
        radioButtons.add(rbEarningTab10);
        // The loop indexes this array by the button count, so the resource must hold at least ten
        // entries.
        String[] array = getResources().getStringArray(R.array.earning_scope_info);
        for (int i=0;i< radioButtons.size();i++) {
            // Adding 1 extends the colored range through the 度 character. If it sits at index 3,
            // the length is 4 and characters 0 to 3 are colored. If the label has no 度, indexOf
            // gives -1, so the length becomes 0.
            int position = array[i].indexOf("度");
            setTextColor(array[i], position+1, radioButtons.get(i));
        }
    }
    /*设置字体颜色*/
    public static void setTextColor(String content, int length, RadioButton tv) {
        SpannableString span = new SpannableString(content);
        // The color is parsed again on every call, and the same fixed blue is used for every
        // button.
        ForegroundColorSpan co = new ForegroundColorSpan(Color.parseColor("#527FF5"));
        // With inclusive-exclusive flags, text later inserted at the start of the range takes the
        // color and text inserted at its end does not.
        span.setSpan(co, 0, length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields against this activity once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.toolbar_right_txt)
    public void onViewClicked() {
        // Saving is handed to the presenter, which can read the choice through currentPosition and
        // getType.
        mPresenter.savePushScopeSet();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
