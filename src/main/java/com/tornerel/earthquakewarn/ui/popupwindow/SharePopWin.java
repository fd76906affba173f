/*
 * Offers five share targets: QQ, Weixin, Weibo, Weixin moments and SMS. Every tap first dismisses
 * the popup. It then fills a fresh ShareContent with the app download page under
 * ApiHttpClient.API_URL, a fixed title and summary, and an image, and passes it to the matching
 * controller singleton. SMS opens the system composer with the same text and link instead. A tap
 * above the content's top edge also closes the window.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.controller.QQController;
import com.tornerel.earthquakewarn.controller.SinaWeiboController;
import com.tornerel.earthquakewarn.controller.WeixinController;
import com.tornerel.earthquakewarn.model.ShareContent;

public class SharePopWin extends PopupWindow {

	private View view;

	private ImageButton share_ibQQ;

	private ImageButton share_ibWeixin;

	private ImageButton share_ibWeibo;

	private ImageButton share_ibCircle;

	private ImageButton share_ibAddress;

	private Context mContext;

	/**
	 * The context must be an Activity, because the QQ and Weibo branches cast it to one.
	 */
	public SharePopWin(Context context) {
		// 调用父类的构造函数
		super(context);
		this.mContext = context;
		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(context);
		// 调用inflate方法加载布局
		view = inflater.inflate(R.layout.activity_share, null);
		// 获取各分享按钮的引用
		share_ibQQ = (ImageButton) view.findViewById(R.id.share_ibQQ);

		share_ibWeixin = (ImageButton) view.findViewById(R.id.share_ibWeixin);

		share_ibWeibo = (ImageButton) view.findViewById(R.id.share_ibWeibo);

		share_ibCircle = (ImageButton) view.findViewById(R.id.share_ibCircle);

		share_ibAddress = (ImageButton) view.findViewById(R.id.share_ibAddress);

		// 添加相应的监听接口
		share_ibQQ.setOnClickListener(itemsOnClick);
		share_ibWeixin.setOnClickListener(itemsOnClick);
		share_ibWeibo.setOnClickListener(itemsOnClick);
		share_ibCircle.setOnClickListener(itemsOnClick);
		share_ibAddress.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
		this.setBackgroundDrawable(dw);
		// On ACTION_UP, the popup dismisses if the touch is above the top of share_layout. For
		// example, with the top at 30 px, a release at y=10 closes it and a release at y=50 does
		// not. Every touch on the root view is consumed.
		final View.OnTouchListener dismissOnOutsideTouch = new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// 获取内容布局顶部的位置
				int height = view.findViewById(R.id.share_layout).getTop();
				// 获取触摸点的纵坐标
				int y = (int) event.getY();
				// 点击空白区关闭窗体
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		};
		view.setOnTouchListener(dismissOnOutsideTouch);
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ShareContent shareContent = new ShareContent();
			// The popup is closed before any share UI is launched, whichever button was tapped.
			dismiss();
			switch (v.getId()) {
			// 分享到QQ
			case R.id.share_ibQQ:
				shareContent.setShareUrl(ApiHttpClient.API_URL + "/common/down.htm");
				shareContent.setSummary("地震局直属的地震预警、防灾减灾官方应用。");
				shareContent.setTitle("地震预警");
				// QQ and Weibo take the logo by URL, and the two branches use different paths
				// (/res/images/logo.png and /image/logo.png). The Weixin branches send a bitmap
				// thumbnail instead.
				shareContent.setImageUrl(ApiHttpClient.API_URL + "/res/images/logo.png");
				QQController.getInstance().share((Activity) mContext, shareContent, null, false);
				break;
			case R.id.share_ibWeixin:
				shareContent.setShareUrl(ApiHttpClient.API_URL + "/common/down.htm");
				shareContent.setTitle("地震预警");
				shareContent.setSummary("地震局直属的地震预警、防灾减灾官方应用。");
				// The app icon is decoded from resources on every tap to serve as the thumbnail.
				Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources() , R.drawable.icon_deew);
				shareContent.setThumb(bmp);
				WeixinController.getInstance().share(mContext, shareContent);
				break;
			case R.id.share_ibWeibo:
				shareContent.setShareUrl(ApiHttpClient.API_URL + "/common/down.htm");
				shareContent.setSummary("地震局直属的地震预警、防灾减灾官方应用。");
				shareContent.setTitle("地震预警");
				shareContent.setImageUrl(ApiHttpClient.API_URL + "/image/logo.png");
				SinaWeiboController.getInstance().share((Activity) mContext, shareContent, "", false);
				break;
			case R.id.share_ibCircle:
				shareContent.setShareUrl(ApiHttpClient.API_URL + "/common/down.htm");
				shareContent.setTitle("地震预警");
				shareContent.setSummary("地震局直属的地震预警、防灾减灾官方应用。");
				Bitmap bmp2 = BitmapFactory.decodeResource(mContext.getResources() , R.drawable.icon_deew);
				shareContent.setThumb(bmp2);
				// This flag is the only difference from the plain Weixin branch, and both go
				// through the same controller.
				shareContent.setShareToFriends(true);
				WeixinController.getInstance().share(mContext, shareContent);
				break;
			// 短信分享
			case R.id.share_ibAddress:
				// An empty smsto: URI opens the SMS composer with no recipient. The sms_body extra
				// pre-fills the message with the summary and download link.
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", "地震局直属的地震预警、防灾减灾官方应用。下载地址：" + ApiHttpClient.API_URL + "/common/down.htm");
				mContext.startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}
