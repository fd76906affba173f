/*
 * Shows the follow-up reports of one earthquake warning as rows of item_warn_more. A tap on a row
 * posts the parent warning's whole report list on the "earlyinfo" EventBus tag, together with the
 * index of the tapped row. EarlywarnAdapter builds one instance of this adapter for each expanded
 * row and passes in the parent item.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.EarlywarningList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

///<summary>
/// 预警信息列表
///</summary>
public class EarlyListAdapter extends BaseQuickAdapter<Earlywarning, BaseViewHolder> {

    Context context;
    /**
     * The parent warning; a click posts this warning's getList(), not this adapter's data, so the
     * posted index points to the right report only when the adapter was given that same list.
     */
    Earlywarning earlywarning;

    @Inject
    public EarlyListAdapter(Context context, Earlywarning earlywarning) {
        super(R.layout.item_warn_more);
        this.context = context;
        this.earlywarning = earlywarning;
    }

    @Override
    protected void convert(BaseViewHolder helper, Earlywarning item) {
        // The report number is getNo() when it is positive, otherwise the 1-based row position;
        // for example, no=0 at position 2 shows "第3报".
        helper.setText(R.id.tv_more, "第" + (item.getNo() > 0 ? item.getNo() : helper.getPosition() + 1) + "报")
                .setText(R.id.tv_level, String.valueOf(item.getMagnitude()))
                .setText(R.id.tv_address, item.getPlaceName() + item.getInfoTypeName())
                .setText(R.id.tv_time, DateUtil.longToStr(item.getShockTime(), ""));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EarlywarningList earlywarningList = new EarlywarningList();
                // The position is read when the click happens, not when the row is bound, so it
                // follows the row's current place in the list.
                earlywarningList.setItem(helper.getPosition());
                earlywarningList.setList(earlywarning.getList());
                EventBus.getDefault().post(earlywarningList, "earlyinfo");
            }
        });
    }
}
