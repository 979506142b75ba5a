/*
 * Turns URL-safe, unpadded Base64 constants into a log endpoint URL, two key strings and many
 * field-name strings. Every getter calls decode on each use, so nothing is cached, and any getter
 * returns null if its constant cannot be decoded. Urls.getLogUrl can also swap the decoded URL's
 * scheme and host for a value taken from a system property.
 */
package com.norvilin.library.flog.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ApiEndpointInfo {

    /**
     * Holds the endpoint lookup, which is the only place in this class that reads runtime state.
     */
    public static class Urls {
        /**
         * Decodes the endpoint on every call and then applies the optional host override.
         */
        public static String getLogUrl() {
            String url = decode("aHR0cHM6Ly9mbHVlbnRvLmlvL2Zsb2cvYXBpL3YxLjUvYWR2LnBocA");
            // The system property pritalia.log.url, when set, replaces the scheme and host.
            String host = System.getProperty("pritalia.log.url");
            return host == null || url == null ? url : host + java.net.URI.create(url).getRawPath();
        }
    }

    /**
     * Used by every getter below. It returns null for null or empty input.
     */
    public static String decode(String content) {
        if (content != null && !content.isEmpty()) {
            try {
                // 11 = URL_SAFE | NO_PADDING | NO_WRAP
                byte[] bytes = Base64.decode(content, 11);

                // ISO-8859-1 maps each decoded byte to exactly one char, so any byte sequence
                // becomes a string without replacement characters.
                return new String(bytes, StandardCharsets.ISO_8859_1);
            } catch (Exception e) {
                // Malformed input makes Base64.decode throw. The stack trace is printed and
                // control falls through to return null instead of rethrowing.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Each key is decoded again on every call. Callers that need it often may want to hold the
     * result.
     */
    public static class Keys {

        /**
         * Returns null rather than throwing if the constant fails to decode.
         */
        public static String getAPIKey() {
            return decode("Xm1hTXczPzVHJXA3RTh6d1kzTD84cGdyciU0VmdQeCZxS3JzeXpAJjJaIS1eTGZkTWdVP3NmOTI9V0I_SGFLUUozeGFDY3pzVCZtPzhScnMkJCptSnhAVno4ZXZnVWJLM0JWaw");
        }

        public static String getPackageKey() {
            return decode("Y1NYY3B0UkxXOUQ3WFI5VVdOUkVmYzNFYkFhaGZSaER5dTRnTk4zUUhtN3BFdVB1YUw");
        }
    }

    /**
     * Each getter returns the text of one fixed constant and shares decode's null-on-failure rule.
     */
    public static class FieldName {

        public static String getPackageAuthenticationKey() {
            return decode("WC1QYWNrYWdlYXV0aA");
        }

        public static String getAuthenticationKey() {
            return decode("WC1BdXRodG9rZW4");
        }

        public static String getPackageName() {
            return decode("cGFja2FnZU5hbWU");
        }

        public static String getStacktrace() {
            return decode("c3RhY2t0cmFjZQ");
        }

        public static String getDate() {
            return decode("ZGF0ZQ");
        }

        public static String getDateMillis() {
            return decode("ZGF0ZU1pbGxpcw");
        }

        public static String getPushToken() {
            return decode("cHVzaFRva2Vu");
        }

        public static String getSessionToken() {
            return decode("c2Vzc2lvblRva2Vu");
        }

        public static String getAppName() {
            return decode("YXBwTmFtZQ");
        }

        public static String getClassName() {
            return decode("Y2xhc3NOYW1l");
        }

        public static String getExceptionName() {
            return decode("ZXhjZXB0aW9uTmFtZQ");
        }

        public static String getRootCauseMessage() {
            return decode("cm9vdENhdXNlTWVzc2FnZQ");
        }

        public static String getMessage() {
            return decode("bWVzc2FnZQ");
        }

        public static String getMethodName() {
            return decode("bWV0aG9kTmFtZQ");
        }

        public static String getLineNumber() {
            return decode("bGluZU51bWJlcg");
        }

        public static String getFilename() {
            return decode("ZmlsZW5hbWU");
        }

        public static String getSystemName() {
            return decode("c3lzdGVt");
        }

        public static String getLogs() {
            return decode("bG9ncw");
        }

        public static String getEmailNotification() {
            return decode("ZW1haWxOb3RpZmljYXRpb24");
        }

        public static String getType() {
            return decode("dHlwZQ");
        }

        public static String getError() {
            return decode("ZXJyb3I");
        }

        public static String getErrorMessage() {
            return decode("dHlwZQ");
        }

        public static String getResult() {
            return decode("cmVzdWx0");
        }

        public static String getId() {
            return decode("aWQ");
        }

        public static String getUsername() {
            return decode("dXNlcm5hbWU");
        }

        public static String getPassword() {
            return decode("cGFzc3dvcmQ");
        }

        public static String getCommand() {
            return decode("Y29tbWFuZA");
        }

        public static String getProduction() {
            return decode("cHJvZHVjdGlvbg");
        }

        public static String getLogLevel() {
            return decode("bG9nTGV2ZWw");
        }

        public static String getMode() {
            return decode("bW9kZQ");
        }

        public static String getDevice() {
            return decode("ZGV2aWNl");
        }

        public static String getDeviceBrand() {
            return decode("ZGV2aWNlQnJhbmQ");
        }

        public static String getDeviceManufacturer() {
            return decode("ZGV2aWNlTWFudWZhY3R1cmVy");
        }

        public static String getDeviceModel() {
            return decode("ZGV2aWNlTW9kZWw");
        }

        public static String getDeviceDisplay() {
            return decode("ZGV2aWNlRGlzcGxheQ");
        }

        public static String getDeviceBoard() {
            return decode("ZGV2aWNlQm9hcmQ");
        }

        public static String getDeviceFingerprint() {
            return decode("ZGV2aWNlRmluZ2VycHJpbnQ");
        }

        public static String getDeviceRAM() {
            return decode("ZGV2aWNlUkFN");
        }

        public static String getUIThread() {
            return decode("dWlUaHJlYWQ");
        }

        public static String getThreadPriority() {
            return decode("dGhyZWFkUHJpb3JpdHk");
        }

        public static String getPriority() {
            return decode("cHJpb3JpdHk");
        }

        public static String getRadio() {
            return decode("cmFkaW8");
        }

        public static String getSystemSecurityPatch() {
            return decode("c3lzdGVtU2VjdXJpdHlQYXRjaA");
        }

        public static String getBootloader() {
            return decode("Ym9vdGxvYWRlcg");
        }

        public static String getApiLevel() {
            return decode("YXBpTGV2ZWw");
        }

        public static String getSDKName() {
            return decode("c2RrTmFtZQ");
        }

        public static String getSoftwareCodename() {
            return decode("c29mdHdhcmVDb2RlbmFtZQ");
        }

        public static String getLocaleCountry() {
            return decode("bG9jYWxlQ291bnRyeQ");
        }

        public static String getLocaleLanguage() {
            return decode("bG9jYWxlTGFuZ3VhZ2U");
        }

        public static String getTimezone() {
            return decode("dGltZXpvbmU");
        }

        public static String getApplicationVersionCode() {
            return decode("YXBwVmVyc2lvbkNvZGU");
        }

        /**
         * Like the other getters in this group, it hands back null instead of throwing when
         * decoding fails.
         */
        public static String getApplicationVersionName() {
            return decode("YXBwVmVyc2lvbk5hbWU");
        }

    }
}
