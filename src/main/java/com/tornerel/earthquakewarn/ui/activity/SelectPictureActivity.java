/*
 * Shows a two-item chooser for taking a photo or picking one from the gallery, then hands the
 * result back to its caller and closes. A camera result carries no data, so the caller reads the
 * temporary image from MediaUtil. A gallery result passes the picker's data Intent, which holds
 * the image Uri.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tornerel.earthquakewarn.util.MediaUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

/**
 * 选择图片：拍照（存入MediaUtil的临时图片，结果无data）或从相册选（结果data为图片Uri）
 */
public class SelectPictureActivity extends Activity {

	/**
	 * The request codes let onActivityResult tell which source answered, and so whether the
	 * returned data is worth passing on.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							if (which == 0) {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// The camera writes the full image to this Uri, so its result
								// Intent is not used.
								intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaUtil.getTempImageUri());
								startActivityForResult(intent, REQUEST_CAMERA);
							} else {
								Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, REQUEST_ALBUM);
							}
						} catch (Exception e) {
							// Reached if no app can handle the intent or the temp Uri cannot be
							// made; the activity closes rather than waiting for a result that will
							// never come.
							ToastUtil.showToastShort(SelectPictureActivity.this, "无法打开");
							finish();
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or an outside touch cancels the dialog. Choosing an item dismisses
						// it without cancelling, so this does not run then.
						finish();
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code passes through unchanged, including RESULT_CANCELED. Only a gallery
		// result forwards its data; a camera result always returns null data.
		setResult(resultCode, requestCode == REQUEST_ALBUM ? data : null);
		finish();
	}
}
