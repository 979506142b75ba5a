/*
 * Collects the standard names for Java cryptography and the Android key store as string and
 * integer constants: provider names, algorithm types, key sizes, signature schemes, paddings and
 * block modes. The nested classes group related values.
 */
package pl.pritalia.data.constants;

@SuppressWarnings("unused")
public class SecurityConstants {

	/*
	 * Key stores
	 */

	public static final String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";

	/**
	 * Ways of encryption
	 */
	public static final String ENCRYPT_ANDROID_OPENSSL = "AndroidOpenSSL";

	/*
	 * Types of algorithms
	 */
	public static final String TYPE_DSA = "DSA";
	public static final String TYPE_RSA = "RSA";
	public static final String TYPE_AES = "AES";
	public static final String TYPE_BKS = "BKS"; //For key stores

	/**
	 * Key sizes
	 */
	public static class KEY_SIZE {
		/**
		 * Each value equals the number in its name, so KEY_SIZE._2048 is 2048.
		 */
		public static final int _128 = 128;
		public static final int _256 = 256;
		public static final int _512 = 512;
		public static final int _1024 = 1024;
		public static final int _2048 = 2048;
		public static final int _4096 = 4096;
	}

	/*
	 * Signatures
	 */
	public static final String SIGNATURE_SHA256withRSA = "SHA256withRSA";
	public static final String SIGNATURE_SHA512withRSA = "SHA512withRSA";

	/*
	 * Paddings
	 */
	public static class PADDING {
		public static final String OAEP = "OAEPPadding";
		public static final String PKCS1 = "PKCS1Padding";
		public static final String PKCS7 = "PKCS7Padding";
		public static final String NONE = "NoPadding";
	}
	/**
	 * Points at the nested PADDING entry, so its value is "PKCS1Padding". To change the default,
	 * point it at another PADDING constant rather than writing a new literal.
	 */
	public static final String PADDING_TYPE = PADDING.PKCS1; //default padding type

	/**
	 * Block modes
	 */
	public static class BLOCK_MODE {
		public static final String CBC = "CBC";
		public static final String CTR = "CTR";
		public static final String ECB = "ECB";
		public static final String GCM = "GCM";
		public static final String NONE = "NONE";
	}
	/**
	 * Same value as BLOCK_MODE.NONE, the string "NONE". It is a different value from PADDING.NONE,
	 * which is "NoPadding", so the two cannot be used in place of each other.
	 */
	public static final String BLOCKING_MODE_NONE = BLOCK_MODE.NONE;
}
