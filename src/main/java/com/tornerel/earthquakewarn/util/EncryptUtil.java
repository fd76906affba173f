/*
 * Turns a string's UTF-8 bytes into an MD5 digest written as 32 lowercase hex characters.
 */
package com.tornerel.earthquakewarn.util;

import java.security.MessageDigest;

/**
 * 加密工具类
 */
public class EncryptUtil {

	/**
	 * 32位小写MD5
	 */
	public static String getMd5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking turns a signed byte into 0..255, so -1 prints "ff". %02x keeps leading
				// zeros, so 10 prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
