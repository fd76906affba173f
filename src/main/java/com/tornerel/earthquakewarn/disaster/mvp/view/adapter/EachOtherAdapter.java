/*
 * Binds one mutual-help post per row: its text, user name, a location joined from province, city
 * and district, the time, the pray count and the comment count. It registers child clicks on
 * share, comment, heart, picture, head picture and complain views. It also sets the head picture,
 * the optional post picture, a delete or complain label, the heart icon for the state, and the top
 * marker.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.squareup.picasso.Picasso;

public class EachOtherAdapter extends BaseQuickAdapter<EachOther, BaseViewHolder> {
  public EachOtherAdapter() {
    super(R.layout.item_each_other_side);
  }

  @Override
  protected void convert(BaseViewHolder helper, EachOther item) {
    ImageView ivPic = helper.getView(R.id.iv_pic);
    ImageView ivHeadPic = helper.getView(R.id.iv_head_pic);
    ImageView ivHeart = helper.getView(R.id.iv_heart);
    // Empty or null parts become "" so the joined text never shows "null"; province "A", no city,
    // district "C" gives "AC".
    String province = TextUtils.isEmpty(item.getProvince()) ? "" : item.getProvince();
    String city = TextUtils.isEmpty(item.getCity()) ? "" : item.getCity();
    String district = TextUtils.isEmpty(item.getDistrict()) ? "" : item.getDistrict();
    helper.setText(R.id.tv_info, item.getTextMsg())
        .setText(R.id.tv_phone, item.getUserName())
        .setText(R.id.tv_locate, province + city + district)
        .setText(R.id.tv_time, DateUtil.longToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
        .setText(R.id.tv_heart_num, "(" + item.getPrayNum() + ")")
        .setText(R.id.tv_comment_num, "评论(" + item.getCommentNum() + ")")
        .addOnClickListener(R.id.fl_share)
        .addOnClickListener(R.id.fl_comment)
        .addOnClickListener(R.id.ll_heart)
        .addOnClickListener(R.id.iv_pic)
        .addOnClickListener(R.id.iv_head_pic)
        .addOnClickListener(R.id.tv_complain);
    // The head picture uses the error image as its placeholder, unlike the post picture below, and
    // an empty path becomes null so no request is made.
    Picasso.get().load(TextUtils.isEmpty(item.getHeadPortrait()) ? null : item.getHeadPortrait())
        .placeholder(R.mipmap.ic_load_error)
        .error(R.mipmap.ic_load_error)
        .into(ivHeadPic);
    // With no picture path the view is GONE and takes no space; both branches set visibility
    // because rows are recycled.
    if (!TextUtils.isEmpty(item.getPicturePath())) {
      ivPic.setVisibility(View.VISIBLE);
      Picasso.get().load(item.getPicturePath())
          .placeholder(R.mipmap.ic_loading)
          .error(R.mipmap.ic_load_error)
          .into(ivPic);
    } else {
      ivPic.setVisibility(View.GONE);
    }
    // The current account's own post offers delete, other posts offer complain, or already
    // complained when complainState is 1.
    if (AccountManager.getInstance(mContext).getId()==item.getUserId()) {
      helper.setText(R.id.tv_complain, "删除");
    } else {
      helper.setText(R.id.tv_complain, item.getComplainState() == 1 ? "已投诉" : "投诉");
    }
    // State 2 shows the raised heart; any other value resets to the static icon.
    if (item.getState()==2){
      ivHeart.setImageResource(R.mipmap.img_heart_up);
    }else {
      ivHeart.setImageResource(R.mipmap.img_heart_static);
    }

    TextView topTextView = helper.getView(R.id.tv_top);
    // INVISIBLE rather than GONE keeps the tag's space, so untopped rows keep the same layout.
    if (item.getIsTop() == 1) {
      topTextView.setVisibility(View.VISIBLE);
    } else {
      topTextView.setVisibility(View.INVISIBLE);
    }
  }
}
