/*
 * Binds the top-level list of earthquake warnings: magnitude, felt text, place plus info type, and
 * time, with badge colors picked from the intensity. Each row can expand an inner RecyclerView of
 * follow-up reports through a new EarlyListAdapter. The expansion state is stored on the item
 * itself through getCheck/setCheck, and convert reapplies it on every bind, so it survives view
 * recycling. Taps post an EarlywarningList on the "earlyinfo" EventBus tag with index 0, holding
 * either the item's report list or a one-element list that contains only the item.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter;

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
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.EarlywarningList;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

///<summary>
/// 预警信息列表
///</summary>
@ActivityScope
public class EarlywarnAdapter extends BaseQuickAdapter<Earlywarning, BaseViewHolder> {
    Context context;

    @Inject
    public EarlywarnAdapter(Context context) {
        super(R.layout.item_earlywarning_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Earlywarning item) {
        // These two views are looked up directly because they also get background and color
        // changes, which setText does not cover.
        TextView tv_fell = (TextView) helper.itemView.findViewById(R.id.tv_fell);
        TextView tv_level = (TextView) helper.itemView.findViewById(R.id.tv_level);
        helper.setText(R.id.tv_level, String.valueOf(item.getMagnitude()))
                .setText(R.id.tv_fell, item.getEqFeel())
                .setText(R.id.tv_address, item.getPlaceName() + item.getInfoTypeName())
                .setText(R.id.tv_time, DateUtil.longToStr(item.getShockTime(), ""));

        // An empty or null felt text hides the badge, so no blank colored box is shown.
        tv_fell.setVisibility(TextUtils.isEmpty(item.getEqFeel()) ? View.GONE : View.VISIBLE);
        int intensity = item.getIntensity();
        // Intensity bands: below 4 is blue, 4–5 yellow, 6–7 orange, 8 and up red. For example, 5
        // fails the first test and passes the second, so it is yellow. Negative values fall into
        // blue.
        if (intensity < 4) {
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_blue_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_4169FC));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_blue_bg));
        } else if (intensity < 6) {
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_yellow_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_F3DF37));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_yellow_bg));
        } else if (intensity < 8) {
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_orange_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_FD6A30));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_orange_bg));
        } else {
            tv_fell.setBackground(context.getResources().getDrawable(R.drawable.item_early_text_red_bg));
            tv_fell.setTextColor(context.getResources().getColor(R.color.color_FA1801));
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.earlywaning_red_bg));
        }

        RecyclerView recy_more = helper.itemView.findViewById(R.id.recy_more);
        View view1 = helper.itemView.findViewById(R.id.view1);
        ImageView imgView = helper.itemView.findViewById(R.id.imgView);

        // A new inner adapter is made on every bind. The click listeners below capture it, so
        // their toggles act on this bind's adapter and this bind's item.
        EarlyListAdapter earlyListAdapter = new EarlyListAdapter(context, item);
        recy_more.setLayoutManager(new LinearLayoutManager(context));
        // Restores the saved state. Expanded shows the divider, the inner list with the item's
        // reports and the down arrow. Collapsed hides the divider and the list, clears the inner
        // data and shows the right arrow.
        if (item.getCheck()) {
            view1.setVisibility(View.VISIBLE);
            recy_more.setVisibility(View.VISIBLE);
            recy_more.setAdapter(earlyListAdapter);
            imgView.setImageResource(R.mipmap.img_botton);
            earlyListAdapter.setNewData(item.getList());
            earlyListAdapter.notifyDataSetChanged();
        } else {
            view1.setVisibility(View.GONE);
            recy_more.setVisibility(View.GONE);
            imgView.setImageResource(R.mipmap.img_right);
            earlyListAdapter.setNewData(null);
            earlyListAdapter.notifyDataSetChanged();
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EarlywarningList earlywarningList = new EarlywarningList();
                // An item with reports opens at its first report. An item without reports is
                // wrapped in a one-element list, so the receiver always gets a non-empty list and
                // index 0.
                if (item.getList() != null && item.getList().size() > 0) {
                    earlywarningList.setItem(0);
                    earlywarningList.setList(item.getList());
                } else {
                    List<Earlywarning> earlywarning = new ArrayList<>();
                    earlywarning.add(item);
                    earlywarningList.setItem(0);
                    earlywarningList.setList(earlywarning);
                }
                EventBus.getDefault().post(earlywarningList, "earlyinfo");
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the row only when there are reports. Otherwise it behaves like
                // a row tap and posts the item on its own.
                if (item.getList() != null && item.getList().size() > 0) {
                    // Collapsing needs both the list to be visible and the flag to be set. If the
                    // two disagree, the branch expands the row and sets the flag, which brings the
                    // view and the state back in line.
                    if (recy_more.getVisibility() == View.VISIBLE && item.getCheck()) {
                        view1.setVisibility(View.GONE);
                        recy_more.setVisibility(View.GONE);
                        imgView.setImageResource(R.mipmap.img_right);
                        // The flag is written back to the item so that the next bind after
                        // recycling shows the same collapsed or expanded state.
                        item.setCheck(false);
                        earlyListAdapter.setNewData(null);
                        earlyListAdapter.notifyDataSetChanged();

                    } else {
                        view1.setVisibility(View.VISIBLE);
                        recy_more.setVisibility(View.VISIBLE);
                        // The adapter is attached here as well, because a row that was bound
                        // collapsed never had it set.
                        recy_more.setAdapter(earlyListAdapter);
                        imgView.setImageResource(R.mipmap.img_botton);
                        item.setCheck(true);
                        earlyListAdapter.setNewData(item.getList());
                        earlyListAdapter.notifyDataSetChanged();
                    }
                } else {
                    List<Earlywarning> earlywarning = new ArrayList<>();
                    earlywarning.add(item);
                    EarlywarningList earlywarningList = new EarlywarningList();
                    earlywarningList.setItem(0);
                    earlywarningList.setList(earlywarning);
                    EventBus.getDefault().post(earlywarningList, "earlyinfo");

                }


            }
        });


    }


}
