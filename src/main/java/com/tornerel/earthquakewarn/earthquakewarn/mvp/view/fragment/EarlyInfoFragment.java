/*
 * Shows one earthquake early-warning record in a fragment. The record arrives serialized in the
 * arguments bundle, is read in initData, and is drawn into the bound views by initInfo each time
 * the fragment resumes. initInfo also fills the countdown label and enables the again button only
 * when the countdown is positive and the hosting EarlywarningActivity reports no countdown
 * running. When type is nonzero the countdown is recomputed through MqttDataProcessController;
 * otherwise it is taken from the record. View fields exist only between onCreateView and
 * onDestroyView, so the presenter-facing setters check them for null first.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.warn.DataProcessor;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.earthquakewarn.di.component.DaggerEarlyInfoComponent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlyInfoPresenter;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity;
import com.tornerel.earthquakewarn.mqtt.MqttDataProcessController;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import javax.inject.Inject;

public class EarlyInfoFragment extends BaseFragment<EarlyInfoPresenter> implements EarlyInfoContract.View {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_magnitude)
    TextView tvMagnitude;
    @BindView(R.id.tv_depth)
    TextView tvDepth;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_fell)
    TextView tvFell;
    @BindView(R.id.ll_fell)
    LinearLayout llFell;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_intensity)
    TextView tvIntensity;
    @BindView(R.id.btn_again)
    Button btnAgain;

    /**
     * Filled by the injection in setupFragmentComponent and used only when the share button is
     * clicked.
     */
    @Inject
    WechatShareModel mShareModel;

    /**
     * Stays null until initData reads the arguments; while it is null, initInfo returns without
     * touching any view.
     */
    Earlywarning earlyWarn;
    Unbinder unbinder;
    DataProcessor dataProcessor;
    /**
     * Set by the owner through setiClick; a click on the again button is forwarded here together
     * with the current record.
     */
    private EarlyWarnInfoOnItemClicked iClick;
    /**
     * newInstance stores 0, which selects the branch using the record's own countdown time; any
     * other value makes initInfo recompute the countdown.
     */
    int type=0;

    public void setiClick(EarlyWarnInfoOnItemClicked iClick) {
        this.iClick = iClick;
    }

    public interface EarlyWarnInfoOnItemClicked {
        void onItemClicked(View view, Earlywarning earlywarning);
    }
    /**
     * Passes the record as a Serializable under the key "Earlywarning", so initData must read it
     * back with the same key and cast.
     */
    public static EarlyInfoFragment newInstance(Earlywarning earlywarning) {
        EarlyInfoFragment fragment = new EarlyInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("Earlywarning", earlywarning);
        args.putInt("type",0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects the presenter and share
        // model into it.
        DaggerEarlyInfoComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_early_info, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are null when the fragment was not made by newInstance; the record then stays
        // null and type stays 0.
        if (getArguments() != null) {
            earlyWarn= (Earlywarning) getArguments().getSerializable("Earlywarning");
            type=getArguments().getInt("type",0);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isRequestCountDown = false;
        // Only an EarlywarningActivity host can report a running countdown; under any other host
        // the flag stays false.
        if (getActivity() instanceof EarlywarningActivity) {
            EarlywarningActivity myactivity = ((EarlywarningActivity) getActivity());
            isRequestCountDown = myactivity.isCountDown();
        }
        initInfo(isRequestCountDown);
    }

    public void initInfo(boolean isRequestCountDown) {
        Log.d("zxl","zxl3");
        if (earlyWarn == null) return;
        Log.d("zxl","zxl4");

        // The address is the place name followed directly by the info type name, or empty when the
        // place name is empty, so the type name is never shown alone.
        tvAddress.setText(!TextUtils.isEmpty(earlyWarn.getPlaceName()) ?earlyWarn.getPlaceName()+earlyWarn.getInfoTypeName() : "");
        tvTime.setText(DateUtil.longToStr(earlyWarn.getShockTime(), ""));
        // The magnitude is turned into a string and placed into the earlywarning_magnitude format
        // resource.
        tvMagnitude.setText(getString(R.string.earlywarning_magnitude, earlyWarn.getMagnitude() + ""));
        tvFell.setText(earlyWarn.getEqFeel());
        tvIntensity.setText(earlyWarn.getIntensity() + "");
        if (earlyWarn.getMsgSource() != null) {
            earlyWarn.getMsgSource().equals("");
        }
        // The source label is fixed, whatever the message source is
        tvSource.setText("中国地震预警网[试运行]");
        tvDepth.setText(getString(R.string.earlywarning_km, String.valueOf(earlyWarn.getDepth())));
        tvDistance.setText(getString(R.string.earlywarning_km, String.valueOf(earlyWarn.getDistance())));
        // The felt-intensity row is hidden entirely when there is no felt description.
        llFell.setVisibility(!TextUtils.isEmpty(earlyWarn.getEqFeel())?View.VISIBLE:View.GONE);

        if(type!=0){
            // Recomputes the warning data from the record in the current context instead of
            // trusting the record's stored countdown.
            dataProcessor= MqttDataProcessController.getInstance().calcEqData(getContext(),earlyWarn);
            System.out.println("Countdown = " + dataProcessor.getCountdown());
            setTvCountDown(getContext().getResources().getString(R.string.earlywarning_count_down, dataProcessor.getCountdown()));
            // A running countdown on the host disables the button whatever the value; otherwise a
            // countdown of 12 enables it, and 0 or a negative value disables it.
            if (isRequestCountDown) {
                setBtnAgainEnabled(false);
            } else {
                if (dataProcessor.getCountdown() > 0) {
                    setBtnAgainEnabled(true);
                } else {
                    setBtnAgainEnabled(false);
                }
            }
        }else {
            // Same enabling rule as the other branch, but applied to the countdown time stored in
            // the record.
            setTvCountDown(getContext().getResources().getString(R.string.earlywarning_count_down, earlyWarn.getCountdownTime()));
            if (isRequestCountDown) {
                setBtnAgainEnabled(false);
            } else {
                if (earlyWarn.getCountdownTime() > 0) {
                    setBtnAgainEnabled(true);
                } else {
                    setBtnAgainEnabled(false);
                }
            }
        }

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before a snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout through initView, so the views can only be bound after this
        // call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, and unbinding twice throws; from here on, setTvCountDown
        // and setBtnAgainEnabled do nothing.
        unbinder.unbind();
    }

    @Override
    public Earlywarning getEarlywarning() {
        return earlyWarn;
    }

    @Override
    public void setTvCountDown(String countDown) {
        // Guards against presenter calls that arrive after onDestroyView has cleared the views.
        if (tvCountDown != null) {
            tvCountDown.setText(countDown);
        }
    }

    @Override
    public void setBtnAgainEnabled(boolean enable) {
        if (btnAgain != null) {
            btnAgain.setEnabled(enable);
        }
    }

    @OnClick({R.id.btn_again,R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_again:
                // Hands the clicked view and the current record to the listener set through
                // setiClick.
                iClick.onItemClicked(view, earlyWarn);
                break;
            case R.id.btn_share:
                //分享
                mShareModel.setUrl("http://app.example/earthquake-app/"+earlyWarn.getShareURL());
                // The description is built from the same pieces as the labels: shock time, then
                // address, a fixed connector, the formatted magnitude and a fixed suffix.
                mShareModel.setDescription(DateUtil.longToStr(earlyWarn.getShockTime(), "")
                        +(!TextUtils.isEmpty(earlyWarn.getPlaceName()) ?earlyWarn.getPlaceName()+earlyWarn.getInfoTypeName() : "")+"发生"+
                        getString(R.string.earlywarning_magnitude, earlyWarn.getMagnitude() + "")
                        +"地震");
                // The share tools are initialised with the host activity before the link is sent
                // to friends.
                WechatShareTools.init(getActivity());
                WechatShareTools.shareURL(mShareModel, WechatShareTools.SharePlace.Friend);
                break;
        }
    }
}
