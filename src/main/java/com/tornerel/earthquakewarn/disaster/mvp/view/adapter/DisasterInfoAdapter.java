/*
 * Fills each disaster-info row from a DisasterInfo: the user name (or anonymous text when it is
 * empty), the comment, the creation time formatted to minutes, and the head portrait. Clicks on
 * iv_heart and tv_more go to the adapter's child-click handling. The tv_more label reads delete
 * for the current account's own entries, and otherwise complain, or already complained when
 * complainState is 1.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.squareup.picasso.Picasso;

public class DisasterInfoAdapter extends BaseQuickAdapter<DisasterInfo, BaseViewHolder> {
  public DisasterInfoAdapter() {
    super(R.layout.item_disaster_info);
  }

  @Override
  protected void convert(BaseViewHolder helper, DisasterInfo item) {
    ImageView ivHeart = helper.getView(R.id.iv_heart);
    helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserName()) ? "匿名用户" : item.getUserName())
        .setText(R.id.tv_text_msg, item.getComment())
        .setText(R.id.tv_time, DateUtil.longToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
        .addOnClickListener(R.id.iv_heart)
        .addOnClickListener(R.id.tv_more);
  // isSelf decides ownership; every branch sets the label, because recycled rows would otherwise
  // keep an old one.
  if (AccountManager.getInstance(mContext).isSelf(item.getUserId())) { // 是自己的
      helper.setText(R.id.tv_more, "删除");
    } else {
      if (item.getComplainState() == 1) {  // 已投诉
        helper.setText(R.id.tv_more, "已投诉");
      } else {
        helper.setText(R.id.tv_more, "投诉");
      }
    }
    // An empty path is passed as null, so Picasso shows the placeholder instead of requesting an
    // empty address.
    Picasso.get().load(TextUtils.isEmpty(item.getHeadPortrait()) ? null : item.getHeadPortrait())
        .placeholder(R.mipmap.ic_loading)
        .error(R.mipmap.ic_load_error)
        .into(ivHeart);
  }
}
