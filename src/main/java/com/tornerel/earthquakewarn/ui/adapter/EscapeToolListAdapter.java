/*
 * Shows each emergency supply item as a two-line system row, with its name on the first line and
 * its description on the second.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.earthquakewarn.model.EscapeTools;

import java.util.ArrayList;

/**
 * 应急物资列表：名称和说明
 */
public class EscapeToolListAdapter extends BaseListAdapter<EscapeTools> {

	public EscapeToolListAdapter(Context context, ArrayList<EscapeTools> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered; otherwise the old row's
			// two TextViews are reused and overwritten.
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Reads mDatas directly, so the position must be within getCount().
		EscapeTools item = mDatas.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getToolName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getToolDesc());
		return convertView;
	}
}
