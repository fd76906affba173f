/*
 * Screen for choosing a do-not-disturb start and end time, each shown as HH:mm text in a TextView.
 * Tapping either row opens a 24-hour TimePickerDialog seeded from that row's current text and
 * writes the chosen time back. Tapping the toolbar's right text asks the presenter to save. The
 * presenter reads and writes the two times through getStartTime, getEndTime, setStartTime and
 * setEndTime.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerNoDisturbComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.tornerel.earthquakewarn.mine.mvp.present.NoDisturbPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 免打扰
 */
public class NoDisturbActivity extends BaseActivity<NoDisturbPresent> implements NoDisturbContract.View {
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
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_disturbing_start)
    LinearLayout llDisturbingStart;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_disturbing_end)
    LinearLayout llDisturbingEnd;

    /**
     * Starts the screen with a bare intent; no extras are passed.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NoDisturbActivity.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter, which
        // onViewClicked relies on for saving.
        DaggerNoDisturbComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id for the base activity to inflate.
        return R.layout.activity_no_disturbing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化
        toolbarRightTxt.setVisibility(View.VISIBLE);
        // The right toolbar text is made visible and relabelled so it acts as the save action
        // handled in onViewClicked.
        toolbarRightTxt.setText(getString(R.string.mine_complete));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to views under this window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public String getStartTime() {
        // Trimmed so the presenter gets e.g. "22:00" without surrounding spaces.
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    @Override
    public void setStartTime(String value) {
        tvStartTime.setText(value);
    }

    @Override
    public void setEndTime(String value) {
        tvEndTime.setText(value);
    }

    @OnClick({R.id.toolbar_right_txt, R.id.ll_disturbing_start, R.id.ll_disturbing_end})
    public void onViewClicked(View view) {
        // One handler serves three views and picks the action by id; any other id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.toolbar_right_txt:
                //保存
                mPresenter.save();
                break;
            case R.id.ll_disturbing_start:  //开始时间
                showTimePickerDialog(tvStartTime);
                break;
            case R.id.ll_disturbing_end:  //结束时间
                showTimePickerDialog(tvEndTime);
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void showTimePickerDialog(TextView editText) {
        // The current text is the picker's starting value and must be in H:mm form with numeric
        // parts, e.g. "22:30" gives hour 22 and minute 30; other text makes parseInt or the array
        // index throw before the dialog shows.
        String timeStr = editText.getText().toString().trim();
        String[] str = timeStr.split(":");
        // The Calendar only carries the picked hour and minute for formatting; its date part is
        // dropped by the HH:mm pattern.
        Calendar mCalendar = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                // Formats with leading zeros, so picking 7:05 writes "07:05".
                String time = new SimpleDateFormat("HH:mm").format(mCalendar.getTime());
                editText.setText(time);
            }
        }, Integer.parseInt(str[0]), Integer.parseInt(str[1]), true).show();
    }
}
