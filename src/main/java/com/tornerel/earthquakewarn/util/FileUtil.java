package com.tornerel.earthquakewarn.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {
	/**
	 * Returns the file path from the media Uri
	 * 
	 * @param uri
	 *            The media Uri
	 * @return The file path of URI
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		// Returns null for any scheme other than content or file. Content URIs are resolved
		// through the MediaStore DATA column.
		String filePath = null;
		if ("content".equals(uri.getScheme())) {
			String[] filePathColumn = { MediaStore.MediaColumns.DATA };
			ContentResolver contentResolver = context.getContentResolver();
			Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
			try {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
			} finally {
				cursor.close();
			}
		} else if ("file".equals(uri.getScheme())) {
			filePath = new File(uri.getPath()).getAbsolutePath();
		}
		return filePath;
	}

	/**
	 * The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a file of exactly that size is not over, nor
	 * is a URI that gives no path.
	 */
	public static boolean isOver5MB(Context context, Uri uri) {
		String path = getFilePathFromUri(context, uri);
		File file = path == null ? null : new File(path);
		return !(file == null || file.length() <= 5 * 1024 * 1024);
	}

	/**
	 * 根据文件的绝对路径获取文件内容的Base64编码字符串
	 * 
	 * @param absolutePath
	 * @return 文件不存在或读取失败时返回null
	 */
	public static String encodeBase64File(String absolutePath) {
		FileInputStream inputFile = null;
		try {
			File mFile = new File(absolutePath);
			if (!mFile.exists()) {
				return null;
			}

			inputFile = new FileInputStream(mFile);
			// The whole file is held in one buffer whose size is the file length cast to int, so
			// the file must fit in an int-sized array.
			byte[] buffer = new byte[(int) mFile.length()];
			inputFile.read(buffer);
			// DEFAULT inserts line breaks in the output; decoderBase64File also decodes with
			// DEFAULT.
			return Base64.encodeToString(buffer, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (inputFile != null) {
				try {
					inputFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将base64编码字符串解码成文件，并保存到特定的目录下
	 * 
	 * @param base64Code
	 *            编码后的字串
	 * @param fileSavePath
	 *            将要保存的文件路径，路径上的目录必须存在
	 * @throws Exception
	 */
	public static void decoderBase64File(String base64Code, String fileSavePath) throws Exception {
		// Any existing file at fileSavePath is overwritten.
		byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
		FileOutputStream out = new FileOutputStream(fileSavePath);
		try {
			out.write(buffer);
		} finally {
			out.close();
		}
	}

}
