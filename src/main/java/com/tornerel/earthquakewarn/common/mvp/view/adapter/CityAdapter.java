/*
 * Supplies an indexable city list with two row kinds: index headers inflated from item_index_city
 * and city rows inflated from item_city. The IndexableAdapter base decides which holder to create
 * and which to bind for each position. This class only inflates the layouts and fills one TextView
 * per row. That TextView gets the index string for a header and the city's name for a content row.
 */
package com.tornerel.earthquakewarn.common.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityEntity> {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = mInflater.inflate(R.layout.item_index_city, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the base class sending title rows only to holders made by
        // onCreateTitleViewHolder.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity cityEntity) {
        // The cast relies on content rows receiving holders from onCreateContentViewHolder.
        ContentVH vh = (ContentVH) holder;
        vh.tv.setText(cityEntity.getName());
    }


    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;

        public ContentVH(View itemView) {
            super(itemView);

            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);

            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}
