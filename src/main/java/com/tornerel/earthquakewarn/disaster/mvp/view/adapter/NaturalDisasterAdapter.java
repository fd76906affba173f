/*
 * Binds natural-disaster news rows: the title, and a line that puts the source before the publish
 * time and adds a "发布" suffix. The row image comes straight from the picture URL when the item has
 * no level type and no level description; otherwise ImageTool.loadImage chooses it from the item.
 * setViewColor writes a color-name description onto an item from a numeric level.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.ImageTool;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.squareup.picasso.Picasso;

public class NaturalDisasterAdapter extends BaseQuickAdapter<NaturalDisaster, BaseViewHolder> {
  public NaturalDisasterAdapter() {
    super(R.layout.item_natural);
  }


  @Override
  protected void convert(BaseViewHolder helper, NaturalDisaster item) {
    // The source and the formatted time are joined with no separator, and an empty source adds
    // nothing.
    StringBuffer s=new StringBuffer();
    if (!TextUtils.isEmpty(item.getComeFrom())){
      s.append(item.getComeFrom());
    }else {
      s.append("");
    }
    s.append(DateUtil.longToStr(item.getPublishTime(),"yyyy-MM-dd HH:mm"))
        .append("发布");
  helper.setText(R.id.tv_name, item.getNewName())
        .setText(R.id.tv_time, s.toString());
    ImageView ivPhoto=helper.getView(R.id.iv_photo);
    // A direct load happens only when both level fields are empty; either one alone sends the item
    // to ImageTool.
    if (TextUtils.isEmpty(item.getNewLevelType())&&TextUtils.isEmpty(item.getNewLevelDesc())) {
      Picasso.get().load(item.getPictureURL())
          .placeholder(R.mipmap.ic_loading)
          .error(R.mipmap.ic_load_error)
          .into(ivPhoto);
    }else {
      ImageTool.loadImage(item,ivPhoto,mContext);
    }
  }

  /**
   * Thresholds run from high to low, so the first match wins: 9 gives 红色, 7 gives 橙色, 5 gives 黄色,
   * 3 gives 蓝色, and below 3 the description is left as it was.
   */
  public void setViewColor(int level, NaturalDisaster naturalDisaster) {
    if (level >= 8) {
      naturalDisaster.setNewLevelDesc("红色");
    } else if (level >= 6) {
      naturalDisaster.setNewLevelDesc("橙色");
    } else if (level >= 4) {
      naturalDisaster.setNewLevelDesc("黄色");
    } else if (level >= 3) {
      naturalDisaster.setNewLevelDesc("蓝色");
    }
  }
}
