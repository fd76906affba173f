/*
 * Fills each instruction row with its title, a creation time formatted as year-month-day
 * hour:minute, and a photo that Picasso loads from the item's picture URL into the recycled image
 * view.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.squareup.picasso.Picasso;

public class InstructionsListAdapter extends BaseQuickAdapter<Instructions, BaseViewHolder> {


    public InstructionsListAdapter() {
        super(R.layout.item_exceptions_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Instructions instructions) {
        baseViewHolder.setText(R.id.tv_name, instructions.getInstructionTitle())
                .setText(R.id.tv_time, DateUtil.longToStr(instructions.getCreateTime(), "yyyy-MM-dd HH:mm"));
        ImageView imageView = baseViewHolder.getView(R.id.iv_photo);
        String picUrl = instructions.getInstructionPicUrl();
        // With no URL, any pending Picasso request for this recycled view is cancelled first, so a
        // late load from an earlier item cannot overwrite the error image set here.
        if (TextUtils.isEmpty(picUrl)) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.ic_load_error);
        } else {
            // Shows the loading image until the download finishes and the error image if it fails.
            Picasso.get().load(picUrl)
                    .placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_error).into(imageView);
        }

    }
}
