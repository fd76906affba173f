/*
 * Binds each Bulletin into an item_warn_more row showing a flag label, magnitude, place name and
 * formatted shock time. Tapping the row posts that bulletin on the default EventBus under the
 * "bulletininfo" tag. BulletinListAdapter uses it as the nested adapter for a row's sub-bulletins.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class BulletinAdapter extends BaseQuickAdapter<Bulletin, BaseViewHolder> {

    Context context;

    @Inject
    public BulletinAdapter(Context context) {
        super(R.layout.item_warn_more);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Bulletin item) {

        // "I" shows 正式 and "A" shows 自动. Any other flag, including null, blanks the label, so a
        // recycled holder never keeps the previous row's text.
        if ("I".equals(item.getAutoFlag())){
            helper.setText(R.id.tv_more,"正式");
        }else if ("A".equals(item.getAutoFlag())){
            helper.setText(R.id.tv_more,"自动");
        }else {
            helper.setText(R.id.tv_more,"");
        }

        helper.setText(R.id.tv_level, String.valueOf(item.getMagnitude()))
      .setText(R.id.tv_address, item.getPlaceName())
      .setText(R.id.tv_time, DateUtil.longToStr(item.getShockTime(), ""));

        //跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final, so each listener posts the bulletin bound to its own row rather
                // than whichever row the holder shows later.
                EventBus.getDefault().post(item, "bulletininfo");
            }
        });
    }
}
