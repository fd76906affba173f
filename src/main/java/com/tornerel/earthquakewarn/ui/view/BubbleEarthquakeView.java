/*
 * Builds a popup view for one earthquake. The constructor inflates popwin_eq_info into this
 * RelativeLayout, then fills its three text views with the place name, time and magnitude read
 * from a DataProcessor. The fill step must follow inflation, because findViewById only searches
 * children that have already been added.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

/**
 * 弹出页面
 */
public class BubbleEarthquakeView extends RelativeLayout {

	private TextView tv_place_name = null;
	private TextView tv_place_time = null;
	private TextView tv_magnitudes = null;

	private Context mContext = null;
	private View mView = null;

	public BubbleEarthquakeView(Context context, DataProcessor poi) {
		super(context);
		this.mContext = context;
		initView();
		setPoiDetail(poi);

	}

	private void setPoiDetail(DataProcessor data) {
		tv_place_name = (TextView) findViewById(R.id.tv_place_name);
		tv_place_time = (TextView) findViewById(R.id.tv_place_time);
		tv_magnitudes = (TextView) findViewById(R.id.tv_magnitudes);

		tv_place_name.setText(data.getEpiLocationCName());
		// Shows only the text between the first and second space of the time, e.g. "A B" gives
		// "B". A time with no space throws ArrayIndexOutOfBoundsException.
		tv_place_time.setText(data.getEpiTime().split(" ")[1]);
		tv_magnitudes.setText(new StringBuilder(String.valueOf(data.getEpiMagnitude())).toString());
	}

	private void initView() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.popwin_eq_info, null);
		LayoutParams params = new LayoutParams(150, LayoutParams.WRAP_CONTENT);
		addView(mView);
	}

}
