/*
 * Helpers for image loading: a display-options preset for Universal Image Loader, and completion
 * of server image paths into full URLs.
 */
package com.tornerel.earthquakewarn.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tornerel.earthquakewarn.api.ApiHttpClient;

/**
 * 图片工具类
 */
public class ImageUtil {

	/**
	 * 加载中、无地址和失败时显示defaultDrawable，圆角半径cornerRadius像素，内存和磁盘缓存
	 */
	public static DisplayImageOptions getImageLoaderDisplayOption(int defaultDrawable, int cornerRadius) {
		// The same drawable covers loading, a missing URI and a failed load. Results are cached in
		// memory and on disk, and drawn with rounded corners.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultDrawable)
				.showImageForEmptyUri(defaultDrawable)
				.showImageOnFail(defaultDrawable)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(cornerRadius))
				.build();
	}

	/**
	 * 服务器返回的相对路径加上接口地址；已是完整地址的原样返回
	 */
	public static String getFullApiUrl(String path) {
		if (StringUtil.isUrl(path)) {
			return path;
		}
		return ApiHttpClient.getAbsoluteApiUrl(path);
	}
}
