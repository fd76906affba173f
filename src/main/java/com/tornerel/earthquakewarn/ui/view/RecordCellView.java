/*
 * Shows recorded-audio cells that play, pause and count up elapsed time. createRecordCell inflates
 * a cell, setRes binds a MediaPlayer and click handlers to it, and setTimeText runs a 100 ms Timer
 * whose ticks reach the label through a Handler. The timer, elapsed seconds and duration are
 * static, so all cells share them, and the last clip prepared sets the duration.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.IntUtil;
import com.tornerel.earthquakewarn.util.LayoutUtil;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RecordCellView {

	private static Timer timer = null;
	private static Double duration= 0.0;
	private static Double second = 0.0;
	/**
	 * 创建语音View
	 */
	public static RelativeLayout createRecordCell(Context context, ViewGroup parentView) {
		// Passing the parent with attachToRoot false gives the cell layout params from that parent
		// without adding it to it. setRes needs those params later, when it resizes the cell.
		return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_resource_audio_cell, parentView, false);
	}

	/**
	 * 设置语音
	 * 
	 * @param activity
	 * @param rlMediaRes
	 *            语音View
	 * @param recordPath
	 *            语音路径
	 * @param clickAble
	 *            是否可删除
	 * @param onDeleteListener
	 */
	public static void setRes(final Activity activity, final RelativeLayout rlMediaRes, final String recordPath, Boolean clickAble, View.OnClickListener onDeleteListener) {
		final TextView tvAudioTime = (TextView) rlMediaRes.findViewById(R.id.tvAudioTime);
		ImageButton ibDelete = (ImageButton) rlMediaRes.findViewById(R.id.ibDelete);

		if (clickAble) {
			ibDelete.setVisibility(View.VISIBLE);
		} else {
			ibDelete.setVisibility(View.GONE);
		}

		final MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				synchronized (RecordCellView.class) {
					second = 0.0;
				}
				tvAudioTime.setText(String.valueOf(duration)+"s ");
				tvAudioTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
				if(timer != null){
					timer.cancel();
				}
			}
		});

		try {
			player.reset();
			player.setDataSource(recordPath);
			player.prepare();
			DecimalFormat df = new DecimalFormat(".0");//格式化小数，不足的补0
			// getDuration is in milliseconds: 3456 ms gives 3.456, formatted "3.5", and 500 ms
			// gives ".5", which Double.valueOf still reads as 0.5. If any step throws, the label
			// and duration keep their earlier values.
			String filesize = df.format((double) player.getDuration()/1000);// 返回的毫秒
			tvAudioTime.setText(new StringBuilder(String.valueOf(filesize)).append("s ").toString());
			duration = Double.valueOf(filesize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The Handler is bound to the thread that calls setRes. The TimerTask ticks run on the
		// Timer's own thread, so they change the label only through this Handler.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				tvAudioTime.setText(String.valueOf(second)+"s ");
			};
		};
		tvAudioTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (null == player) {
						Toast.makeText(activity, "您好，音频为空！", Toast.LENGTH_LONG).show();
					} else {
						// Pausing stops the timer but keeps second, so the next start resumes the
						// count; only completion resets it to 0.
						if (player.isPlaying()) {
							player.pause();
							tvAudioTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_voice, 0, 0, 0);
							if(timer != null){
								timer.cancel();
							}
						} else {
							player.start();
							tvAudioTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_stop, 0, 0, 0);
							setTimeText(handler);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ibDelete.setOnClickListener(onDeleteListener);
		// The player is released once the cell leaves the window: deleted, or its screen closed.
		rlMediaRes.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				player.release();
			}
		});

		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tvAudioTime.measure(w, h);
		ViewGroup.LayoutParams lp = rlMediaRes.getLayoutParams();
		lp.width = tvAudioTime.getMeasuredWidth() + LayoutUtil.dp2px(activity, 10);
		lp.height = tvAudioTime.getMeasuredHeight() + LayoutUtil.dp2px(activity, 10);
		rlMediaRes.setLayoutParams(lp);
	}
	private static void setTimeText(final Handler handler) {
		TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
		synchronized (RecordCellView.class) {
			// Repeated 0.1 steps drift in binary, e.g. 0.1 + 0.2 gives 0.30000000000000004, so the
			// sum goes through IntUtil.roundDouble with 1 before it is shown or compared.
			second += 0.1;
			second = IntUtil.roundDouble(second, 1);
		}
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
		 if (second >= duration) {
			if(timer != null){
				timer.cancel();
				}
			 }
		  }
		};
	   // A cancelled Timer cannot be scheduled again, so the old one is cancelled and a fresh one
	   // ticks first after 100 ms and then every 100 ms.
	   if (timer != null) {
		   timer.cancel();
	   }
	   timer = new Timer();
	   timer.schedule(timerTask, 100, 100);
	}
}
