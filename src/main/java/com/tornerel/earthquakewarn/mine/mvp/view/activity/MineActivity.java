/*
 * Runs the settings screen: version check, sharing, feedback, exceptions, privacy policy, an
 * auto-start push prompt, a record-lookup page and two ways to log out. setupActivityComponent has
 * Dagger inject the presenter, initView supplies the layout, and initData shows or hides both
 * logout buttons depending on whether AccountManager holds an account. Every click goes to
 * onViewClicked. Some rows act locally (logout, push setting, share, web page, feedback), while
 * others ask the presenter, which answers through MineContract.View methods such as setVersion and
 * showMessage.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.di.component.DaggerMineComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.present.MinePresent;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.tornerel.earthquakewarn.widget.LogOutDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class MineActivity extends BaseActivity<MinePresent> implements MineContract.View{
    /**
     * ButterKnife.bind(this) in onCreate fills these fields from the layout, so code that reads
     * them must run after that call.
     */
    @BindView(R.id.btn_logout)
    Button     btnLogout;
    @BindView(R.id.btn_logout2)
    Button     btnLogout2;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_left_img)
    ImageView      toolbarLeftImg;
    @BindView(R.id.toolbar_title)
    TextView       toolbarTitle;
    @BindView(R.id.toobar_right_img)
    ImageView      toobarRightImg;
    @BindView(R.id.toolbar_right_txt)
    TextView       toolbarRightTxt;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.tv_version)
    TextView       tvVersion;
    @BindView(R.id.ll_versions)
    LinearLayout   llVersions;
    @BindView(R.id.ll_share)
    LinearLayout   llShare;
    @BindView(R.id.ll_opinion)
    LinearLayout   llOpinion;
    @BindView(R.id.ll_exceptions)
    LinearLayout   llExceptions;
    @BindView(R.id.ll_restart)
    LinearLayout   llRestart;
    @BindView(R.id.tv_bah)
    TextView       tv_bah;

    /**
     * Kept as a field so the popup's own button callbacks can dismiss it. A new popup replaces it
     * on each tap of the auto-start row.
     */
    private HintPopupWindow   hintPopupWindow;

    /**
     * Takes no extras, so the screen builds all its state from AccountManager and the presenter.
     */
    public static void lanuch(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }


    /**
     * Filled by MineActivity_MembersInjector from the same provider as the base class's
     * mPresenter. The click handler calls mPresenter, not this field.
     */
    @Inject
    MinePresent mMinePresent;

    /**
     * Builds the Dagger component with this activity as the MineContract view and the app-wide
     * component as its dependency, then injects the presenter fields.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMineComponent
                .builder()
                .view(this)
                .component(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The logout buttons appear only when an account is already stored.
        isLogin(AccountManager.getInstance(this).getAccount());
    }


    @Override
    public void showMessage(String s) {
        ArmsUtils.snackbarText(s);
    }


    @Override
    public void userInfo(Account account) {

    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }


    @Override
    public void isLogin(Account account) {
        // A null account means logged out, so both logout buttons are hidden. Any non-null account
        // shows both.
        if (account == null) {
            btnLogout.setVisibility(View.GONE);
            btnLogout2.setVisibility(View.GONE);
        }else {
            btnLogout.setVisibility(View.VISIBLE);
            btnLogout2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ll_privacy_policy is bound here for clicks only; it has no field.
     */
    @OnClick({R.id.btn_logout, R.id.btn_logout2, R.id.ll_versions, R.id.ll_share, R.id.ll_opinion, R.id.ll_exceptions, R.id.ll_privacy_policy, R.id.ll_restart, R.id.tv_bah})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logs out at once, without confirmation. The isLogin check keeps a tap while logged
            // out from clearing anything or showing the exit message.
            case R.id.btn_logout:
                if (AccountManager.getInstance(this).isLogin()){
                    AccountManager.getInstance(this).clearAccount();
                    showMessage(getString(R.string.mine_has_exit));
                    btnLogout.setVisibility(View.GONE);
                    btnLogout2.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_logout2:
                // Only asks for confirmation here. The account is cleared solely inside the
                // dialog's logOut() callback, which repeats the login check before clearing.
                LogOutDialog logOutDialog=new LogOutDialog(this, new LogOutDialog.LogOutInterface() {
                    @Override
                    public void logOut() {
                        if (AccountManager.getInstance(MineActivity.this).isLogin()){
                            AccountManager.getInstance(MineActivity.this).clearAccount();
                            showMessage(getString(R.string.mine_has_logout));
                            btnLogout.setVisibility(View.GONE);
                            btnLogout2.setVisibility(View.GONE);

                        }
                    }
                });
                logOutDialog.show();

                break;
            case R.id.ll_versions:
                mPresenter.getVersion();
                break;
            case R.id.ll_opinion:
                FeedbackActivity.launch(this);
                break;
            case R.id.ll_exceptions:
                mPresenter.getExceptions();
                break;
            case R.id.ll_privacy_policy:
                mPresenter.getPrivacyPolicy();
                break;
            case R.id.ll_restart:
                // Both buttons dismiss the popup first, guarded by the null check, and then store
                // the choice. OK calls Setting.setPush with true and cancel with false.
                hintPopupWindow=new HintPopupWindow(this, "自启动推送", "为实时接收地震预警消息,确保本应用处于关闭或后台运行状态下可正常接收到推送的信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现推送功能及服务所必要的。", new HintPopupWindow.Click() {
                    @Override
                    public void clickOk() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        Setting.setPush(MineActivity.this, true);
                    }

                    @Override
                    public void clickDimiss() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        Setting.setPush(MineActivity.this, false);
                    }
                }, false);
                hintPopupWindow.show(MineActivity.this);
                break;
            case R.id.ll_share:
                WechatShareTools.shareApp(this);
                break;
            case R.id.tv_bah:
                // Opens the public record-lookup page in WebActivity under a fixed title.
                WebActivity.luanch(this,"备案查询","https://beian.miit.gov.cn/#/Integrated/recordQuery");
                break;

        }
    }


    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mine;
    }

    @Override
    public void setReceiveTime(String startTime) {

    }

    @Override
    public void setEqReceiveRange(String receiveRange) {

    }
}
