/*
 * Fills each row of a danger-report list with the avatar, name, creation time and text, the
 * distance from the device's map position in kilometers, the first picture and an optional voice
 * clip. Rows reuse a ViewHolder from the view tag, and each optional part is shown or hidden on
 * every bind so recycled rows keep no earlier content. One player is shared by all rows, and
 * playingHolder remembers the row that started it so a later tap can stop that row's timer. Setup
 * failures and player errors end in onPlayFailed, which releases the player and shows a toast.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.model.DangerReport;
import com.tornerel.earthquakewarn.util.ImageUtil;
import com.tornerel.earthquakewarn.util.IntUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class SeeDangerListAdapter extends BaseListAdapter<DangerReport> {
    /**
     * Two decimals with at least one integer digit; for example 850 m becomes 0.85.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * One field for the whole adapter: an audio tap while a clip plays pauses it, else assigns a new player for the tapped clip.
     */
    private MediaPlayer player;//录音播放器
    /**
     * Row whose clip was last started; its controls follow the player.
     */
    private ViewHolder playingHolder;

    /**
     * Context and list go to the base adapter, where getView reads them as mContext and mDatas.
     */
    public SeeDangerListAdapter(Context context, List<DangerReport> data) {
        super(context, data);
    }

    /**
     * The holder and item are final because the audio listeners created below capture them.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A recycled row is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_see_danger, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        final DangerReport item = mDatas.get(position);
        ImageLoader.getInstance().displayImage(item.getHeadPortrait(), vh.iv_my_head,
                ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head, 40));
        vh.tv_nick_name.setText(item.getUserName());
        vh.tv_create_time.setText(item.getCreateTime());
        vh.tv_text_msg.setText(item.getTextMsg());
        // If the location lookup or distance fails, tv_distance is cleared.
        try {
            LatLng p1 = new LatLng(BaiduMapController.getInstance().getLat(), BaiduMapController.getInstance().getLon());
            // LatLng takes latitude first, so locationY is used as latitude and locationX as
            // longitude.
            LatLng p2 = new LatLng(item.getLocationY(), item.getLocationX());
            Double distance = DistanceUtil.getDistance(p1, p2); //得到两点间的距离
            // Meters to kilometers; for example 12345 m is shown as 12.35.
            vh.tv_distance.setText(df.format(distance/1000)+ "");
        } catch (Exception e) {
            e.printStackTrace();
            vh.tv_distance.setText("");
        }
        // Only the first picture URL is shown; with no pictures the view is hidden, so a recycled
        // row shows no earlier picture.
        if (item.getPicUrlList() != null && !item.getPicUrlList().isEmpty()) {
            ImageLoader.getInstance().displayImage(ImageUtil.getFullApiUrl(item.getPicUrlList().get(0)), vh.iv_pic);
            vh.iv_pic.setVisibility(View.VISIBLE);
        } else {
            vh.iv_pic.setVisibility(View.GONE);
        }
        // The clip address is kept in the Chronometer's tag; a row without a clip hides the
        // control.
        if (!StringUtil.isEmpty(item.getVoiceMsg())) {
            vh.tv_audio.setVisibility(View.VISIBLE);
            vh.tv_audio.setTag(item.getVoiceMsg());
            vh.tv_audio.setText("点击播放");
            final ViewHolder holder = vh;
            vh.tv_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.tv_audio.getTag() == null){
                        Toast.makeText(mContext, "您好，音频为空！", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // Any tap while a clip plays only pauses it, even a tap on another
                            // row; the next tap finds nothing playing and starts the tapped clip
                            // from the beginning.
                            if (player != null && player.isPlaying()) {//如果正在播放就搞成暂停
                                // The playing row's timer is stopped, not the tapped row's;
                                // playingHolder is never null here because it is set before start.
                                playingHolder.tv_audio.stop();
                                player.pause();
                                playingHolder.tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                            } else {
                                // A paused or finished player is released, so playback never
                                // resumes mid-clip.
                                if (player != null) {
                                    player.release();
                                }
                                player = new MediaPlayer();
                                player.setDataSource((String) holder.tv_audio.getTag());
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call a completion listener.
                                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        holder.tv_audio.stop();
                                        holder.tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                                        onPlayFailed(mp);
                                        return true;
                                    }
                                });
                                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // Milliseconds to seconds, rounded to one decimal by
                                        // IntUtil; for example 3456 ms becomes 3.456 before
                                        // rounding.
                                        final Double duration = IntUtil.roundDouble(((double) mp.getDuration())/1000,1);
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                                            @Override
                                            public void onCompletion(MediaPlayer arg0) {
                                                holder.tv_audio.stop();
                                                holder.tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                                                holder.tv_audio.setText("语音 " + String.valueOf(duration) + "s");
                                            }
                                        });
                                        //播放
                                        playingHolder = holder;
                                        // playingHolder is set only after preparation succeeds, so
                                        // it names the row whose clip is actually playing.
                                        mp.start();
                                        holder.tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_stop, 0, 0, 0);
                                        // Setting the base to the current time makes the
                                        // chronometer count up from zero.
                                        holder.tv_audio.setBase(SystemClock.elapsedRealtime());
                                        holder.tv_audio.start();
                                    }
                                });
                                // Preparation runs off the UI thread; playback starts once prepared.
                                player.prepareAsync();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            // player may be the new instance; onPlayFailed releases it and clears
                            // the field.
                            onPlayFailed(player);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            onPlayFailed(player);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            onPlayFailed(player);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onPlayFailed(player);
                        }
                    }

                }
            });
        } else {
            vh.tv_audio.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Releases the failed player and clears the field only if that player is still the current
     * one, then shows a failure toast.
     */
    private void onPlayFailed(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
        if (player == mp) {
            player = null;
        }
        ToastUtil.showToastShort(mContext, R.string.opreation_fail);
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView iv_my_head;
        ImageView iv_pic;
        TextView tv_nick_name;
        TextView tv_create_time;
        TextView tv_text_msg;
        TextView tv_distance;
        Chronometer tv_audio;

        ViewHolder(View view) {
            iv_my_head = (ImageView) view.findViewById(R.id.iv_my_head);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            tv_text_msg = (TextView) view.findViewById(R.id.tv_text_msg);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_audio = (Chronometer) view.findViewById(R.id.tv_audio);
        }
    }
}
