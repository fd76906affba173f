/*
 * Adapts Earlywarning items with the same alternating two-layout scheme as the bulletin adapter.
 * Each row's text color, badge background and feel label come from the map that Utils.getEqFeel
 * builds for the item's integer intensity. The place label gets Utils.getEqwType of the item's
 * server id appended, and a trailing ".0" is trimmed from the shock time.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.ui.view.RoundProgressBar;
import com.tornerel.earthquakewarn.util.Utils;

import java.util.List;
import java.util.Map;

/**
 * 地震消息列表适配器
 * 
 */
public class EarthquakeListAdapter extends BaseListAdapter<Earlywarning> {

	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	public EarthquakeListAdapter(Context context, List<Earlywarning> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh1 = null;
		ViewHolder vh2 = null;
		int type = getItemViewType(position);
		// Rows are recycled per type, so a tagged convertView already holds the ViewHolder for
		// this position's layout.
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

		Earlywarning item = mDatas.get(position);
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

	private void loadData(ViewHolder vh, Earlywarning item) {
		Map<String, Object> map = Utils.getEqFeel(mContext,
				item.getIntensityInt());
		// The map must hold Integer values under "color" and "feelColor" and a String under
		// "feel". A missing Integer key makes the unboxing to int throw a NullPointerException.
		int color = (Integer) map.get("color");
		int feelColor = (Integer) map.get("feelColor");
		String feel = (String) map.get("feel");

		vh.tv_place.setText(item.getPlaceName()
				+ Utils.getEqwType(item.getServerid()));

		// Only an exact ".0" suffix is stripped, so "12:30:00.0" becomes "12:30:00", and any other
		// ending is shown unchanged.
		if (item.getShockTime().endsWith(".0")) {
			vh.tv_shock_time.setText(item.getShockTime().substring(0,
					item.getShockTime().length() - 2));
		} else {
			vh.tv_shock_time.setText(item.getShockTime());
		}
		vh.tv_place.setTextColor(color);
		vh.tv_shock_time.setTextColor(color);
		// The ring's progress follows the intensity while its text shows the magnitude, so the two
		// values come from separate fields.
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
		// Position 0 uses listitem_earthquake1, position 1 uses listitem_earthquake2, and so on
		// alternately.
		if (position % 2 == 0) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	/**
	 * Caches the four views that loadData writes, which both row layouts must provide under these
	 * ids.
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
