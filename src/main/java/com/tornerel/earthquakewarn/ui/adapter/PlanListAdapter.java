/*
 * Binds escape plans to list rows that show the plan name with a preview button and an edit
 * button. Both buttons open EscapeSetActivity with the same plan as an extra and differ only in
 * the editable flag, false for preview and true for edit. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.model.EscapeSetting;
import com.tornerel.earthquakewarn.ui.activity.EscapeSetActivity;

import java.util.List;

public class PlanListAdapter extends BaseListAdapter<EscapeSetting> {

    public PlanListAdapter(Context context, List<EscapeSetting> data) {
        super(context, data);
    }

    /**
     * Both listeners are replaced on every bind, so a recycled row always opens the plan now at
     * its position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_plan, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        // Final so both listeners send this plan; passing it as an extra requires EscapeSetting to
        // be Serializable or Parcelable.
        final EscapeSetting escapeSetting = mDatas.get(position);
        vh.item_plan_name.setText(escapeSetting.getPlanName());
        vh.item_btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EscapeSetActivity.class);
                intent.putExtra("com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_ESCAPESET", escapeSetting);
                // This editable flag is the only difference from the edit button's intent below.
                intent.putExtra("com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_EDITABLE", false);
                mContext.startActivity(intent);
            }
        });
        vh.item_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EscapeSetActivity.class);
                intent.putExtra("com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_ESCAPESET", escapeSetting);
                intent.putExtra("com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_EDITABLE", true);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * The name label and both buttons, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView item_plan_name;
        Button item_btn_preview;
        Button item_btn_edit;

        ViewHolder(View view) {
            item_plan_name = (TextView) view.findViewById(R.id.item_plan_name);
            item_btn_preview = (Button) view.findViewById(R.id.item_btn_preview);
            item_btn_edit = (Button)view.findViewById(R.id.item_btn_edit);
        }
    }
}
