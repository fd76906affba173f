/*
 * Header row showing one city name beside a refresh control. Binding casts the header data to
 * CityEntity, writes its name into tvCity, and attaches two listeners. A tap on the name calls
 * onclick(0, tvCity), and a tap on refresh calls headClick(0). Both go to the OnItemClick set
 * through selectCity, which is read at tap time, so selectCity must be called before any tap.
 */
package com.tornerel.earthquakewarn.common.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.model.OnItemClick;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class NormalCityAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {
    private Context context;
    private OnItemClick onItemClick;
    public NormalCityAdapter(Context context, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_location, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final T entity) {
        final MyViewHolder mv = (MyViewHolder) holder;
        // The cast assumes every header entity is a CityEntity; any other IndexableEntity throws
        // ClassCastException here.
        CityEntity cityEntity = (CityEntity) entity;
        // For a null entity the text is left as it was, and the listeners are still attached.
        if (cityEntity != null) {
            mv.tvCity.setText(cityEntity.getName());
        }
        mv.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(mv.tvCity.getText().toString().trim());
                // The listener receives the TextView itself and can read the shown name from it.
                onItemClick.onclick(0, mv.tvCity);
            }
        });
        mv.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reports headClick with index 0, separately from the name tap's onclick.
                onItemClick.headClick(0);
            }
        });

    }

    public void selectCity(OnItemClick click) {
        this.onItemClick = click;
    }

    @Override
    public int getItemViewType() {
        // 34 differs from HotCityAdapter's 33, so RecyclerView does not reuse one header's holder
        // for the other.
        return 34;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        TextView btnRefresh;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
            btnRefresh = itemView.findViewById(R.id.btn_refresh);
        }
    }
}
