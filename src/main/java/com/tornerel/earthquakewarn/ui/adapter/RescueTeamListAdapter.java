/*
 * Shows each rescue team as a two-line system row: the name with the head count in brackets, then
 * the person in charge and the phone number.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.earthquakewarn.model.RescueTeam;

import java.util.ArrayList;

/**
 * 救援队列表：队名（人数），负责人和电话
 */
public class RescueTeamListAdapter extends BaseListAdapter<RescueTeam> {

	public RescueTeamListAdapter(Context context, ArrayList<RescueTeam> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused; only their text is replaced below.
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// For a team named "A" with 12 members, the first line reads "A（12人）". The second line
		// joins the person in charge and the phone number with two spaces.
		RescueTeam item = mDatas.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTeamName() + "（" + item.getTeamNum() + "人）");
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getResponsible() + "  " + item.getTel());
		return convertView;
	}
}
