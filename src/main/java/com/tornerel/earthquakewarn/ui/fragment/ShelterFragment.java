/*
 * Displays a Baidu map centred on the position held by BaiduMapController and marks shelters found
 * by a Baidu cloud nearby search. onCreateView registers this fragment as the CloudManager
 * listener, centres the map, then starts the search. onGetSearchResult adds a marker for each
 * returned point and requests the next page, so paging goes on until a page comes back null or
 * empty. Tapping a marker shows an info window with its title, and tapping the window hides it.
 * The pause, resume and destroy overrides forward to the MapView, and destroy also releases the
 * CloudManager.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.ui.activity.ShelterActivity;

public class ShelterFragment extends Fragment implements CloudListener {

	private ShelterActivity activity;

	MapView mMapView = null;
	BaiduMap mBaiduMap;

	private static final String LTAG = ShelterActivity.class.getSimpleName();
	/**
	 * Zero-based page of the cloud search; each non-empty result advances it by one before the
	 * next request.
	 */
	private int pageIndex = 0; // 检索结果页码

	/**
	 * Holds the info window last shown for a tapped marker.
	 */
	private InfoWindow mInfoWindow;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shelter, container,
				false);

		activity = (ShelterActivity) getActivity();

		// Registration comes before search(), because nearbySearch results are delivered to this
		// listener.
		CloudManager.getInstance().init(this);

		// 获取地图控件引用
		mMapView = (MapView) view.findViewById(R.id.bmapView);

		mBaiduMap = mMapView.getMap();
		// Centring uses the same BaiduMapController coordinates that search() uses as its centre.
		setCenter();
		search();

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// 生成一个Button用于在地图中显示InfoWindow
				Button button = new Button(AppContext.getInstance());
				button.setBackgroundResource(R.drawable.bg_popup);
				button.setText(marker.getTitle());
				button.setTextColor(getResources().getColor(R.color.black));
				// 创建InfoWindow的点击事件监听者
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						mBaiduMap.hideInfoWindow();// 隐藏InfoWindow
					}
				};
				// 定义用于显示该InfoWindow的坐标点
				LatLng ll = marker.getPosition();
				// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory
						.fromView(button), ll, -47, listener);
				// 显示InfoWindow
				mBaiduMap.showInfoWindow(mInfoWindow);
				// The return value tells the map whether the click was consumed; false reports
				// that it was not.
				return false;
			}
		});
		return view;
	}

	/**
	 * 定位到当前位置
	 */
	private void setCenter() {

		// Reads the coordinates BaiduMapController holds right now; this fragment does not centre
		// the map again later.
		LatLng p = new LatLng(BaiduMapController.getInstance().getLat(),
				BaiduMapController.getInstance().getLon());
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(p).zoom(12.0f)
						.build());

		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder().direction(100)
				.latitude(BaiduMapController.getInstance().getLat())
				.longitude(BaiduMapController.getInstance().getLon()).build();
		// 设置定位数据
		mBaiduMap.setMyLocationData(locData);
		// 设置定位图层生成器
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
	}

	private void search() {
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = "YOUR_BAIDU_AK"; // 已申请的ak
		info.geoTableId = 127570; // 该ak下的geotable表的id
		// The radius is so large that distance barely limits which of the table's points come
		// back; pages are fetched one by one instead.
		info.radius = 9999999; // 半径
		// Longitude comes first in this string, the reverse of LatLng's argument order.
		info.location = BaiduMapController.getInstance().getLon() + ","
				+ BaiduMapController.getInstance().getLat(); // 检索的中心点，注意経度在前，纬度在后，逗号分隔
		info.pageIndex = pageIndex; // 页码
		// At 50 per page, 120 points arrive as pages 0, 1 and 2 (50, 50 and 20), and a fourth,
		// empty page ends the loop.
		info.pageSize = 50; // 返回记录数
		CloudManager.getInstance().nearbySearch(info);
	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int error) {
		// A null result, null list or empty page ends the paging chain; the error code is not
		// read.
		if (result != null && (result.poiList != null)
				&& !(result.poiList.size() <= 0)) {
			Log.d(LTAG, "onGetSearchResult, result length: "
					+ result.poiList.size());

			// One descriptor is shared by every marker drawn from this page.
			BitmapDescriptor bd = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			CloudPoiInfo info;

			for (int i = 0; i < result.poiList.size(); i++) {
				info = result.poiList.get(i);
				LatLng ll = new LatLng(info.latitude, info.longitude);
				OverlayOptions oo = new MarkerOptions().icon(bd).title(
						info.title).position(ll);
				mBaiduMap.addOverlay(oo);
			}
			// The index advances before the next request, so each callback asks for the page after
			// the one just drawn.
			pageIndex++;
			search();//继续检索下一页数据；
		}

	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int error) {
		// Shows the point's title, or the status code when the result carries no point.
		if (result != null) {
			if (result.poiInfo != null) {
				Toast.makeText(activity, result.poiInfo.title,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "status:" + result.status,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		// CloudManager.destroy pairs with the init call in onCreateView.
		super.onDestroy();

		// 执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// 释放线程池资源
		CloudManager.getInstance().destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 执行mMapView.onPause()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 执行mMapView.onResume()，实现地图生命周期管理
		mMapView.onResume();
	}

}
