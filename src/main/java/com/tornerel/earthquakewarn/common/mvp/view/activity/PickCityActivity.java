/*
 * Lets the user pick a city from a pinyin-indexed list that also has a header of fixed popular
 * cities, a header showing the current location, and a search overlay. The full city list is
 * parsed on a worker thread, from a string cached in preferences or from an assets JSON file, and
 * then handed back through a main-thread Handler that binds the index adapter. Location fixes
 * arrive through EventBus under the tag "location" and replace the single entry in the location
 * header. A pick is either stored as the location city (when launched with the location flag) or
 * saved remotely as the followed city, after which the screen closes.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.service.LocationService;
import com.tornerel.earthquakewarn.base.utils.GetJsonDataUtil;
import com.tornerel.earthquakewarn.base.utils.SPUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.OnItemClick;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityBean;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.adapter.CityAdapter;
import com.tornerel.earthquakewarn.common.mvp.view.adapter.HotCityAdapter;
import com.tornerel.earthquakewarn.common.mvp.view.adapter.NormalCityAdapter;
import com.tornerel.earthquakewarn.common.mvp.view.frament.SearchFragment;
import com.tornerel.earthquakewarn.mine.mvp.model.FocusCityModel;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PickCityActivity extends AppCompatActivity {


    @BindView(R.id.progress)
    FrameLayout mProgressBar;
    @BindView(R.id.searchview)
    SearchView mSearchView;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;


    private HotCityAdapter mHotCityAdapter;
    private NormalCityAdapter gpsHeaderAdapter;
    private CityAdapter adapter;
    private SearchFragment mSearchFragment;
    List<CityEntity> hotList;
    private List<CityEntity> gpsList;

    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the parsing thread, MSG_LOAD_SUCCESS binds
     * the parsed list on the main thread, and MSG_LOAD_FAILED only logs.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int MSG_CODE_LACATION = 0x0004;

    private static final String TAG = "PickCityActivity";

    /**
     * Read from the launch intent; when true, a picked city is stored as the location city instead
     * of being saved as the followed city.
     */
    private boolean isLocation = false;
    /**
     * Starts as the stored location city and stays null until a fix succeeds; while it is null, a
     * failed fix rewrites the placeholder entry instead of leaving it alone.
     */
    private CityEntity gpsCity;
    private String action = "";
    private boolean isLoaded = false;
    private final static String DATE_LOCATION = "location";
    private final static String DATE_USER_CITY = "user_city";
    /**
     * The exact entity currently shown in the location header, kept so removeData can take out
     * that object before a replacement is added.
     */
    private CityEntity tempCity;
    /**
     * City passed in by the launcher; only its id (or null when absent) is used, as the first
     * argument of saveUserCity.
     */
    private CityEntity userCity;

    /**
     * Flat list of every city, filled on the worker thread; the index adapter reports clicks by
     * position in this list.
     */
    private List<CityEntity> mDatas;
    private Thread thread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_city);
        ButterKnife.bind(this);
        // Asks for location permission first; on success the location service starts and later
        // reports through updateLocation.
        refreshLocation();
        EventBus.getDefault().register(this);
        // The message is queued on the main looper, so it is handled only after onCreate returns;
        // by then initView has built the adapters and the search fragment that initData needs once
        // parsing succeeds.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        isLocation = getIntent().getBooleanExtra(DATE_LOCATION, false);
        userCity = (CityEntity) getIntent().getSerializableExtra(DATE_USER_CITY);
        // Must run before initView, because iniyGPSCityDatas uses gpsCity to choose between a
        // stored city and a "locating" placeholder.
        tempCity = gpsCity = Setting.getLocationCityEntity(this);
        initView();
        // Needs the adapters and mSearchFragment that initView has just created, so the two calls
        // cannot swap.
        initOnclickListener();
        initSearch();
        LocationService.startLocationService(this);
        // On first run there is no previous screen to return to, so the back arrow is hidden.
        if (Setting.isFirst(this)) {
            toolbarLeftImg.setVisibility(View.GONE);
        } else {
            toolbarLeftImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加点击事件
     */
    private void initOnclickListener() {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Skips negative positions, which cannot index mDatas.
                if (originalPosition >= 0) {
                    pickCityResult(mDatas.get(originalPosition));
                }
            }
        });

        mHotCityAdapter.selectCity(new OnItemClick() {
            @Override
            public void onclick(int position, View view) {
                // hotList is the list filled by initDatas, so positions line up with the eight
                // fixed cities shown by the hot adapter.
                pickCityResult(hotList.get(position));
            }

            @Override
            public void headClick(int position) {

            }
        });

        gpsHeaderAdapter.selectCity(new OnItemClick() {
            @Override
            public void onclick(int position, View view) {
                // The header can still hold a placeholder whose name contains "定位" (for example
                // "定位中..." or "定位失败"); such an entry cannot be picked.
                if (gpsList != null && !gpsList.isEmpty()) {
                    CityEntity cityEntity = gpsList.get(0);
                    if (cityEntity.getName().contains("定位")) {
                        ArmsUtils.snackbarText("请选择城市");
                        return;
                    }
                    pickCityResult(cityEntity);
                }
            }

            @Override
            public void headClick(int position) {
                // Tapping the header title asks for permission again, which restarts the location
                // service on success.
                refreshLocation();
            }
        });
        mSearchFragment.selectCity(new SearchFragment.OnClickSearchCityListener() {
            @Override
            public void selectCity(CityEntity cityEntity) {
                pickCityResult(cityEntity);
            }
        });
    }

    /**
     * Requests coarse and fine location together. Success starts the location service, a plain
     * denial only shows a snackbar, and a "never ask again" denial also offers the app settings
     * screen.
     */
    public void refreshLocation() {
        PermissionUtil.requestPermission(
                new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        LocationService.startLocationService(PickCityActivity.this);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ArmsUtils.snackbarText("未开启定位权限");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ArmsUtils.snackbarText("未开启定位权限");
                        showSettingDialog();
                    }
                }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Rejects any entity whose name contains "定位", which covers both placeholder names, so a
     * placeholder can never be stored. Otherwise the launch flag decides between storing the city
     * locally as the location city and saving it remotely as the followed city.
     */
    private void pickCityResult(CityEntity cityEntity) {
        if (cityEntity.getName().contains("定位")) {
            ArmsUtils.snackbarText("请选择城市");
            return;
        }
        if (isLocation) {
            // Marks the entity as the location city before it is persisted.
            cityEntity.setLocation(true);
            Setting.setLocationCityentry(this, cityEntity);
            finish();
        } else {
            saveAttentionCity(cityEntity);
        }
    }

    /**
     * Sends the save request on the io scheduler and handles the reply on the main thread. The
     * local copy and the navigation happen only in onNext, so if the request fails the screen
     * stays open and the error goes to the app's rxErrorHandler.
     */
    private void saveAttentionCity(CityEntity cityEntity) {
        FocusCityModel mCityModel = new FocusCityModel(ArmsUtils.obtainAppComponentFromContext(this).repositoryManager());
        mCityModel.saveUserCity(userCity == null ? null : userCity.getId(), cityEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(
                        ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Clears the location flag so the stored entry is treated as a followed
                        // city, not as the location city.
                        cityEntity.setLocation(false);
                        Setting.setAttentionCityentry(PickCityActivity.this, cityEntity);
                        // On first run the flag is cleared and the main screen is launched before
                        // this one finishes, so the next start skips this first-run path.
                        if (Setting.isFirst(PickCityActivity.this)) {
                            Setting.setFirst(PickCityActivity.this, false);
                            MainActivity2.launch(PickCityActivity.this);
                        }
                        finish();
                    }
                });

    }


    /**
     * Runs on the main thread after parsing. setDatas indexes mDatas and reports back through
     * onFinished, where the same list is handed to the search fragment and the progress overlay is
     * hidden. The two header adapters are added after the data adapter.
     */
    private void initData() {
        //重新加载索引列表数据
        indexableLayout.setAdapter(adapter);
        adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                //数据处理完成后回调
                mSearchFragment.bindDatas(mDatas);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.addHeaderAdapter(mHotCityAdapter);
        indexableLayout.addHeaderAdapter(gpsHeaderAdapter);
    }

    /**
     * Returns true only when the SearchView is missing, which makes initSearch skip all search
     * setup. It finds the SearchView's internal text field by its resource name "search_src_text"
     * and restyles it to 12sp with custom text and hint colours.
     */
    @SuppressLint("ResourceAsColor")
    private boolean initSearchView() {
        if (mSearchView == null) return true;

        int searchTextId = getResources().getIdentifier("search_src_text", "id", getPackageName());
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) mSearchView.findViewById(searchTextId);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchText.setTextColor(getResources().getColor(R.color.black_1f1f1f));
        searchText.setHintTextColor(getResources().getColor(R.color.color_cccccc));
        return false;
    }


    private void initView() {

        // The search fragment is declared in the layout, so it is looked up rather than created
        // here.
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // Sets up pinyin conversion with a city-name lexicon, so the index letters follow that
        // lexicon when names are converted for sorting.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        indexableLayout.setCompareMode(0);
        //设置Adapter
        adapter = new CityAdapter(this);
        // Must exist before initDatas runs on the next statement, because initDatas clears and
        // fills this list.
        hotList = new ArrayList<>();

        //热门城市Adapter
        mHotCityAdapter = new HotCityAdapter<>(this, "", "热门城市", iniyHotCityDatas(), initDatas(), false);
        // Assigns gpsList before the adapter is created on it; later location updates change this
        // same list in place and then notify the adapter.
        iniyGPSCityDatas();
        //gps城市adapter
        gpsHeaderAdapter = new NormalCityAdapter<>(this, "", "当前城市", gpsList);

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start this screen. The city
     * extra may be null, and userCity is then null as well.
     */
    public static void launch(Context context, boolean isLocation, CityEntity cityEntity) {
        Intent intent = new Intent(context, PickCityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DATE_LOCATION, isLocation);
        intent.putExtra(DATE_USER_CITY, cityEntity);
        context.startActivity(intent);
    }


    /**
     * Clears hotList first so a repeat call does not duplicate entries, then adds eight fixed
     * cities, each with adcode, coordinates, level and province/city/district fields, and returns
     * hotList itself.
     */
    private List<CityEntity> initDatas() {
        hotList.clear();
        //晋江
        CityEntity jinjiang = new CityEntity();
        jinjiang.setName("晋江");
        jinjiang.setAdcode("350582");
        jinjiang.setLongitude(118.577338);
        jinjiang.setLatitude(24.807322);
        jinjiang.setLevel("district");
        jinjiang.setProvince("福建省");
        jinjiang.setCity("泉州市");
        jinjiang.setDistrict("晋江市");

        hotList.add(jinjiang);

        CityEntity xiamen = new CityEntity();
        xiamen.setName("厦门");
        xiamen.setAdcode("350200");
        xiamen.setLongitude(118.11022);
        xiamen.setLatitude(24.490474);
        xiamen.setLevel("city");
        xiamen.setProvince("福建省");
        xiamen.setCity("厦门市");
        xiamen.setDistrict("");
        hotList.add(xiamen);

        CityEntity fuzhou = new CityEntity();
        fuzhou.setName("福州");
        fuzhou.setAdcode("350100");
        fuzhou.setLongitude(119.306239);
        fuzhou.setLatitude(26.075302);
        fuzhou.setLevel("city");
        fuzhou.setProvince("福建省");
        fuzhou.setCity("福州市");
        fuzhou.setDistrict("");
        hotList.add(fuzhou);

        CityEntity quanzhou = new CityEntity();
        quanzhou.setName("泉州");
        quanzhou.setAdcode("350500");
        quanzhou.setLongitude(118.589421);
        quanzhou.setLatitude(24.908853);
        quanzhou.setLevel("city");
        quanzhou.setProvince("福建省");
        quanzhou.setCity("泉州市");
        quanzhou.setDistrict("");
        hotList.add(quanzhou);

        CityEntity city1 = new CityEntity();
        city1.setName("北京");
        city1.setAdcode("110100");
        city1.setLongitude(116.405285);
        city1.setLatitude(39.904989);
        city1.setLevel("city");
        city1.setProvince("北京市");
        city1.setCity("北京市");
        city1.setDistrict("");
        hotList.add(city1);

        CityEntity sanming = new CityEntity();
        sanming.setName("三明");
        sanming.setAdcode("350400");
        sanming.setLongitude(117.635001);
        sanming.setLatitude(26.265444);
        sanming.setLevel("city");
        sanming.setProvince("福建省");
        sanming.setCity("三明市");
        sanming.setDistrict("");
        hotList.add(sanming);

        CityEntity nanping = new CityEntity();
        nanping.setName("南平");
        nanping.setAdcode("350700");
        nanping.setLongitude(118.178459);
        nanping.setLatitude(26.635627);
        nanping.setLevel("city");
        nanping.setProvince("福建省");
        nanping.setCity("南平市");
        nanping.setDistrict("");
        hotList.add(nanping);

        CityEntity putian = new CityEntity();
        putian.setName("莆田");
        putian.setAdcode("350300");
        putian.setLongitude(119.007558);
        putian.setLatitude(25.431011);
        putian.setLevel("city");
        putian.setProvince("福建省");
        putian.setCity("莆田市");
        putian.setDistrict("");
        hotList.add(putian);

        return hotList;
    }

    /**
     * Builds a one-element list holding a city constructed only from its name; it goes to the hot
     * adapter as its first list.
     */
    private List<CityEntity> iniyHotCityDatas() {
        List<CityEntity> list = new ArrayList<>();
        CityEntity hz = new CityEntity("杭州市");
        list.add(hz);
        return list;
    }

    /**
     * With no stored city, a placeholder named "定位中..." with adcode "0" is shown and also becomes
     * tempCity, so a later fix can remove it from the adapter. Otherwise the stored city is shown
     * as is.
     */
    private List<CityEntity> iniyGPSCityDatas() {
        gpsList = new ArrayList<>();
        CityEntity gps = new CityEntity();
        if (gpsCity == null) {
            gps.setName("定位中...");
            gps.setAdcode("0");
            tempCity = gps;
            gpsList.add(gps);
        } else {
            gpsList.add(gpsCity);
        }
        return gpsList;
    }

    /**
     * The search fragment starts hidden. Non-blank text shows it and blank text hides it, and the
     * query is passed to it either way so it can refresh. Returning false from both callbacks
     * leaves the SearchView's default handling in place.
     */
    private void initSearch() {
        if (initSearchView()) return;
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                mSearchFragment.bindQueryText(newText);
                return false;
            }
        });
    }

    /**
     * Splits the text into a JSON array with fastjson, then maps each element to a CityBean with
     * Gson. Any exception, including a null input, is logged and posts MSG_LOAD_FAILED, and the
     * beans parsed before the error are returned, which may be none.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = JSONArray.parseArray(result.trim());
            Gson gson = new Gson();
            for (int i = 0; i < data.size(); i++) {
                CityBean entity = gson.fromJson(data.get(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Runs on the worker thread. The assets file is read only when no "city_data" preference
     * string exists, and it is then cached there for later launches. Each CityBean's inner list is
     * flattened into mDatas before MSG_LOAD_SUCCESS is posted, so the main thread sees the list
     * only after it is complete.
     */
    private void initJsonData() {//解析数据
        mDatas = new ArrayList<>();
        String data = SPUtils.getString(this, "city_data", "");
        if (TextUtils.isEmpty(data)) {
            data = new GetJsonDataUtil().getJson(this, "citys.json");//获取assets目录下的json文件数据
            SPUtils.put(this, "city_data", data);
        }

        ArrayList<CityBean> jsonBean = parseData(data);//用Gson 转成实体

        /**
         * 添加城市数据
         */
        CityBean cityBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            cityBean = jsonBean.get(i);
            for (int j = 0; j < cityBean.getList().size(); j++) {
                CityEntity cityEntity = cityBean.getList().get(j);
                mDatas.add(cityEntity);
            }
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * handleMessage runs there; that is where initData touches views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Parsing is kept off the main thread. The thread is stored in a field but is
                    // not joined or interrupted.
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();//子线程中解析省市区数据
                        }
                    });
                    thread.start();
                    break;

                case MSG_LOAD_FAILED:
                    Log.d("info", "城市列表加载失败");
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    initData();
                    Log.d("info", "城市列表加载成功");
                    break;

            }
        }
    };

    /**
     * 展示改变城市dialog
     *
     * @param aMapLocation
     */
    public void showChangeCityDialog(AMapLocation aMapLocation) {
        CityEntity currentCityEntity = new CityEntity();
        currentCityEntity.setLatitude(aMapLocation.getLatitude());
        currentCityEntity.setLongitude(aMapLocation.getLongitude());
        currentCityEntity.setName(!TextUtils.isEmpty(aMapLocation.getDistrict()) ? aMapLocation.getDistrict() : aMapLocation.getCity());
        currentCityEntity.setAdcode(aMapLocation.getAdCode());
        currentCityEntity.setProvince(aMapLocation.getProvince());
        currentCityEntity.setCity(aMapLocation.getCity());
        currentCityEntity.setDistrict(aMapLocation.getDistrict());

        AlertDialog.Builder builder = new AlertDialog.Builder(PickCityActivity.this);
        builder.setTitle(R.string.dialog_notice)
                .setMessage(R.string.dialog_current_city_has_change)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //更新UI界面，删除历史gps城市数据
                        gpsList.clear();
                        gpsList.add(currentCityEntity);
                        gpsHeaderAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }


    /**
     * 展示没有开启GPS对话框
     */
    public void showSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.mine_notice);
        dialog.setMessage(R.string.mine_gps_location_notice);

        dialog.setPositiveButton(R.string.dialog_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        dialog.setCancelable(true);


        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


    /**
     * Uses request code 1 so that onActivityResult can recognise the return from the settings
     * page.
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, since the settings page gives none that matters; any return
        // asks for permission again.
        if (requestCode == 1) {
            refreshLocation();
        }
    }

    /**
     * Delivered on the main thread for events posted with the tag "location". An error code of 0
     * is a successful fix.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "location")
    public void updateLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Log.e("TAG_LOCATION", "gpsCity = 1");
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                gpsHeaderAdapter.removeData(tempCity);
                // Prefers the district and falls back to the city when the district is empty; for
                // example, a fix with an empty district shows the city name.
                String currentPosition = !TextUtils.isEmpty(aMapLocation.getDistrict()) ? aMapLocation.getDistrict() : aMapLocation.getCity();
                gpsCity = new CityEntity();
                gpsCity.setName(currentPosition);
                gpsCity.setAdcode(aMapLocation.getAdCode());
                gpsCity.setLongitude(aMapLocation.getLongitude());
                gpsCity.setLatitude(aMapLocation.getLatitude());
                gpsCity.setProvince(aMapLocation.getProvince());
                gpsCity.setCity(aMapLocation.getCity());
                gpsCity.setDistrict(aMapLocation.getDistrict());
                Log.e("TAG_LOCATION", "gpsCity = " + new Gson().toJson(gpsCity));
                // Either way gpsList ends up holding only the new city.
                if (gpsList.size() == 0) {
                    gpsList.add(gpsCity);
                } else {
                    gpsList.clear();
                    gpsList.add(gpsCity);
                }
                // The new city becomes tempCity, so the next fix removes exactly this object.
                tempCity = gpsCity;
                gpsHeaderAdapter.addData(tempCity);
                gpsHeaderAdapter.notifyDataSetChanged();

                // Also refreshes the index layout's own RecyclerView adapter so the header row is
                // redrawn; the null checks cover a layout that has no adapter yet.
                if (indexableLayout != null && indexableLayout.getRecyclerView() != null) {
                    if (indexableLayout.getRecyclerView().getAdapter() != null) {
                        indexableLayout.getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                }
            } else {
                //记录定位错误消息
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                // A failure only changes the header while no city has ever been known; an earlier
                // good city stays on screen.
                if (gpsCity == null) {
                    gpsHeaderAdapter.removeData(tempCity);
                    // While gpsCity is still null, tempCity is the placeholder built in
                    // iniyGPSCityDatas, which is also gpsList's first entry, so the item is
                    // removed, renamed "定位失败" and added back.
                    gpsList.get(0).setName("定位失败");
                    tempCity.setName("定位失败");
                    gpsHeaderAdapter.addData(tempCity);
                    gpsHeaderAdapter.notifyDataSetChanged();
                }

            }
        }
        // Runs for null events too, and Gson then logs "null".
        Log.d(TAG, "updateLocation: " + new Gson().toJson(aMapLocation));
    }

    @Override
    public void onBackPressed() {
        if (!mSearchFragment.isHidden()) {
            mSearchView.setQuery(null, false);
            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
            return;
        }
        //当前城市还未设置时，返回直接退出应用
        if (TextUtils.isEmpty(Setting.getCurrentCity(this))) {
            ArmsUtils.exitApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus no longer delivers location events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick(R.id.toolbar_left_img)
    public void onViewClicked() {
        // This exits when no current city is set. Otherwise the tap closes the screen.
        if (TextUtils.isEmpty(Setting.getCurrentCity(this))) {
            ArmsUtils.exitApp();
        } else {
            finish();
        }
    }
}
