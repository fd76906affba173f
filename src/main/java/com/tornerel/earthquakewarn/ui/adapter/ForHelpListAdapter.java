/*
 * Fills each row of a help-request list from a Help item. A row shows the avatar, name, time, text
 * and rescuer count, the distance from the device's map position, the first picture and an
 * optional voice clip. It also gets one action button whose label and click depend on the item's
 * state and on the logged-in user. Rows reuse a ViewHolder kept in the view tag, so every branch
 * sets the button's text, color and listener again. Button clicks call HelpController, and the
 * response handler touches the button only if the button's tag still holds the same item. All
 * voice clips share the adapter's single player and the onPlayFailed helper, and tapping anywhere
 * on a row opens HelpContentActivity with the item.
 */
package com.tornerel.earthquakewarn.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.model.Help;
import com.tornerel.earthquakewarn.ui.activity.HelpContentActivity;
import com.tornerel.earthquakewarn.ui.fragment.ForHelpNearFragment;
import com.tornerel.earthquakewarn.util.ImageUtil;
import com.tornerel.earthquakewarn.util.IntUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toasts and login redirects cast mContext to Activity, so the adapter must be built with an
 * Activity context.
 */
public class ForHelpListAdapter extends BaseListAdapter<Help> {
    /**
     * Formats kilometers with exactly two decimals and at least one integer digit; for example
     * 1234.5 m divided by 1000 is 1.2345, shown as 1.23.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * One field for the whole adapter: an audio tap on the playing row pauses its clip, else pauses any clip playing and assigns a new player for the tapped clip.
     */
    private MediaPlayer player;//录音播放器
    /**
     * The audio control of the row whose clip the player holds.
     */
    private Chronometer playingAudio;
    /**
     * Only the fragment's class is read, to pick the code a logged-out user's tap passes to the
     * login check.
     */
    private Fragment mFragment;

    /**
     * Context and list go to the base adapter, where getView reads them as mContext and mDatas.
     */
    public ForHelpListAdapter(Context context, Fragment fragment, List<Help> datas) {
        super(context, datas);
        mFragment = fragment;
    }

    /**
     * Binds the item at position to a new or recycled row; position, holder and item are final
     * because the click listeners and response handlers created below capture them.
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder vh;
        // A recycled row is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged so later binds skip the findViewById lookups.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // With a null parent, the inflated root's layout params from the XML are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_for_help, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        final Help item = mDatas.get(position);
        ImageLoader.getInstance().displayImage(item.getHeadPortrait(), vh.iv_my_head,
                ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head, 40));
        vh.tv_nick_name.setText(item.getUserName());
        vh.tv_help_time.setText(item.getHelpTime());
        vh.tv_text_msg.setText(item.getTextMsg());
        // Appending an empty string sends the count to setText(CharSequence), so the int is not
        // read as a string resource id.
        vh.tv_rescuer_num.setText(item.getRescuerNum() + "");
        // The tag records which item the button currently belongs to; the handlers below compare
        // it to detect a row recycled for another item while a request was pending.
        vh.btn_operate.setTag(item);
        // Only state 0 can get a clickable button; any other state falls to the grey resolved
        // label with no listener.
        if (item.getState() == 0) {
            if (LoginController.getInstance().checkIsLogin()) {
                // The poster of the request gets a confirm-complete button that reports the
                // request as resolved.
                if (item.getUserId() == LoginController.getInstance().getLoginUser().getId()) {
                    vh.btn_operate.setText(R.string.confirm_complete);
                    vh.btn_operate.setBackgroundColor(Color.parseColor("#ff9700"));
                    // Copied to a final local so the anonymous listener and response handler can
                    // use it.
                    final ViewHolder holder = vh;
                    vh.btn_operate.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            // The handler reads the success code: 1 shows success and greys the
                            // button, 2 shows the not-repeat message, and any other value shows a
                            // failure toast.
                            HelpController.resolved(item.getId(), new BaseResponseHandler() {
                                @Override
                                protected void onRealSuccess(JSONObject businessJsonString) {
                                    try {
                                        // getInt throws JSONException when the key is missing or
                                        // not numeric; the catch below only prints the trace, so
                                        // no toast appears.
                                        int success = businessJsonString.getInt("success");
                                        if (success == 1) {
                                            ToastUtil.showToastShort((Activity)mContext, R.string.opreation_success);
                                            // After success the button, if its row still shows this
                                            // item, turns grey and drops its listener, so a second
                                            // tap sends nothing.
                                            if (holder.btn_operate.getTag() == item) {
                                                holder.btn_operate.setText(R.string.resolved);
                                                holder.btn_operate.setBackgroundColor(Color.parseColor("#9b9899"));
                                                holder.btn_operate.setOnClickListener(null);
                                            }
                                        } else if (success == 2) {
                                            ToastUtil.showToastShort((Activity)mContext, R.string.not_repeat_operate);
                                        } else {
                                            ToastUtil.showToastShort((Activity)mContext, R.string.opreation_fail);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                } else if (item.getRescuerId() != null) {
                    // A rescuer is already set, so other logged-in users see the grey has-help
                    // label with no listener.
                    vh.btn_operate.setText(R.string.has_help);
                    vh.btn_operate.setBackgroundColor(Color.parseColor("#9b9899"));
                    vh.btn_operate.setOnClickListener(null);
                } else {
                    // Any other logged-in user can offer help; on success code 1 the button turns
                    // into the grey has-help label.
                    vh.btn_operate.setText(R.string.go_rescue);
                    vh.btn_operate.setBackgroundColor(Color.parseColor("#ff9700"));
                    final ViewHolder holder = vh;
                    vh.btn_operate.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            HelpController.goHelp(item.getId(), new BaseResponseHandler() {
                                @Override
                                protected void onRealSuccess(JSONObject businessJsonString) {
                                    try {
                                        int success = businessJsonString.getInt("success");
                                        if (success == 1) {
                                            ToastUtil.showToastShort((Activity) mContext, R.string.opreation_success);
                                            if (holder.btn_operate.getTag() == item) {
                                                holder.btn_operate.setText(R.string.has_help);
                                                holder.btn_operate.setBackgroundColor(Color.parseColor("#9b9899"));
                                                holder.btn_operate.setOnClickListener(null);
                                            }
                                        } else if (success == 2) {
                                            ToastUtil.showToastShort((Activity) mContext, R.string.not_repeat_operate);
                                        } else {
                                            ToastUtil.showToastShort((Activity) mContext, R.string.opreation_fail);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                // A logged-out user sees the same go-rescue button, but a tap only runs the login
                // check instead of sending a request.
                vh.btn_operate.setText(R.string.go_rescue);
                vh.btn_operate.setBackgroundColor(Color.parseColor("#ff9700"));
                vh.btn_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The classes must match exactly, so a subclass of ForHelpNearFragment
                        // passes code 2.
                        if (mFragment.getClass().equals(ForHelpNearFragment.class)) {
                            ActivitySkipController.checkLogined((Activity)mContext, 1);
                        } else {
                            ActivitySkipController.checkLogined((Activity)mContext, 2);
                        }
                    }
                });
            }
        } else {
            vh.btn_operate.setText(R.string.resolved);
            vh.btn_operate.setBackgroundColor(Color.parseColor("#9b9899"));
            vh.btn_operate.setOnClickListener(null);
        }
        // If the location lookup or distance fails, tv_distance is cleared.
        try {
            // LatLng takes latitude first, so the item's locationY is used as latitude and
            // locationX as longitude.
            LatLng p1 = new LatLng(BaiduMapController.getInstance().getLat(), BaiduMapController.getInstance().getLon());
            LatLng p2 = new LatLng(item.getLocationY(), item.getLocationX());
            Double distance = DistanceUtil.getDistance(p1, p2); //得到两点间的距离
            // DistanceUtil returns meters; for example 2500 m divided by 1000 is shown as 2.50.
            vh.tv_distance.setText(df.format(distance/1000)+ "");
        } catch (Exception e) {
            e.printStackTrace();
            vh.tv_distance.setText("");
        }
        // Only the first picture URL is shown, expanded to a full URL by ImageUtil; with a null or
        // empty list the picture view is hidden, so a recycled row shows no earlier picture.
        if (item.getPicUrlList() != null && !item.getPicUrlList().isEmpty()) {
            ImageLoader.getInstance().displayImage(ImageUtil.getFullApiUrl(item.getPicUrlList().get(0)), vh.iv_pic);
            vh.iv_pic.setVisibility(View.VISIBLE);
        } else {
            vh.iv_pic.setVisibility(View.GONE);
        }
        // The clip address is stored in the Chronometer's tag and read back at tap time; a row
        // without a clip hides the control.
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
                            // A tap on the row whose clip plays pauses it; otherwise any clip
                            // playing is paused and a new player for this clip is stored in the
                            // shared field.
                            if (player != null && player.isPlaying()) {//如果正在播放就搞成暂停
                                player.pause();
                                playingAudio.stop();
                                playingAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                                // Returning keeps the paused player; the next tap on this row
                                // finds it not playing, releases it and starts the clip again from
                                // the beginning.
                                if (playingAudio == holder.tv_audio) {
                                    return;
                                }
                            }
                            // The old player is released before it is replaced, whether it is
                            // paused, finished or still preparing.
                            if (player != null) {
                                player.release();
                            }
                            player = new MediaPlayer();
                            // Assigned before preparation ends: while preparing, isPlaying is
                            // false, so another tap releases this player and starts a new one
                            // instead of pausing.
                            playingAudio = holder.tv_audio;
                            // A bad path can make setDataSource throw IOException or
                            // IllegalArgumentException, and each catch below hands the player to
                            // onPlayFailed.
                            player.setDataSource((String) holder.tv_audio.getTag());
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call a completion listener.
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
                                    // Milliseconds are turned into seconds and rounded to one
                                    // decimal by IntUtil; for example 3456 ms becomes 3.456 before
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
                                    mp.start();
                                    holder.tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_stop, 0, 0, 0);
                                    // Setting the base to the current time makes the chronometer
                                    // count up from zero while the clip plays.
                                    holder.tv_audio.setBase(SystemClock.elapsedRealtime());
                                    holder.tv_audio.start();
                                }
                            });
                            // Preparation runs off the UI thread; playback starts once prepared.
                            player.prepareAsync();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            // At this point player may already be the new instance; onPlayFailed
                            // releases it and clears the field.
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
        // Passing the item as an extra requires Help to be Serializable or Parcelable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HelpContentActivity.class);
                intent.putExtra("com.tornerel.earthquakewarn.HelpContentActivity.INTENT_EXTRA_HELP", item);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Releases the failed player and clears the field only if that player is still the current
     * one, so an error from an older player leaves a newer one in place; then shows a failure
     * toast.
     */
    private void onPlayFailed(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
        if (player == mp) {
            player = null;
        }
        ToastUtil.showToastShort((Activity) mContext, R.string.opreation_fail);
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView iv_my_head;
        ImageView iv_pic;
        TextView tv_nick_name;
        TextView tv_help_time;
        TextView tv_text_msg;
        TextView tv_distance;
        Chronometer tv_audio;
        TextView tv_rescuer_num;
        Button btn_operate;

        ViewHolder(View view) {
            iv_my_head = (ImageView) view.findViewById(R.id.iv_my_head);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            tv_help_time = (TextView) view.findViewById(R.id.tv_help_time);
            tv_text_msg = (TextView) view.findViewById(R.id.tv_text_msg);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_rescuer_num = (TextView) view.findViewById(R.id.tv_rescuer_num);
            tv_audio = (Chronometer) view.findViewById(R.id.tv_audio);
            btn_operate = (Button) view.findViewById(R.id.btn_operate);
        }
    }
}
