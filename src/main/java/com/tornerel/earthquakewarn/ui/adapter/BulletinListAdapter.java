/*
 * Adapts a list of Bulletin items, alternating two row layouts by position: even rows use
 * listitem_earthquake1 and odd rows use listitem_earthquake2. getView reuses a recycled row's
 * ViewHolder from its tag, or inflates the layout for the row's type. loadData then colors the
 * place, time, magnitude ring and feel badge from the item's integer intensity. getViewTypeCount
 * and getItemViewType must agree on two types, so that the list only recycles rows of a matching
 * layout.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.model.Bulletin;
import com.tornerel.earthquakewarn.ui.view.RoundProgressBar;

import java.util.List;

/**
 * 预警区地震消息列表适配器
 * 
 */
public class BulletinListAdapter extends BaseListAdapter<Bulletin> {

	/**
	 * These are the row types returned by getItemViewType, and they must stay in the range 0 to
	 * getViewTypeCount() minus 1 for the list view's recycler.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	public BulletinListAdapter(Context context, List<Bulletin> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh1 = null;
		ViewHolder vh2 = null;
		int type = getItemViewType(position);
		// The list view recycles rows per type, so a tagged convertView already carries the holder
		// for this type's layout. An untagged view is treated like no view and re-inflated.
		if (convertView != null && convertView.getTag() != null) {
			switch (type) {
			case TYPE_1:
				vh1 = (ViewHolder) convertView.getTag();
				break;
			case TYPE_2:
				vh2 = (ViewHolder) convertView.getTag();
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.listitem_earthquake1, null);
				vh1 = new ViewHolder(convertView);
				convertView.setTag(vh1);
				break;
			case TYPE_2:
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.listitem_earthquake2, null);
				vh2 = new ViewHolder(convertView);
				convertView.setTag(vh2);
				break;
			}
		}

		// Only one of vh1 and vh2 is non-null, the one for this row's type.
		Bulletin item = mDatas.get(position);
		switch (type) {
		case TYPE_1:
			loadData(vh1, item);
			break;
		case TYPE_2:
			loadData(vh2, item);
			break;
		}

		return convertView;
	}

	private void loadData(ViewHolder vh, Bulletin item) {
		int color = mContext.getResources().getColor(R.color.eq_list_blue);
		// These are the defaults for intensities below 3: blue text, a yellow badge and an empty
		// label. The bands are those of Utils.getEqFeel: for example, 4 gets yellow and 7 orange.
		int feelColor = R.drawable.bg_round_yellow_5;
		String feel = "";
		// The bands are half-open: 3 is a blue "little" row, 4 and 5 are yellow "strong", 6 and 7
		// are orange "damage", and 8 and above are red "strong damage". Intensity 3 keeps the same
		// text color as the default.
		if (item.getIntensityInt() >= 3 && item.getIntensityInt() < 4) {
			color = mContext.getResources().getColor(R.color.eq_list_blue);
			feelColor = R.drawable.bg_round_blue_5;
			feel = mContext.getResources().getString(R.string.feel_little);
		} else if (item.getIntensityInt() >= 4 && item.getIntensityInt() < 6) {
			color = mContext.getResources().getColor(R.color.eq_list_yellow);
			feelColor = R.drawable.bg_round_yellow_5;
			feel = mContext.getResources().getString(R.string.feel_strong);
		} else if (item.getIntensityInt() >= 6 && item.getIntensityInt() < 8) {
			color = mContext.getResources().getColor(R.color.eq_list_orange);
			feelColor = R.drawable.bg_round_orange_5;
			feel = mContext.getResources().getString(R.string.feel_damage);
		} else if (item.getIntensityInt() >= 8) {
			color = mContext.getResources().getColor(R.color.eq_list_red);
			feelColor = R.drawable.bg_round_red_5;
			feel = mContext.getResources().getString(
					R.string.feel_strong_damage);
		}
		vh.tv_place.setText(item.getPlaceName());
		vh.tv_shock_time.setText(item.getShockTime());
		vh.tv_place.setTextColor(color);
		vh.tv_shock_time.setTextColor(color);
		// The ring's progress is the integer intensity while its label is the magnitude, so the
		// two can differ; for example, intensity 5 can show magnitude 4.2.
		vh.rpb_level.setProgress(item.getIntensityInt());
		vh.rpb_level.setText("" + item.getMagnitude());
		vh.tv_feel.setText(feel);
		vh.tv_feel.setBackgroundResource(feelColor);
		vh.rpb_level.setCricleProgressColor(color);
		vh.rpb_level.setTextColor(color);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Parity picks the type; for example, position 3 gives TYPE_2, so the two layouts
		// alternate down the list.
		if (position % 2 == 0) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	/**
	 * Holds the four child views of either row layout, so both layouts must contain these ids.
	 */
	class ViewHolder {
		TextView tv_place;
		TextView tv_shock_time;
		TextView tv_feel;
		RoundProgressBar rpb_level;

		ViewHolder(View view) {
			tv_place = (TextView) view.findViewById(R.id.tv_place);
			tv_shock_time = (TextView) view.findViewById(R.id.tv_shock_time);
			tv_feel = (TextView) view.findViewById(R.id.tv_feel);
			rpb_level = (RoundProgressBar) view.findViewById(R.id.rpb_level);
		}
	}
}
