/*
 * Runs the home screen: it shows the latest earthquake bulletin, the current city and its weather,
 * a navigation drawer of account and settings entries, and six tiles that open feature lists.
 * Dagger injects the presenter and RxPermissions in setupActivityComponent. initView supplies the
 * layout, and initData then wires the drawer header and menu items. The presenter pushes data back
 * through the MainContract.View methods, such as showNewBulletin, setWeatherView and userInfo.
 * Push state is shared with Setting and JPush: a first-time prompt decides it, and onDestroy stops
 * push when it is off.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;
import com.tornerel.earthquakewarn.base.utils.APKUtils;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.ImageTool;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterPreventionActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity;
import com.tornerel.earthquakewarn.mine.di.component.DaggerMainComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;
import com.tornerel.earthquakewarn.mine.mvp.present.MainPresent;
import com.tornerel.earthquakewarn.widget.CircleProgressBar;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.tornerel.earthquakewarn.widget.MenuViewItem;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * 首页
 */
public class MainActivity2 extends BaseActivity<MainPresent> implements MainContract.View, NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.btn_scan)
    ImageView btnScan;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_person)
    ImageView btnPerson;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.navigation)
    NavigationView navigation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress)
    CircleProgressBar progress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_day)
    ImageView ivDay;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    @BindView(R.id.fl_one)
    MenuViewItem flOne;
    @BindView(R.id.fl_two)
    MenuViewItem flTwo;
    @BindView(R.id.fl_three)
    MenuViewItem flThree;
    @BindView(R.id.fl_four)
    MenuViewItem flFour;
    @BindView(R.id.fl_five)
    MenuViewItem flFive;
    @BindView(R.id.fl_six)
    MenuViewItem flSix;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    /**
     * The name and head views sit in the navigation header rather than the bound layout, so
     * initData looks them up by hand.
     */
    private TextView tvName;
    @Inject
    RxPermissions mRxPermissions;
    @Inject
    MainPresent mainPresent;
    /**
     * These menu items are fetched in initData; isBindWX and isBindPhone dereference them, so
     * neither may run before initData.
     */
    MenuItem bindPhone, bindWx;
    private ImageView ivHead;
    private Context mContext;
    public static int TYPE = -1;
    /**
     * This holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long exitTime;
    /**
     * The popup is kept in a field so its button callbacks can dismiss it.
     */
    private HintPopupWindow hintPopupWindow;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This builds the component from the app component and this view, then fills mPresenter,
        // mainPresent and mRxPermissions.
        DaggerMainComponent
                .builder()
                .appCompent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity2.class);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // When the user has turned push off, leaving the home screen also stops JPush, using the
        // application context.
        if (!Setting.isPush(this))
            JPushInterface.stopPush(AppLifecyclesImpl.getContext());
        super.onDestroy();
    }

    /**
     * Back and volume keys are consumed; other keys get the system's default handling. Volume
     * keys go to ConfigUtils instead of the system volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open drawer takes the back press first; only a closed drawer lets back reach
                // the push prompt or the exit logic.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // While the first-push flag is set, back shows the push prompt instead of
                    // exiting. Both prompt buttons clear the flag, so the next press reaches the
                    // exit logic.
                    if (Setting.isFirstPush(this)) {//判断是否首次接受推送
                        isPush();
                        break;
                    }
                    // Back must be pressed twice to exit. With exitTime 0, a press at 10000 ms
                    // gives a gap of 10000 > 2000, so the hint shows and exitTime becomes 10000. A
                    // press at 11500 (gap 1500) finishes, while one at 12500 (gap 2500) shows the
                    // hint again.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        showMessage(getString(R.string.main_press_back_exit_app));
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                }
                break;
            // Returning true for the volume keys keeps the system volume untouched; ConfigUtils
            // adjusts the sound instead.
            case KeyEvent.KEYCODE_VOLUME_UP:
                ConfigUtils.soundRaise(this);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ConfigUtils.soundLower(this);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Click listeners and drawer handlers use mContext, so it must be set before headOnclick
        // runs.
        mContext = this;
        navigation.setNavigationItemSelectedListener(this);
        Gson gson = new Gson();
        String s = gson.toJson(Setting.getLocationCityEntity(this));


        // Index 0 is the first header view added to the NavigationView, which holds the head image
        // and name.
        View headerView = navigation.getHeaderView(0);
        bindWx = navigation.getMenu().findItem(R.id.ll_bind_wx);
        bindPhone = navigation.getMenu().findItem(R.id.ll_bind_phone);
        ivHead = headerView.findViewById(R.id.iv_head);
        tvName = headerView.findViewById(R.id.tv_name);

        // This must follow the lookups above, because headOnclick attaches listeners to ivHead and
        // tvName.
        headOnclick();

        // The starting bind state comes from AccountManager; later changes arrive from the
        // presenter or the refresh_main event.
        isBindWX(AccountManager.getInstance(getActivity()).isBindWx());
        isBindPhone(AccountManager.getInstance(getActivity()).isBindMobile());
        Log.e("Build", APKUtils.getInstance(mContext).getSystem());
        // The system type and version number are stored on every start, and the first-launch flag
        // is cleared.
        Setting.setSystemType(mContext, APKUtils.getInstance(mContext).getSystem());
        Setting.setVersionNumber(mContext, APKUtils.getInstance(mContext).getVersionNumber());
        Setting.setFirst(mContext, false);
        // Background-start permissions are requested only when the setting is on and the presenter
        // was injected.
        if (mainPresent != null && Setting.isBgStart(this))
            mainPresent.bgStartRequestStartPermisstion();
    }

    private void headOnclick() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The head image opens in preview only when checkLogin returns true and a head
                // image URL is stored.
                if (AccountManager.getInstance(mContext).checkLogin()) {
                    if (!TextUtils.isEmpty(AccountManager.getInstance(mContext).getHeadImg()))
                        PhotoPreviewActivity.luanch(mContext, AccountManager.getInstance(mContext).getHeadImg());
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name click calls checkLogin only for its effect, and the result is ignored.
                AccountManager.getInstance(mContext).checkLogin();
            }
        });
    }


    @Override
    public void showNewBulletin(Bulletin bulletin) {
        String s = "";
        // autoFlag "A" appends "[automatic measurement]" and "I" appends "[official measurement]".
        // Any other value leaves the place name without a tag.
        switch (bulletin.getAutoFlag()) {
            case "A":
                s = "[自动测定]";
                break;
            case "I":
                s = "[正式测定]";
                break;

        }
        tvLevel.setText(String.valueOf(bulletin.getMagnitude()));
        tvAddress.setText(bulletin.getPlaceName() + s);
        tvTime.setText(bulletin.getInterval());
        // The magnitude goes through a string into a float, so 5.2 fills the progress ring as
        // 5.2f.
        progress.setProgress(Float.parseFloat(String.valueOf(bulletin.getMagnitude())));
    }

    @Override
    public void setCity(String city) {
        tvLocation.setText(city);
    }

    @Override
    public void setWeatherView(WeatherToday weatherToday) {
        // A null weather leaves the previous text and icons as they were.
        if (weatherToday == null) return;
        tvWeather.setText(weatherToday.getTemperature() + "  " + weatherToday.getWeather());
        // The line shows humidity as a percentage, followed by the wind speed.
        tvHumidity.setText("湿度:" + weatherToday.getTelativaHumidity() + "%  风速:" + weatherToday.getWindspeed());
        // When samePicFlag is "YES", day and night share one icon and the night view is hidden;
        // any other value shows separate day and night icons.
        if (weatherToday.getSamePicFlag().equals("YES")) {
            //昼夜相同
            ivDay.setImageResource(ImageTool.getWeatherDayRes(weatherToday.getWeatherDayCode()));
            ivNight.setVisibility(View.GONE);

        } else {
            //昼夜不同
            ivDay.setImageResource(ImageTool.getWeatherDayRes(weatherToday.getWeatherDayCode()));
            ivNight.setVisibility(View.VISIBLE);
            ivNight.setImageResource(ImageTool.getWeatherNightRes(weatherToday.getWeatherNightCode()));
        }
    }

    @Override
    public void setVersion(String version) {

    }

    @Override
    public void userInfo(Account account) {
        // A logged-out user sees a login prompt and the default head. A logged-in user sees the
        // user name, or the bound mobile number when the name is empty.
        if (!AccountManager.getInstance(this).isLogin()) {
            tvName.setText(R.string.mine_login_or_regist);
            ivHead.setImageResource(R.mipmap.img_head_portrait);
        } else {
            tvName.setText(TextUtils.isEmpty(account.getUserName()) ? account.getBindMobileNumber() : account.getUserName());
            // Only head portraits whose value starts with "http" are loaded; any other value
            // leaves the current image in place.
            if (!TextUtils.isEmpty(account.getHeadPortrait()) && account.getHeadPortrait().startsWith("http")) {
                Picasso.get().load(account.getHeadPortrait()).
                        placeholder(R.mipmap.ic_loading).
                        error(R.mipmap.ic_load_error).into(ivHead);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setEqReceiveRange(int eqReceiveRange) {
        MenuItem eq_menu = navigation.getMenu().findItem(R.id.ll_early_warning);
        // The title is built from a format resource and the receive range number.
        eq_menu.setTitle(getString(R.string.mine_eq_receive_range_2, eqReceiveRange));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setReceiveTime(String reviceTime) {
        MenuItem menu_reception_time = navigation.getMenu().findItem(R.id.ll_night);
        menu_reception_time.setTitle(getString(R.string.mine_night_free_disturb_time, reviceTime));
    }

    @Override
    public void isBindWX(boolean b) {
        // The WeChat bind entry is hidden once an account is bound and shown again when it is not.
        if (b) {
            bindWx.setVisible(false);
        } else {
            bindWx.setVisible(true);
        }
    }

    @Override
    public void isBindPhone(boolean b) {
        if (b) {
            // The title switches between "change bound phone" and "bind phone" to match the
            // current binding.
            bindPhone.setTitle("修改绑定手机");
        } else {
            bindPhone.setTitle("绑定手机");
        }
    }

    @SuppressLint({"NonConstantResourceId", "WrongConstant"})
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The method returns true for every item, so the drawer shows the tapped entry as
        // selected; it does not close the drawer.
        switch (item.getItemId()) {
            case R.id.ll_city: {//常用城市管理
                // City management opens only when checkLogin returns true.
                if (AccountManager.getInstance(mContext).checkLogin())
                    FocusCityActivity.launch(mContext);
                break;
            }
            case R.id.ll_bind_wx: {//微信登录或绑定
                // A logged-in user starts WeChat login through the presenter with argument 2;
                // anyone else is sent to LoginActivity.
                if (AccountManager.getInstance(mContext).isLogin())
                    mPresenter.wechatLogin(2);
                else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            }
            case R.id.ll_bind_phone: {//手机登录或绑定
                // There are three outcomes: logged in with a phone goes to change it, logged in
                // without a phone goes to bind one, and not logged in goes to LoginActivity.
                if (AccountManager.getInstance(mContext).isLogin()) {
                    if (AccountManager.getInstance(mContext).isBindMobile())
                        //修改绑定手机号
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    else
                        //绑定手机号
                        startActivity(new Intent(this, PhoneBindingActivity.class));
                } else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            }
            case R.id.ll_instructions: {//使用说明
                InstructionsListActivity.launch(mContext);
                break;
            }
            case R.id.ll_early_warning: {//地震预警接收范围设置
                EqScopeActivity.launch(mContext);
                break;
            }
            case R.id.ll_bulletin_range: {//地震速报接收范围设置
                BulletinScopeActivity.launch(mContext);
                break;
            }
            case R.id.ll_set: {//设置
                MineActivity.lanuch(this);
                break;
            }
            case R.id.ll_night: {//免打扰时间
                NoDisturbActivity.launch(mContext);
                break;
            }
            case R.id.ll_opinion: {//反馈意见
                FeedbackActivity.launch(mContext);
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main2;
    }

    /**
     * One handler serves every listed view and branches on its id; fl_center is handled here
     * though no field is bound to it.
     */
    @OnClick({R.id.btn_person, R.id.btn_scan, R.id.btn_share, R.id.tv_location, R.id.rl_weather
            , R.id.fl_one, R.id.fl_two, R.id.fl_three, R.id.fl_four, R.id.fl_five, R.id.fl_six, R.id.fl_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weather:
                // The weather page needs a resolved city and coordinates. A coordinate of exactly
                // 0 counts as missing, so the user is asked to pick a city again.
                if (tvLocation.getText().toString().trim().equals(getString(R.string.mine_locationing)) || Setting.getCurrentLongitude(this) == 0 || Setting.getCurrentLatitude(this) == 0) {
                    showMessage("定位信息获取不完善，请重新选择城市");
                    return;
                }
                // The query is built as name, longitude, latitude, for example
                // ?name=X&longitude=116.4&latitude=39.9. The share model keeps that URL, while
                // WebActivity opens it with &isAPP=true added.
                StringBuilder url = new StringBuilder("http://app.example/earthquake-app/html/weather/weather.html?");
                url.append("name=");
                if (!tvLocation.getText().toString().trim().equals(getString(R.string.mine_locationing)))
                    url.append(tvLocation.getText().toString().trim());
                url.append("&longitude=");
                url.append(Setting.getCurrentLongitude(this));
                url.append("&latitude=");
                url.append(Setting.getCurrentLatitude(this));

                WechatShareModel shareModel = new WechatShareModel(url.toString(), getString(R.string.mine_earthquake_app)
                        , getString(R.string.mine_weather_description), null);
                WebActivity.luanch(this, url.toString() + "&isAPP=true", shareModel);
                break;
            case R.id.tv_location://地址
                mainPresent.selectCity();
                break;
            case R.id.btn_person://侧滑按钮
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.btn_scan://扫码按钮
                mainPresent.openQR();
                break;
            case R.id.btn_share://分享应用
                WechatShareTools.shareApp(this);
                break;
            case R.id.fl_center:
                mPresenter.showDetail();
                break;
            case R.id.fl_one:
                ArmsUtils.startActivity(EarlywarningListActivity.class);
                break;
            case R.id.fl_two:
                ArmsUtils.startActivity(DisasterEarlywarningActivity.class);
                break;
            case R.id.fl_three:
                ArmsUtils.startActivity(DisasterPreventionActivity.class);
                break;
            case R.id.fl_four:
                // Drilling checks isLogin with no prompt; a logged-out user is sent to the login
                // screen and shown a message.
                if (AccountManager.getInstance(this).isLogin())
                    SimulationDrillingListActivity.launch(this, 0, "");
                else {
                    LoginActivity.lanuch(this);
                    showMessage(getString(R.string.mine_you_have_not_login));
                }
                break;
            case R.id.fl_five:
                // Disaster reporting relies on checkLogin instead, and only shows a message when
                // that returns false.
                if (!AccountManager.getInstance(this).checkLogin()) {
                    showMessage(getString(R.string.mine_you_have_not_login));
                    return;
                }
                ArmsUtils.startActivity(DisasterReportedActivity.class);
                break;
            case R.id.fl_six:
                ArmsUtils.startActivity(BulletinListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Every event tagged refresh_main hides the WeChat bind entry.
     */
    @Subscriber(tag = "refresh_main")
    public void refreshBindPhone(boolean b) {
        isBindWX(true);
    }

    public void isPush() {

        // Both buttons clear the first-push flag, so this prompt appears only once. OK turns push
        // on and resumes JPush if it was stopped; dismiss turns push off and stops JPush.
        hintPopupWindow = new HintPopupWindow(this, "自启动推送"
                , "为实时接收地震预警消息,确保本应用处于关闭或后台运行状态下可正常接收到推送的信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现推送功能及服务所必要的。\n后续将不再询问，您可以在设置-个人设置-自启动推送进行重新设置。", new HintPopupWindow.Click() {
            @Override
            public void clickOk() {
                if (hintPopupWindow != null) {
                    hintPopupWindow.dismiss();
                }
                Setting.setFirstPush(MainActivity2.this, false);
                Setting.setPush(MainActivity2.this, true);
                if (JPushInterface.isPushStopped(AppLifecyclesImpl.getContext())) {
                    JPushInterface.resumePush(AppLifecyclesImpl.getContext());
                }
            }

            @Override
            public void clickDimiss() {
                if (hintPopupWindow != null) {
                    hintPopupWindow.dismiss();
                }
                Setting.setFirstPush(MainActivity2.this, false);
                Setting.setPush(MainActivity2.this, false);
                JPushInterface.stopPush(AppLifecyclesImpl.getContext());
            }
        }, false);
        hintPopupWindow.show(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages appear as a snackbar through ArmsUtils.
        ArmsUtils.snackbarText(message);
    }

    @Override
    public FragmentActivity getActivity() {
        // The activity returns itself for callers that need a FragmentActivity, such as
        // AccountManager.getInstance.
        return this;
    }


}
