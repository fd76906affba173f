/*
 * Stand-in for indexablerv (me.yokeyword.indexablerv): a block of rows above the indexed items, under its own
 * title (indexTitle, null for none). It keeps its own copy of the items it was given: addData and removeData
 * change that copy, notifyDataSetChanged shows it again.
 */
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas = new ArrayList<>();
    private IndexableLayout mLayout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /** The view type of this block's rows, different from that of the other blocks in the list. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.onHeadersChanged();
        }
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }

    String getIndex() {
        return mIndex;
    }

    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getDatas() {
        return mDatas;
    }
}
