package com.tornerel.earthquakewarn.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.tornerel.earthquakewarn.ui.activity.SelectPictureActivity;

import java.io.File;

public class MediaUtil {

	/**
	 * This is a single shared URI. Each createTempImageUri call replaces it, and
	 * getCropImageIntent writes its output to the most recent one, not to its uri argument.
	 */
	private static Uri tempImageUri;

	public static Uri getTempImageUri() {
		return tempImageUri;
	}

	public static Uri createTempImageUri(Context context) {
		// Requires external storage, since getExternalCacheDir returns null when it is
		// unavailable.
		String imageFilePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + "image" + File.separator;
		File dir = new File(imageFilePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Only the URI is built here; the file itself is not created. The name is the current time
		// in milliseconds.
		File image = new File(imageFilePath + System.currentTimeMillis() + ".jpg");
		tempImageUri = Uri.fromFile(image);
		return tempImageUri;
	}

	/**
	 * Returns Intent for sending, who have to crop an image.
	 * 
	 * @param context
	 * @return Intent for cropping an image.
	 */
	public static Intent getCropImageIntent(Context context, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// With return-data false, the cropped image goes to EXTRA_OUTPUT rather than being
		// returned as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		return intent;
	}

	/**
	 * Returns Intent for sending, who have to select an image from sd card.
	 * 
	 * @param context
	 * @return Intent for selecting an image.
	 */
	public static Intent getSelectImageIntent(Context context) {
		// The temp URI is created before the picker starts, so a later crop has an output target.
		createTempImageUri(context);
		return new Intent(context, SelectPictureActivity.class);
	}

	/**
	 * Returns Intent for sending, who have to select or record a video.
	 * 
	 * @param context
	 * @return Intent for selecting a video.
	 */
	public static Intent getSelectVideoIntent(Context context) {
		Intent getVideoIntent = new Intent(Intent.ACTION_GET_CONTENT);
		getVideoIntent.setType("video/*");

		Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// 5 * 1024 * 1024L = 5,242,880 bytes, the same limit FileUtil.isOver5MB uses.
		captureVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5 * 1024 * 1024L);

		// The chooser lists content pickers and adds camera capture as an extra initial entry.
		Intent videoIntent = Intent.createChooser(getVideoIntent, null);
		videoIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureVideoIntent });
		return videoIntent;
	}

	/**
	 * Returns Intent for sending, who have to select an audio from sd card.
	 * 
	 * @param context
	 * @return Intent for selecting an audio.
	 */
	public static Intent getSelectAudioIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		return intent;
	}

	// 截取视频的一帧作为缩略图
	public static Bitmap getVideoThumbnail(String uri) {
		// Returns null when the source cannot be read; the retriever is released in every case.
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(uri);
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

}
