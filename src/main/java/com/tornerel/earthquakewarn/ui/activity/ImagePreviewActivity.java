/*
 * Displays one image whose location comes from INTENT_EXTRA_IMAGE_PATH. Strings that
 * StringUtil.isUrl accepts are loaded through ImageLoader; anything else is treated as a local
 * file path.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 图片预览
 * 
 */
public class ImagePreviewActivity extends BaseActivity {
	public static final String INTENT_EXTRA_IMAGE_PATH = "com.tornerel.earthquakewarn.ImagePreviewActivity.INTENT_IMAGE_PATH";

	private ImageView ivImage;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_preview);
		initNavBar(R.string.image_detail);

		ivImage = (ImageView) findViewById(R.id.ivImage);

		imagePath = getIntent().getStringExtra(INTENT_EXTRA_IMAGE_PATH);

		if (StringUtil.isUrl(imagePath)) {
			ImageLoader.getInstance().displayImage(imagePath, ivImage);
		} else {
			File file = new File(imagePath);
			// If the file doesn't exist, the ImageView is left empty and no message is shown.
			if (file.exists()) {
				ivImage.setImageURI(Uri.fromFile(file));
			}
		}
	}

}
