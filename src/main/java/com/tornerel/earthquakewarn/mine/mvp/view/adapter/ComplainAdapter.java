/*
 * Binds each Complain item into an item_complain row. The name fills the text view, and the check
 * flag picks either the selected or the unselected radio icon.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;

public class ComplainAdapter extends BaseQuickAdapter<Complain, BaseViewHolder> {

    public ComplainAdapter() {
        super(R.layout.item_complain);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Complain complain) {
        // The icon is set on every bind, so a recycled row never keeps the check state of the item
        // it showed before.
        baseViewHolder
                .setText(R.id.tv_content, complain.getName())
                .setImageDrawable(R.id.iv_icon,
                        mContext.getResources().getDrawable(complain.isCheck() ? R.mipmap.ic_radio_button_select : R.mipmap.ic_radio_button_unselect));
    }
}
