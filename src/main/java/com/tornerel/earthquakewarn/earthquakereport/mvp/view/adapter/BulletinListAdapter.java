/*
 * Renders top-level bulletin rows: magnitude, felt-intensity text, place name with a measurement
 * tag, and shock time. It colours the badges by intensity band. A row can expand to show its
 * sub-bulletins (item.getList()) through a nested BulletinAdapter. The expanded state lives on the
 * Bulletin itself through check/setCheck, so a rebind after scrolling restores it. Row taps and
 * arrow taps post a bulletin on the EventBus under "bulletininfo" for the listener to open.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

@ActivityScope
public class BulletinListAdapter extends BaseQuickAdapter<Bulletin, BaseViewHolder> {

    Context context;

    @Inject
    public BulletinListAdapter(Context context) {
        super(R.layout.item_bulletin_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Bulletin item) {
        TextView tv_fell = helper.itemView.findViewById(R.id.tv_fell);
        TextView tv_level = helper.itemView.findViewById(R.id.tv_level);
        // The tag is [自动测定] for flag "A" and [正式测定] for "I". Any other flag leaves it empty, so
        // the place name shows bare.
        String measureLabel = "";
        if ("A".equals(item.getAutoFlag())){
            measureLabel = "[自动测定]";
        }else if ("I".equals(item.getAutoFlag())){
            measureLabel = "[正式测定]";
        }
        helper.setText(R.id.tv_level, String.valueOf(item.getMagnitude()))
                        .setText(R.id.tv_fell, item.getEqFeel())
                        .setText(R.id.tv_address, item.getPlaceName()+measureLabel)
                        .setText(R.id.tv_time, DateUtil.longToStr(item.getShockTime(), ""));
        // The felt text view is hidden when eqFeel is null or empty, but it is still coloured
        // below so it is ready if a recycled row shows it again.
        tv_fell.setVisibility(TextUtils.isEmpty(item.getEqFeel())?View.GONE:View.VISIBLE);
        //根据烈度等级设置颜色
        int intensityInt = item.getIntensityInt();
        // Intensity bands: below 4 is blue, 4 to 5 is yellow, 6 to 7 is orange, and 8 or more is
        // red. For example, intensity 5 fails < 4 but passes < 6, so the row gets the yellow
        // backgrounds and text colour.
        if (intensityInt < 4) {// 小于4
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_blue_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_4169FC));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_blue_bg));
        } else if (intensityInt < 6) {// 黄色
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_yellow_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_F3DF37));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_yellow_bg));
        } else if (intensityInt < 8) {// 橙色
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_orange_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_FD6A30));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_orange_bg));
        } else {// 大于等于8
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_red_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_FA1801));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_red_bg));
        }
        //更多
        RecyclerView recy_more = helper.itemView.findViewById(R.id.recy_more);
        View view1 = helper.itemView.findViewById(R.id.view1);
        ImageView img = helper.itemView.findViewById(R.id.imgView);
        // A new nested adapter is built on every bind. It is attached to recy_more only when the
        // row is shown expanded.
        BulletinAdapter adapter = new BulletinAdapter(context);
        recy_more.setLayoutManager(new LinearLayoutManager(context));
        // check is the stored expanded state. Reading it here makes a recycled holder show the
        // expansion of the bulletin it now holds, not of its previous one.
        if (item.getCheck()){
            view1.setVisibility(View.VISIBLE);
            recy_more.setVisibility(View.VISIBLE);
            recy_more.setAdapter(adapter);
            img.setImageResource(R.mipmap.img_botton);
            adapter.setNewData(item.getList());
            adapter.notifyDataSetChanged();
        }else {
            view1.setVisibility(View.GONE);
            recy_more.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.img_right);
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
        }
        //跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with sub-bulletins opens the first entry of its list. A row without them
                // opens its own bulletin.
                if (item.getList()!=null && item.getList().size()>0) {
                    EventBus.getDefault().post(item.getList().get(0), "bulletininfo");
                }else {
                    EventBus.getDefault().post(item, "bulletininfo");
                }
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getList()!=null && item.getList().size()>0) {
                    // The row collapses only when the list is visible and check is true. Any
                    // mismatch between view and flag falls through to expanding, which brings them
                    // back in step.
                    if (recy_more.getVisibility() == View.VISIBLE && item.getCheck()) {
                        view1.setVisibility(View.GONE);
                        recy_more.setVisibility(View.GONE);
                        img.setImageResource(R.mipmap.img_right);
                        item.setCheck(false);
                        adapter.setNewData(null);
                        adapter.notifyDataSetChanged();
                    } else {
                        view1.setVisibility(View.VISIBLE);
                        recy_more.setVisibility(View.VISIBLE);
                        recy_more.setAdapter(adapter);
                        img.setImageResource(R.mipmap.img_botton);
                        item.setCheck(true);
                        adapter.setNewData(item.getList());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // With no sub-bulletins there is nothing to expand, so the arrow acts like a
                    // row tap.
                    EventBus.getDefault().post(item, "bulletininfo");
                }
            }
        });
    }
}
