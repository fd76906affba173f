/*
 * Base adapter that holds the list items. The first page replaces the list and later pages are
 * appended, and every change refreshes the attached list view.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，可整体替换或追加（分页）
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;

	public BaseListAdapter(Context context, List<T> datas) {
		mContext = context;
		mDatas = datas;
	}

	/**
	 * 替换数据（第一页）
	 */
	public void notifyDataSetChanged(List<T> datas) {
		// Stores the given reference, so later addData calls append to the caller's list object.
		mDatas = datas;
		notifyDataSetChanged();
	}

	/**
	 * 追加数据（下一页）
	 */
	public void addData(List<T> datas) {
		if (mDatas == null) {
			// Appending to an adapter created with null starts a new list instead of failing.
			mDatas = new ArrayList<T>();
		}
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
