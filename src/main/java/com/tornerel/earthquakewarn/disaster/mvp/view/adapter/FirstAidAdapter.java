/*
 * Shows each first-aid entry's title as the only content of an item_first_aid row, with no click
 * handling registered.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.FirstAidBean;

public class FirstAidAdapter extends BaseQuickAdapter<FirstAidBean, BaseViewHolder> {
  public FirstAidAdapter() {
    super(R.layout.item_first_aid);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, FirstAidBean firstAidBean) {
    baseViewHolder.setText(R.id.tv_info, firstAidBean.getFirstAidTitle());
  }
}
