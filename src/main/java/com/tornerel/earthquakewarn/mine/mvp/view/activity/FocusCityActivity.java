/*
 * Screen for the user's located city and one followed city. The injected FocusCityPresent drives
 * it through the contract: it pushes the located city with a permission hint, the followed city's
 * name, whether to show the add row or the city row, and whether to show a notice, and it may ask
 * for the settings dialog. Taps on the hint or either city row go back to the presenter to refresh
 * location or pick a city. Returning from the system app settings refreshes location; pressing
 * back opens MainActivity2 unless neither a located nor a followed city is stored.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.di.component.DaggerFocusCityComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tornerel.earthquakewarn.mine.mvp.present.FocusCityPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class FocusCityActivity extends BaseActivity<FocusCityPresent> implements FocusCityContract.View {
    @BindView(R.id.tv_attention_city)
    TextView tvAttentionCity;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.ll_city_add)
    LinearLayout llCityAdd;
    @BindView(R.id.tv_attention_city_one)
    TextView tvAttentionCityOne;
    @BindView(R.id.ll_city_one)
    LinearLayout llCityOne;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFocusCityComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_concern_city;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, FocusCityActivity.class));
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLocationCity(String locationCity, String locationPermissionHint) {
        tvAttentionCity.setText(locationCity);
        tvPermission.setText(locationPermissionHint);
        // The hint row is shown only for a non-empty hint, so passing null or "" hides it.
        tvPermission.setVisibility(!TextUtils.isEmpty(locationPermissionHint) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFocusCity(String name) {
        tvAttentionCityOne.setText(name);
    }

    @Override
    public void showAddCity(boolean show) {
        // The two rows are exclusive: true shows the add row and hides the followed city, and
        // false does the reverse.
        llCityAdd.setVisibility(show ? View.VISIBLE : View.GONE);
        llCityOne.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNotice(boolean show) {
        tvHint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_notice);
        builder.setMessage(R.string.mine_gps_location_notice);
        builder.setPositiveButton(R.string.dialog_setting, (dialog, which) -> {
            startAppSettings();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    public void startAppSettings() {
        // Opens this app's page in the system settings, addressed by a package: URI built from the
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // onActivityResult matches request code 1 to know the user is coming back from settings.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so location is refreshed however the user leaves the settings
        // screen.
        if (requestCode == 1) {
            mPresenter.refreshLocation();
        }
    }

    @OnClick({R.id.tv_permission, R.id.ll_city_add, R.id.ll_city_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The permission hint and both city rows go to the presenter, and the two city rows
            // share the same action.
            case R.id.tv_permission:
                mPresenter.refreshLocation();
                break;
            case R.id.ll_city_add:
                mPresenter.selectCity();
                break;
            case R.id.ll_city_one:
                mPresenter.selectCity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the checks below then decide what, if
        // anything, opens next.
        super.onBackPressed();

        // A missing entity and an empty stored entity both count as no city.
        boolean noLocationCity = Setting.getLocationCityEntity(getApplicationContext()) == null
                || ArmsUtils.isEmpty(Setting.getLocationCityEntity(getApplicationContext()));

        boolean noAttentionCity = Setting.getAttentionCityEntity(getApplicationContext()) == null
                || ArmsUtils.isEmpty(Setting.getAttentionCityEntity(getApplicationContext()));

        // With neither city stored the activity just closes; otherwise the main screen opens, e.g.
        // a followed city alone is enough.
        if (noLocationCity && noAttentionCity) {
            killMyself();
        } else {
            MainActivity2.launch(this);
        }

    }
}
