/*
 * Builds unique ids and converts class names, usernames and logs to and from hidden text by
 * combining Cryptix.cipher and decipher with HashCoder's Base64. Each show method undoes its
 * matching hide method by running the same steps in reverse order. The content and key arguments
 * go straight through to Cryptix, and any null or empty input, or null or empty result from a
 * step, makes the method return null.
 */
package com.norvilin.library.flog.util;

import com.norvilin.library.flog.util.aes.Cryptix;

public class SecretProvider {

	/**
	 * Hashes the current time joined by "_" to 16 random characters, so the id is a 32-character
	 * lowercase hex string.
	 */
	public static String generateUniqueId () {
		long millis = System.currentTimeMillis();
		String rStr = RandomGenerator.randomString(16, true);

		return HashCoder.md5(millis + "_" + rStr);
	}

	/**
	 * The auth token is passed to Cryptix unchanged, and the cipher output is then Base64-encoded.
	 */
	public static String hideClassName (String content, String key, String authToken) {
		if (content != null && !content.isEmpty() &&
				key != null && !key.isEmpty() &&
				authToken != null && !authToken.isEmpty()) {
			String long_str = Cryptix.cipher(content, key, authToken);

			if (long_str != null && !long_str.isEmpty()) {
				
				return HashCoder.encode(long_str);
			}
		}

		return null;
	}

	/**
	 * The authToken argument is Base64-decoded and given as Cryptix.decipher's third argument. The
	 * content argument is passed through as it is.
	 */
	public static String showClassName (String content, String key, String authToken) {
		if (content != null && !content.isEmpty() &&
				key != null && !key.isEmpty() &&
				authToken != null && !authToken.isEmpty()) {
			String long_str = HashCoder.decode(authToken);

			if (long_str != null && !long_str.isEmpty()) {
				
				return Cryptix.decipher(content, key, long_str);
			}
		}

		return null;
	}

	/**
	 * Encodes the username before ciphering and encodes the cipher output again, so showUsername
	 * must decode, decipher and decode in that order.
	 */
	public static String hideUsername (String content, String key, String username) {
		if (content != null && !content.isEmpty() &&
			key != null && !key.isEmpty() &&
			username != null && !username.isEmpty()) {
			String encoded_username = HashCoder.encode(username);
			String long_str = Cryptix.cipher(content, key, encoded_username);

			if (long_str != null && !long_str.isEmpty()) {
				return HashCoder.encode(long_str);
			}
		}
		
		return null;
	}

	public static String showUsername (String content, String key, String long_str) {
		if (content != null && !content.isEmpty() &&
			key != null && !key.isEmpty() &&
			long_str != null && !long_str.isEmpty()) {
			String encoded_username = HashCoder.decode(long_str);

			if (encoded_username != null && !encoded_username.isEmpty()) {
				String username = Cryptix.decipher(content, key, encoded_username);

				if (username != null && !username.isEmpty()) {
					return HashCoder.decode(username);
				}
			}
		}
		
		return null;
	}

	/**
	 * The log is Base64-encoded before ciphering, but the cipher output is returned without
	 * further encoding, unlike hideUsername.
	 */
	public static String hideLog (String content, String key, String log) {
		if (content != null && !content.isEmpty() &&
				key != null && !key.isEmpty() &&
				log != null && !log.isEmpty()) {
			String encoded_log = HashCoder.encode(log);

			if (encoded_log != null && !encoded_log.isEmpty()) {
				return Cryptix.cipher(content, key, encoded_log);
			}
		}

		return null;
	}

	/**
	 * Deciphers first and then Base64-decodes, which reverses hideLog's two steps.
	 */
	public static String showLog (String content, String key, String long_str) {
		if (content != null && !content.isEmpty() &&
				key != null && !key.isEmpty() &&
				long_str != null && !long_str.isEmpty()) {
			String encoded_log = Cryptix.decipher(content, key, long_str);

			if (encoded_log != null && !encoded_log.isEmpty()) {
				return HashCoder.decode(encoded_log);
			}
		}

		return null;
	}

	/**
	 * Only Base64 through HashCoder, with no key. Anyone can reverse it with showOther.
	 */
	public static String hideOther (String content) {
		if (content != null && !content.isEmpty()) {
			
			return HashCoder.encode(content);
		}
		
		return null;
	}
	
	public static String showOther (String content) {
		if (content != null && !content.isEmpty()) {
			
			return HashCoder.decode(content);
		}
		
		return null;
	}
}
