/*
 * Shows one help request passed in the launching Intent: the sender's avatar, name, time and text,
 * the distance from the device's current location, an optional first picture and an optional voice
 * message. It then asks HelpController for details to fill the comment list and the rescuer text.
 * A logged-in user can post a comment from a bottom popup, and a successful post repeats the same
 * detail request so the comments refresh. Voice playback uses a single MediaPlayer kept in player,
 * created on the first tap and released in onDestroy. The Chronometer tv_audio serves as both the
 * play/pause control and the elapsed-time display.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.model.Comment;
import com.tornerel.earthquakewarn.model.Help;
import com.tornerel.earthquakewarn.ui.adapter.CommentListAdapter;
import com.tornerel.earthquakewarn.ui.popupwindow.SendMsgCommentPopupWindow;
import com.tornerel.earthquakewarn.util.ImageUtil;
import com.tornerel.earthquakewarn.util.IntUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求救
 * 
 */
public class HelpContentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The extra must hold a Serializable Help; initView casts it and calls help.getId(), so
     * starting this activity without it fails.
     */
    public static final String INTENT_EXTRA_HELP = "com.tornerel.earthquakewarn.HelpContentActivity.INTENT_EXTRA_HELP";

    private ImageView iv_my_head;
    private ImageView iv_pic;
    private TextView tv_rescue_users;
    private TextView tv_nick_name;
    private TextView tv_help_time;
    private TextView tv_text_msg;
    private TextView tv_distance;
    private Chronometer tv_audio;
    private Button btn_comment;

    private CommentListAdapter commentAdapter;
    private ListView ptrlvComment;

    /**
     * Null when the adapter is built; each detail response replaces it wholesale.
     */
    private ArrayList<Comment> msgCommentList;
    private SendMsgCommentPopupWindow sendCommentPopWin;
    private Help help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        setContentView(R.layout.activity_help_content);
        initNavBar(R.string.rescue);
        iv_my_head = (ImageView) findViewById(R.id.iv_my_head);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        // This activity-level listener is replaced in fillData when a picture exists; otherwise
        // the view is hidden, and onClick has no case for it anyway.
        iv_pic.setOnClickListener(this);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_help_time = (TextView) findViewById(R.id.tv_help_time);
        tv_text_msg = (TextView) findViewById(R.id.tv_text_msg);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_rescue_users = (TextView) findViewById(R.id.tv_rescue_users);
        tv_audio = (Chronometer) findViewById(R.id.tv_audio);
        btn_comment = (Button) findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(this);

        ptrlvComment = (ListView) findViewById(R.id.ptrlvList);
        commentAdapter = new CommentListAdapter(this, msgCommentList);
        ptrlvComment.setAdapter(commentAdapter);

        help = (Help) getIntent().getSerializableExtra(INTENT_EXTRA_HELP);
        // Filled from the Intent first so the header shows at once; the detail response later
        // updates only the comments and rescuer text.
        fillData(help);

        HelpController.helpDetail(this, help.getId(), new HelpDetailResponseHandler());

    }

    /**
     * Always two decimals and at least one integer digit; for example, 850 m becomes 0.85 and
     * 12345 m becomes 12.35 after the division below.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private void fillData(final Help item) {
        ImageLoader.getInstance().displayImage(item.getHeadPortrait(), iv_my_head,
                ImageUtil.getImageLoaderDisplayOption(R.drawable.btn_head, 40));
        tv_nick_name.setText(item.getUserName());
        tv_help_time.setText(item.getHelpTime());
        tv_text_msg.setText(item.getTextMsg());
        try {
            // Any failure in getting the current position or computing the distance is caught, and
            // tv_distance is left unchanged.
            LatLng p1 = new LatLng(BaiduMapController.getInstance().getLat(), BaiduMapController.getInstance().getLon());
            // The item's locationY is used as latitude and locationX as longitude, matching
            // LatLng's (latitude, longitude) order.
            LatLng p2 = new LatLng(item.getLocationY(), item.getLocationX());
            Double distance = DistanceUtil.getDistance(p1, p2);
            // The distance is treated as metres and divided by 1000, so the text is kilometres
            // without a unit.
            tv_distance.setText(new StringBuilder().append(df.format(distance / 1000)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item.getPicUrlList() != null && !item.getPicUrlList().isEmpty()) {
            // Only the first picture is shown and previewed, after ImageUtil.getFullApiUrl turns
            // the stored path into a full URL.
            ImageLoader.getInstance().displayImage(ImageUtil.getFullApiUrl(item.getPicUrlList().get(0)), iv_pic);
            iv_pic.setVisibility(View.VISIBLE);

            iv_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(HelpContentActivity.this, ImagePreviewActivity.class);
                    intent.putExtra(ImagePreviewActivity.INTENT_EXTRA_IMAGE_PATH, ImageUtil.getFullApiUrl(item.getPicUrlList().get(0)));
                    startActivity(intent);
                }
            });
        } else {
            iv_pic.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(item.getVoiceMsg())) {
            tv_audio.setVisibility(View.VISIBLE);
            // The voice path is stored in the view's tag; the click handler reads it back from
            // there as the MediaPlayer data source.
            tv_audio.setTag(item.getVoiceMsg());
            tv_audio.setText("点击播放");

            tv_audio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (tv_audio.getTag() == null) {
                        Toast.makeText(HelpContentActivity.this, "您好，音频为空！", Toast.LENGTH_LONG).show();
                    } else {

                        try {
                            // The player is created and prepared only on the first tap and reused
                            // afterwards; prepare() is synchronous, so that tap waits until the
                            // source is ready.
                            if (player == null) {
                                MediaPlayer mp = new MediaPlayer();
                                mp.setDataSource((String) tv_audio.getTag());
                                mp.prepare();
                                player = mp;
                            }
                            // getDuration() is in milliseconds, so 12345 becomes 12.345 seconds
                            // before IntUtil.roundDouble is applied with 1.
                            final Double duration = IntUtil.roundDouble((player.getDuration() / 1000.0), 1);

                            // Set again on every tap; when playback ends, the chronometer stops
                            // and the label switches to the duration text.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer arg0) {
                                    tv_audio.stop();
                                    tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                                    tv_audio.setText("语音 " + String.valueOf(duration) + "s");
                                }
                            });
                            // Each tap toggles playback. Resuming resets the chronometer base to
                            // now, so after a pause it counts from zero while the audio continues
                            // from where it paused.
                            if (player.isPlaying()) {
                                tv_audio.stop();
                                player.pause();
                                tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
                            } else {
                                player.start();
                                tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_stop, 0, 0, 0);
                                tv_audio.setBase(SystemClock.elapsedRealtime());
                                tv_audio.start();

                            }

                        } catch (IllegalArgumentException e) {

                            e.printStackTrace();
                        } catch (SecurityException e) {

                            e.printStackTrace();
                        } catch (IllegalStateException e) {

                            e.printStackTrace();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            tv_audio.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.btn_comment:
            // The popup opens only when ActivitySkipController.checkLogined returns true.
            if (ActivitySkipController.checkLogined(this, 1)) {
                sendCommentPopWin = new SendMsgCommentPopupWindow(HelpContentActivity.this, new SendMsgCommentPopupWindow.OnSendClickListener() {
                    @Override
                    public void OnSendClick(String comment) {
                        WaitingUtil.show(HelpContentActivity.this);
                        HelpController.pubComment(help.getId(), comment, new BaseResponseHandler() {
                            @Override
                            protected void onRealSuccess(JSONObject businessJsonString) {
                                try {
                                    if (businessJsonString.getInt("success") == 1) {
                                        ToastUtil.showToastLong(HelpContentActivity.this, R.string.send_success);
                                        // On success, the comments are reloaded with the shared
                                        // detail handler and the popup closes; on failure, the
                                        // popup stays open.
                                        HelpController.helpDetail(HelpContentActivity.this, help.getId(), new HelpDetailResponseHandler());
                                        sendCommentPopWin.dismiss();
                                    } else {
                                        ToastUtil.showToastLong(HelpContentActivity.this, R.string.send_fail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Dismissed here even though the follow-up detail request's
                                    // handler also dismisses it when that response arrives.
                                    WaitingUtil.dismiss();
                                }
                            }
                        });
                    }
                });
                sendCommentPopWin.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Shared by the initial detail load and the refresh after a comment is posted; it updates only
     * the comment list and the rescuer text.
     */
    class HelpDetailResponseHandler extends BaseResponseHandler {

        @Override
        protected void onRealSuccess(JSONObject businessJsonString) {
            try {
                if (businessJsonString.getInt("success") == 1) {
                    // This local help shadows the field, so the field keeps the Help from the
                    // Intent.
                    Help help = new Gson().fromJson(businessJsonString.getString("help"), new TypeToken<Help>() {
                    }.getType());
                    ArrayList<Comment> comments = new Gson().fromJson(businessJsonString.getString("commentList"), new TypeToken<ArrayList<Comment>>() {
                    }.getType());
                    msgCommentList = comments;
                    commentAdapter.notifyDataSetChanged(msgCommentList);
                    tv_rescue_users.setText(businessJsonString.getString("rescueUsers"));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            } finally {
                WaitingUtil.dismiss();
            }

        }
    }

    private MediaPlayer player;

    @Override
    protected void onDestroy() {
        // Releases the player's resources, and clears the reference so it can't be used after
        // destroy.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
