/*
 * Binds each Simulation item into a drill row. The topic, place, time and quake figures are shown
 * as text with unit suffixes. The rehearse status picks the label text, its colour and whether a
 * close button appears. Clicks on that button go to the adapter's child-click listener, which is
 * registered in the chain.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;

public class SimulationAdapter extends BaseQuickAdapter<Simulation, BaseViewHolder> {

    public SimulationAdapter() {
        super(R.layout.item_simulation_drilling);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Simulation simulation) {
        baseViewHolder.setText(R.id.tv_org, simulation.getTopicName())
                .setText(R.id.tv_theme, simulation.getTopic())
                .setText(R.id.tv_center, simulation.getPlaceName())
                .setText(R.id.tv_time, DateUtil.longToStr(simulation.getRehearseTime(), ""))
                .setText(R.id.tv_longitude, simulation.getLongitude() + "°")
                .setText(R.id.tv_latitude, simulation.getLatitude() + "°")
                .setText(R.id.tv_magnitude, simulation.getMagnitude() + "级")
                .setText(R.id.tv_count_down, simulation.getCountdown() + "s")
                .setText(R.id.tv_intensity, simulation.getIntensity() + "")
                .setText(R.id.tv_distance, simulation.getDistance() + "KM")
                .addOnClickListener(R.id.btn_close);
        TextView textView = baseViewHolder.getView(R.id.tv_type);
        Button button = baseViewHolder.getView(R.id.btn_close);
        // Both views are reset before the switch because rows are recycled. Without this, a button
        // shown for an earlier item would stay visible on a row whose status does not call for it.
        button.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        // Status 1 shows an in-progress label and a cancel button. Statuses 2, 3 and 4 show
        // finished, closed and cancelled labels in their own colours. Any other value clears the
        // label and keeps the button hidden.
        switch (simulation.getRehearseStatus()) {
            case 1:
                textView.setText(R.string.simulation_under_simulate);
                textView.setTextColor(Color.parseColor("#4574F0"));
                button.setText(R.string.simulation_cancel);
                button.setVisibility(View.VISIBLE);
                break;
            case 2:
                textView.setText(R.string.simulation_has_simulate);
                textView.setTextColor(Color.parseColor("#47CA75"));
                break;
            case 3:
                textView.setText(R.string.simulation_has_close_simulate);
                textView.setTextColor(Color.parseColor("#666666"));
                break;
            case 4:
                textView.setText(R.string.simulation_has_cancel);
                textView.setTextColor(Color.parseColor("#f33737"));
                break;
            default:
                textView.setText("");
                button.setVisibility(View.GONE);
                break;
        }
        // This runs after the switch, so for an added item it overrides any status. The label is
        // hidden and the button is relabelled to add and shown, even when the status is not 1.
        if (simulation.isAdd()) {
            textView.setVisibility(View.GONE);
            button.setText(R.string.simulation_add_simulate);
            button.setVisibility(View.VISIBLE);
        }
    }
}
