/*
 * Stand-in for indexablerv (me.yokeyword.indexablerv): a RecyclerView list of items grouped under the first
 * letter of their pinyin (A-Z, then # for the rest), with header blocks on top (the last one added first) and
 * a bar of index letters on the right; touching a letter scrolls to its group and, with
 * setOverlayStyle_Center, shows the letter large in the middle.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's IndexableLayout, this stub pins no title at the top of the list while it
 * scrolls, and its index bar lists only the letters that have rows, where the library by default
 * shows every letter from A to Z and #.
 */
public class IndexableLayout extends FrameLayout {

    /** setCompareMode: items of a letter ordered by the pinyin of their first character. */
    public static final int MODE_FAST = 0;
    /** setCompareMode: items of a letter ordered by their whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter> mHeaders = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private List<EntityWrapper> mItemRows = new ArrayList<>();
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    private TextView mOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mRowAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        onDatasChanged();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaders.add(0, adapter);
        adapter.attach(this);
        rebuildRows();
    }

    /** While an index letter is touched it is shown large in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (mOverlay != null) {
            return;
        }
        mOverlay = new TextView(getContext());
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xAA000000);
        bg.setCornerRadius(dp(8));
        mOverlay.setBackground(bg);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ---- indexing

    @SuppressWarnings("unchecked")
    void onDatasChanged() {
        if (mAdapter == null) {
            return;
        }
        List<IndexableEntity> items = mAdapter.getItems();
        List<EntityWrapper> wrapped = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity item = items.get(i);
            String field = item.getFieldIndexBy() == null ? "" : item.getFieldIndexBy().trim();
            // Indexing runs here on the calling thread, so setAdapter and setDatas return only
            // after the sort and the callback; the library indexes on a background thread and
            // reports on the main thread.
            String pinyin = Pinyin.toPinyin(field, " ");
            String firstSyllable = pinyin.isEmpty() ? "" : pinyin.split(" ")[0];
            item.setFieldPinyinIndexBy(pinyin.replace(" ", "").toLowerCase(Locale.ROOT));
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            String sortKey = mCompareMode == MODE_ALL_LETTERS ? pinyin : firstSyllable;
            wrapped.add(new EntityWrapper(item, index, index, sortKey.toUpperCase(Locale.ROOT), i));
        }
        Collections.sort(wrapped, new Comparator<EntityWrapper>() {
            @Override
            public int compare(EntityWrapper a, EntityWrapper b) {
                boolean aOther = "#".equals(a.getIndex());
                boolean bOther = "#".equals(b.getIndex());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                int byIndex = a.getIndex().compareTo(b.getIndex());
                return byIndex != 0 ? byIndex : a.getPinyin().compareTo(b.getPinyin());
            }
        });
        List<EntityWrapper> rows = new ArrayList<>();
        String lastIndex = null;
        for (EntityWrapper w : wrapped) {
            if (!w.getIndex().equals(lastIndex)) {
                lastIndex = w.getIndex();
                rows.add(new EntityWrapper(null, lastIndex, lastIndex, null, -1));
            }
            rows.add(w);
        }
        mItemRows = rows;
        rebuildRows();
        mAdapter.onIndexed(rows);
    }

    void onHeadersChanged() {
        rebuildRows();
    }

    private void rebuildRows() {
        mRows.clear();
        List<String> letters = new ArrayList<>();
        List<Integer> letterRows = new ArrayList<>();
        for (IndexableHeaderAdapter header : mHeaders) {
            String index = header.getIndex();
            if (index != null && !index.isEmpty() && !letters.contains(index)) {
                letters.add(index);
                letterRows.add(mRows.size());
            }
            if (header.getIndexTitle() != null && mAdapter != null) {
                mRows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, header, -1));
            }
            for (Object data : header.getDatas()) {
                mRows.add(new Row(header.getItemViewType(), null, data, header, -1));
            }
        }
        for (EntityWrapper w : mItemRows) {
            if (w.isTitle()) {
                letters.add(w.getIndex());
                letterRows.add(mRows.size());
                mRows.add(new Row(TYPE_TITLE, w.getIndexTitle(), null, null, -1));
            } else {
                mRows.add(new Row(TYPE_CONTENT, null, w.getData(), null, w.getOriginalPosition()));
            }
        }
        mIndexBar.setLetters(letters, letterRows);
        mRowAdapter.notifyDataSetChanged();
    }

    private void scrollToRow(int row) {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(row, 0);
        } else if (lm != null) {
            lm.scrollToPosition(row);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class Row {
        final int type;
        final String title;
        final Object data;
        final IndexableHeaderAdapter header;
        final int originalPosition;

        Row(int type, String title, Object data, IndexableHeaderAdapter header, int originalPosition) {
            this.type = type;
            this.title = title;
            this.data = data;
            this.header = header;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener =
                                mAdapter == null ? null : mAdapter.getOnItemContentClickListener();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            Row row = mRows.get(position);
                            listener.onItemClick(v, row.originalPosition, position, row.data);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : mHeaders) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No header adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            } else {
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    /** The column of index letters. */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();
        private List<Integer> mRowsOfLetters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters, List<Integer> rows) {
            mLetters = letters;
            mRowsOfLetters = rows;
            invalidate();
        }

        private float letterHeight() {
            return mPaint.getFontSpacing() * 1.2f;
        }

        private float top() {
            return (getHeight() - letterHeight() * mLetters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float y = top();
            for (String letter : mLetters) {
                y += letterHeight();
                canvas.drawText(letter, getWidth() / 2f, y - mPaint.descent(), mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int i = (int) ((event.getY() - top()) / letterHeight());
                    i = Math.max(0, Math.min(mLetters.size() - 1, i));
                    scrollToRow(mRowsOfLetters.get(i));
                    if (mOverlay != null) {
                        mOverlay.setText(mLetters.get(i));
                        mOverlay.setVisibility(VISIBLE);
                    }
                    return true;
                default:
                    if (mOverlay != null) {
                        mOverlay.setVisibility(GONE);
                    }
                    return true;
            }
        }
    }
}
