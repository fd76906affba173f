/*
 * Lets the user write a help request, attach at most one recorded audio clip and up to three
 * pictures, and send it all through HelpController.forHelp. Audio comes from a RecordPopupWindow
 * and pictures from the picker started by btn_image. Each accepted file is kept by path
 * (audioPath, imagePathList) and shown as a removable cell, and removing a cell clears the
 * matching path. On submit the kept files are Base64-encoded, and after a success reply the
 * hosting RescueActivity is asked to refresh.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.ui.activity.ImagePreviewActivity;
import com.tornerel.earthquakewarn.ui.activity.RescueActivity;
import com.tornerel.earthquakewarn.ui.popupwindow.RecordPopupWindow;
import com.tornerel.earthquakewarn.ui.view.RecordCellView;
import com.tornerel.earthquakewarn.util.FileUtil;
import com.tornerel.earthquakewarn.util.MediaUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedHelpFragment extends Fragment implements View.OnClickListener {

	/**
	 * Cast in onCreateView, so this fragment must be hosted by a RescueActivity.
	 */
	private RescueActivity activity;
	private Button btn_image;
	private Button btn_audio;
	private Button btn_need_submit;
	/** 多媒体资源添加布局 */
	private LinearLayout llContent;
	/** 图片列表 */
	private ArrayList<String> imagePathList = null;
	/** 语音路径 */
	private String audioPath = null;
	private LinearLayout llImages;
	private EditText etContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_need_help, container, false);
		activity = (RescueActivity) getActivity();
		
		btn_image = (Button) contentView.findViewById(R.id.btn_image);
		btn_image.setOnClickListener(this);
		btn_audio = (Button) contentView.findViewById(R.id.btn_audio);
		btn_audio.setOnClickListener(this);
		btn_need_submit = (Button) contentView
				.findViewById(R.id.btn_need_submit);
		btn_need_submit.setOnClickListener(this);
		//呈现文件的容器
		llContent = (LinearLayout) contentView.findViewById(R.id.llContent);
		//呈现文件中的图片部分
		llImages = (LinearLayout) contentView.findViewById(R.id.llImages);
		// Created fresh for each view; both the three-picture limit and the submit loop read it.
		imagePathList = new ArrayList<String>();
		etContent = (EditText) contentView.findViewById(R.id.etContent);
		
		return contentView;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_audio: //点击语音录制
			// A non-null audioPath means a clip is already attached. It goes back to null only
			// when that clip's delete button is pressed.
			if (audioPath != null) {
				ToastUtil.showToastShort(activity, "只能添加一个音频");
			} else {
				RecordPopupWindow rpw = new RecordPopupWindow(activity,
						new RecordPopupWindow.OnRecordListener() {
							
							@Override
							public void onRecordSuccess(String recordFilePath) {
								// The size check runs on the finished recording. A clip over the
								// limit is dropped and audioPath stays null, so the user can
								// record again.
								if (FileUtil.isOver5MB(
										activity,
										Uri.fromFile(new File(recordFilePath)))) {
									// 文件不能超过5M
									ToastUtil.showToastShort(activity,
											R.string.file_cannot_over_5mb);
								} else {
									audioPath = recordFilePath;
									addAudioResource(recordFilePath);// 显示录音
								}
							}
						});
				rpw.showAtLocation(activity.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.btn_image:
			// The limit is checked before the picker opens, and each picker result adds at most
			// one path.
			if (imagePathList.size() >= 3) {
				Toast.makeText(activity, "图片最多选择三张！", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = MediaUtil.getSelectImageIntent(activity);
			// Request code 11 is matched in onActivityResult.
			startActivityForResult(intent, 11);// 打开图库图片
			break;
		case R.id.btn_need_submit:
			String voiceMsg = "";// 语音文件的二进制字符串
			String voiceType = "";// 语音文件的格式
			String picEncode = "";// 图片的二进制字符串
			String picTypes = "";// 图片的格式

			// The type is the text after the last dot. A path with no dot yields the whole path,
			// since lastIndexOf returns -1 and substring then starts at 0.
			if (audioPath != null) {
				voiceMsg = FileUtil.encodeBase64File(audioPath);
				voiceType = audioPath
						.substring(audioPath.lastIndexOf(".") + 1);
			}
			// Each picture appends a comma, e.g. /a/x.jpg and /b/y.png give picTypes "jpg,png,"
			// and picEncode the two Base64 texts, each followed by a comma. With no pictures both
			// strings stay empty.
			for (int i = 0; i < imagePathList.size(); i++) {
				picEncode += FileUtil.encodeBase64File(imagePathList.get(i))
						+ ",";
				picTypes += imagePathList.get(i).substring(
						imagePathList.get(i).lastIndexOf(".") + 1)
						+ ",";
			}
			// The encoding above runs before this check, so the files are read even when the check
			// fails and nothing is sent.
			if (ActivitySkipController.checkLogined(activity, 1)) {
				String content = etContent.getText().toString();
				if (StringUtil.isEmpty(content)) {
					ToastUtil.showToastShort(activity,
							R.string.please_input_help_content);
					return;
				}
				// Dismissed in the handler's finally block, whatever the reply holds.
				WaitingUtil.show(getActivity());
				HelpController.forHelp(content, voiceMsg, voiceType, picEncode,
						picTypes, new BaseResponseHandler() {
							@Override
							protected void onRealSuccess(
									JSONObject businessJsonString) {
								try {
									// Here the flag is read as an int: 1 means success, -1 an
									// expired login, and any other value a failure.
									int success = businessJsonString
											.getInt("success");
									if (success == 1) {
										ToastUtil.showToastShort(activity,
												R.string.opreation_success);
										// 稍停一秒后再刷新数据
										Thread.sleep(1000);
										// Refreshing is left to the hosting activity; this
										// fragment's text and attachments are not cleared here.
										activity.updateData();
									} else if (success == -1) {
										ToastUtil.showToastShort(activity,
												R.string.login_timeout);
									} else {
										ToastUtil.showToastShort(activity,
												R.string.opreation_fail);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									WaitingUtil.dismiss();
								}
							}
						});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 添加音频
	 */
	private void addAudioResource(String path) {
		// Also set by the caller; setting it here keeps this method tying the path to its new cell
		// on its own.
		audioPath = path;
		final RelativeLayout rlMediaRes = RecordCellView.createRecordCell(activity,llContent);
		RecordCellView.setRes(activity, rlMediaRes, path, true,new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the path lets btn_audio record again and keeps the deleted clip out of
				// the next submit.
				audioPath = null;
				llContent.removeView(rlMediaRes);
			}
		});
		llContent.addView(rlMediaRes);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks add nothing.
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			/**
			 * 选择图片
			 */
			case 11:
				Uri imageUri = null;
				// 获取图片路径
				if (data != null && data.getData() != null) {
					imageUri = data.getData();
				} else {
					// When the result carries no URI, the picture is read from MediaUtil's
					// temporary image URI.
					imageUri = MediaUtil.getTempImageUri();
				}
				if (FileUtil.isOver5MB(activity, imageUri)) {
					// 文件不能超过5M
					ToastUtil.showToastShort(activity,
							R.string.file_cannot_over_5mb);
				} else {
					// The URI is turned into a file path so the picture can be encoded from disk
					// on submit.
					addImageOrVideoResource(FileUtil.getFilePathFromUri(
							activity, imageUri));
				}
				break;
			/**
			 * 裁剪
			 */
			case 13:
				// Code 13 is a crop result, read from the same temporary URI; this fragment itself
				// only starts request 11.
				Uri imageUri2 = MediaUtil.getTempImageUri();
				if (FileUtil.isOver5MB(activity, imageUri2)) {
					// 文件不能超过5M
					ToastUtil.showToastShort(activity,
							R.string.file_cannot_over_5mb);
				} else {
					// 获取图片路径
					addImageOrVideoResource(FileUtil.getFilePathFromUri(
							activity, imageUri2));
				}

				break;
			}
		}
	}

	/**
	 * 添加图片或视频资源
	 * 
	 * @param path
	 */
	@SuppressWarnings("deprecation")
	private void addImageOrVideoResource(final String path) {
		// A picked picture that gives no file path is not added.
		if (path == null) {
			return;
		}
		// Inflated with llContent only for its layout parameters, then attached to llImages.
		final RelativeLayout rlMediaRes = (RelativeLayout) LayoutInflater.from(
				activity).inflate(R.layout.view_resource_image_cell, llContent,
				false);
		ImageView ivImage = (ImageView) rlMediaRes.findViewById(R.id.ivImage);
		ImageButton ibDelete = (ImageButton) rlMediaRes
				.findViewById(R.id.ibDelete);
		// 画图
		imagePathList.add(path); //将选择的图片加到数组中
		if (path.contains("http://")) {
			ImageLoader.getInstance().displayImage(path, ivImage);
		} else {
			ivImage.setBackgroundDrawable(Drawable.createFromPath(path));
		}
		// 点击预览
		ivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						ImagePreviewActivity.class);
				intent.putExtra("com.tornerel.earthquakewarn.ImagePreviewActivity.INTENT_IMAGE_PATH", path);
				startActivity(intent);
			}
		});
		llImages.addView(rlMediaRes); //每增加一张图片就会显示到页面上(小图)
		// 点击删除
		ibDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// remove(Object) drops the first equal path. Picking the same file twice leaves
				// two entries, and each delete removes one of them.
				imagePathList.remove(path);
				llImages.removeView(rlMediaRes); //页面上也要删除
			}
		});

	}
}
