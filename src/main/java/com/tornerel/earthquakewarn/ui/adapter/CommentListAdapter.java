/*
 * Binds Comment items to listitem_comment rows, showing each comment's user name and text. getView
 * reuses a row's ViewHolder from its tag or inflates a new row.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.model.Comment;

import java.util.List;

/**
 * 评论列表Adapter
 * 
 * 
 */
public class CommentListAdapter extends BaseListAdapter<Comment> {

	public CommentListAdapter(Context context, List<Comment> datas) {
		super(context, datas);
	}

	class ViewHolder {
		TextView tv_nick_name;
		TextView tv_content;

		public ViewHolder(View view) {
			tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(this);
		}
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A view without a tag is re-inflated rather than cast, so the getTag call below never
		// yields null.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.listitem_comment, null);
			// 构造时会把自己设为convertView的tag
			new ViewHolder(convertView);
		}
		ViewHolder vh = (ViewHolder) convertView.getTag();
		Comment item = mDatas.get(position);

		vh.tv_nick_name.setText(item.getUserName());
		vh.tv_content.setText(item.getComment());
		return convertView;
	}
}
