/*
 * Header block for the indexable city list that shows a grid of hot cities and, optionally, an
 * "all" row. Each bind builds a new HotCityItemAdapter over the city list passed to the
 * constructor and sets it on the grid. Grid taps and the all-row tap are forwarded to the
 * OnItemClick set through selectCity. A grid tap passes its grid position, and the all row passes
 * -1000. The listeners read onItemClick at click time, so selectCity must have been called before
 * the user taps.
 */
package com.tornerel.earthquakewarn.common.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.model.OnItemClick;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.widget.MyGridview;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class HotCityAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {
    /**
     * Chosen at construction; on every bind it switches the all row between VISIBLE and GONE.
     */
    private  boolean isAll;
    /**
     * Grid contents, separate from the datas list handed to the header base class.
     */
    private List<CityEntity> list;
    private Context context;
    private OnItemClick onItemClick;

    public HotCityAdapter(Context context, String index, String indexTitle, List<T> datas, List<CityEntity> cityEntities, boolean isAllCity) {
        super(index, indexTitle, datas);
        this.context = context;
        this.list = cityEntities;
        this.isAll = isAllCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final T entity) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (isAll) {
            myViewHolder.llAll.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.llAll.setVisibility(View.GONE);
        }
        // A new grid adapter is created on each bind and replaces the one from any earlier bind of
        // this holder.
        HotCityItemAdapter adapter = new HotCityItemAdapter(context, list);
        myViewHolder.gvCity.setAdapter(adapter);
        myViewHolder.gvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick.onclick(position, view);
            }
        });
        myViewHolder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1000 cannot be a grid position, since those start at 0, so the listener can
                // tell an all-row tap from a city tap.
                onItemClick.onclick(-1000, view);
            }
        });

    }

    public void selectCity(OnItemClick click) {
        this.onItemClick = click;
    }

    /**
     * 33 differs from the 34 returned by NormalCityAdapter, so RecyclerView keeps the two header
     * kinds in separate holder pools.
     */
    @Override
    public int getItemViewType() {
        return 33;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MyGridview gvCity;
        TextView tvAll;
        LinearLayout llAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            gvCity = itemView.findViewById(R.id.gv_city);
            tvAll = itemView.findViewById(R.id.tv_all);
            llAll = itemView.findViewById(R.id.ll_all);
        }
    }


}
