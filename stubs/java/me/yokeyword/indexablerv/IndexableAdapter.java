/*
 * Stand-in for indexablerv (me.yokeyword.indexablerv): the items of an IndexableLayout. The subclass makes and
 * fills the title rows (one per index letter) and the item rows; setDatas hands the items to the layout, which
 * sorts them by pinyin and groups them under their letters.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's position in the list given to setDatas
         * @param currentPosition  its row in the indexed list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface IndexCallback<T> {
        /** The items are sorted and grouped: the rows of the list, titles included. */
        void onFinished(List<EntityWrapper<T>> datas);
    }

    private List<T> mDatas = new ArrayList<>();
    private IndexCallback<T> mCallback;
    private OnItemContentClickListener<T> mContentClickListener;
    private IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Shows these items; callback (may be null) is told when they are indexed. */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mCallback = callback;
        if (mLayout != null) {
            mLayout.onDatasChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }

    List<T> getItems() {
        return mDatas;
    }

    void onIndexed(List<EntityWrapper<T>> rows) {
        if (mCallback != null) {
            mCallback.onFinished(rows);
        }
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }
}
