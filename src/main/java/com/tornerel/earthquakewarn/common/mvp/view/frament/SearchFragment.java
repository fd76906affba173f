/*
 * Shows the cities that match a query. bindDatas replaces the searchable set, bindQueryText sets
 * the query, and each reruns filter, which rebuilds mResults and then calls showResults. Either
 * can be called before the view exists: showResults then returns early, and onCreateView shows the
 * stored results once the adapter is built. A row click passes the matching city from mResults to
 * the listener set through selectCity. The empty message replaces the list only when a non-blank
 * query matches nothing.
 */
package com.tornerel.earthquakewarn.common.mvp.view.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市搜索结果：按名称或拼音过滤城市列表
 */
public class SearchFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private TextView tvEmpty;
    private SearchAdapter mAdapter;
    private OnClickSearchCityListener mListener;
    //全部城市
    private final List<CityEntity> mDatas = new ArrayList<>();
    //过滤结果
    private final List<CityEntity> mResults = new ArrayList<>();
    /**
     * Never null, because bindQueryText maps null to an empty string; filter and showResults call
     * trim on it directly.
     */
    private String mQueryText = "";

    public interface OnClickSearchCityListener {
        void selectCity(CityEntity cityEntity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_fragment_search, container, false);
        mRecyclerView = view.findViewById(R.id.a_rv_search);
        tvEmpty = view.findViewById(R.id.a_tv_search_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(mAdapter);
        showResults();
        return view;
    }

    /**
     * Stores the listener for row clicks; while none is set, clicks are ignored.
     */
    public void selectCity(OnClickSearchCityListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置可搜索的城市
     */
    public void bindDatas(List<CityEntity> datas) {
        // Elements are copied into the fragment's own list, so later changes to the caller's list
        // are not seen; null clears the set.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        filter();
    }

    /**
     * 搜索内容改变
     */
    public void bindQueryText(String queryText) {
        mQueryText = queryText == null ? "" : queryText;
        filter();
    }

    /**
     * 名称包含搜索内容，或拼音以搜索内容（忽略大小写和空格）开头
     */
    private void filter() {
        mResults.clear();
        // A blank or whitespace-only query gives no results, and showResults shows no empty
        // message for it either.
        String query = mQueryText.trim();
        if (query.length() > 0) {
            // Spaces are removed and letters lowercased for the pinyin test only: query "Bei Jing"
            // becomes "beijing" and matches pinyin "BEIJING", while the name test still uses "Bei
            // Jing".
            String pinyinQuery = query.replace(" ", "").toLowerCase(Locale.ROOT);
            for (CityEntity city : mDatas) {
                String name = city.getName();
                String pinyin = city.getPinyin();
                // The name test is a case-sensitive substring match on the trimmed query, and the
                // pinyin test is a prefix match. A city that passes both is added once, and
                // results keep mDatas order.
                if ((name != null && name.contains(query))
                        || (pinyin != null && pinyin.toLowerCase(Locale.ROOT).startsWith(pinyinQuery))) {
                    mResults.add(city);
                }
            }
        }
        showResults();
    }

    private void showResults() {
        // Before onCreateView the views are null, so only the data is updated; onCreateView calls
        // this again once the adapter exists.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        // A blank query with no results shows the list, with no rows, rather than the empty
        // message.
        boolean empty = mResults.isEmpty() && mQueryText.trim().length() > 0;
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it tracks later
                    // changes; NO_POSITION during a pending update skips the click.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && mListener != null) {
                        mListener.selectCity(mResults.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Reads mResults, which filter rebuilds in place before notifyDataSetChanged, so the
            // adapter keeps no separate copy.
            holder.tvName.setText(mResults.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
