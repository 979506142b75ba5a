/*
 * Provides Base64 encoding and decoding (URL-safe, unpadded, no line wraps) of strings handled as
 * ISO-8859-1, plus an MD5 hex digest. Each method returns null for null or empty input.
 */
package com.norvilin.library.flog.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashCoder {

	public static String encode (String content) {
		if (content != null && !content.isEmpty()) {
			// 11 = URL_SAFE | NO_PADDING | NO_WRAP
			byte[] bytes = Base64.encode(content.getBytes(StandardCharsets.ISO_8859_1), 11);

			return new String(bytes, StandardCharsets.ISO_8859_1);
		}
		
		return null;
	}
	
	public static String decode (String content) {
		if (content != null && !content.isEmpty()) {
			try {
				// Uses the same flags as encode, so only text written by encode is guaranteed to
				// decode. Malformed input returns null quietly.
				byte[] bytes = Base64.decode(content, 11);

				return new String(bytes, StandardCharsets.ISO_8859_1);
			} catch (Exception e) {
				return null;
			}
		}
		
		return null;
	}

	public static String md5(String content) {
		if (content != null && !content.isEmpty()) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				// Hashes the UTF-8 bytes, unlike encode and decode, which use ISO-8859-1.
				byte[] digestBytes = digest.digest(content.getBytes(StandardCharsets.UTF_8));
				StringBuilder sb = new StringBuilder();

				for (byte b : digestBytes) {
					// %02x writes each of the 16 digest bytes as two lowercase hex digits, so the
					// result is always 32 characters long.
					sb.append(String.format("%02x", b));
				}

				return sb.toString();
			}catch (Exception ex){
				return null;
			}
		}

		return null;
	}
}
