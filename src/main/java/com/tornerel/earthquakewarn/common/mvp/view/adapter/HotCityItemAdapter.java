/*
 * Grid adapter that shows each CityEntity's name in one cell and reuses recycled cell views; a
 * null list gives zero cells.
 */
package com.tornerel.earthquakewarn.common.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.util.List;

/**
 * 热门城市网格的每一格：城市名称
 */
public class HotCityItemAdapter extends BaseAdapter {
    private Context context;
    private List<CityEntity> list;

    public HotCityItemAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the city, so it changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvCity;
        // Inflates only when no recycled view is offered; the text view is looked up again on
        // every call because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.a_item_hot_city_grid, parent, false);
        }
        tvCity = convertView.findViewById(R.id.a_tv_hot_city);
        // getItem indexes the list directly, so position must be below getCount.
        tvCity.setText(getItem(position).getName());
        return convertView;
    }
}
