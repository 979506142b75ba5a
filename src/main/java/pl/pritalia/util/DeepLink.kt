/*
 * Wraps an incoming Intent and classifies its data URL as one of three account links (activate
 * account, reset password, change password), and reads the token query parameter. Every derived
 * value is lazy: it is computed once, on first read, from `url`, which is the intent's data
 * string. Each flag compares `urlWithoutQueryParameters`, ignoring case, against three forms built
 * from SecretKeyProvider values: a custom scheme plus path, and http and https forms that add host
 * and API segments. Parse failures become null or false instead of propagating.
 */
package pl.pritalia.util

import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * The intent is nullable; when the URL is missing or cannot be stripped,
 * `urlWithoutQueryParameters` is null and `String?.equals` against the non-null built strings
 * yields false, so every flag is false.
 */
data class DeepLink(
    val intent: Intent?
) {

    val url: String? by lazy { intent?.dataString }

    // returns url without query parameters, i.e. "scheme://host/path"
    val urlWithoutQueryParameters: String? by lazy {
        // Any exception from parsing is caught and cached as null, so reading this property never
        // throws.
        try {
            val uri = Uri.parse(url)
            "${uri.scheme}://${uri.host}${uri.path}"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only when `part` equals one whole path segment: "b" matches "/a/b", but "ab" does not.
     * A parse failure is swallowed and gives false.
     */
    private fun hasUrlPart(part: String): Boolean {
        try {
            val uri = Uri.parse(url)
            return uri.pathSegments.indexOf(part) >= 0
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Returns the decoded value of the first query parameter called `name`, or null when it is
     * absent or parsing throws; the exception is only logged at debug level.
     */
    private fun getParamValue(name: String): String? {
        try {
            val uri = Uri.parse(url)
            return uri.getQueryParameter(name)
        } catch (e: Exception) {
            Log.d("LoginViewModel", "[onDeepLink][activateAccount] Exception -> ${e.message}")
        }
        return null
    }

    /**
     * The web forms are joined as scheme + host + "/" + api + "/" + publicSecurity + "/" + path.
     * The Scheme and Host values must therefore supply the "://" separator themselves, and the
     * segments must carry no extra slashes, or none of the three comparisons can match.
     */
    val isActivateAccount: Boolean
        by lazy {
            (urlWithoutQueryParameters.equals(
                // first check it is the custom scheme url
                SecretKeyProvider.API.DeepLink.Scheme.pritalia()
                        + SecretKeyProvider.API.DeepLink.Path.activateAccount(),
                true
            )
                    // second check it is the http url
                    || urlWithoutQueryParameters.equals(
                SecretKeyProvider.API.DeepLink.Scheme.http()
                        + SecretKeyProvider.API.DeepLink.Host.pritalia()
                        + "/"
                        + SecretKeyProvider.API.Url.api()
                        + "/"
                        + SecretKeyProvider.API.Url.publicSecurity()
                        + "/"
                        + SecretKeyProvider.API.DeepLink.Path.activateAccount(),
                true
            )
                    // third check it is the https url
                    || urlWithoutQueryParameters.equals(
                SecretKeyProvider.API.DeepLink.Scheme.https()
                        + SecretKeyProvider.API.DeepLink.Host.pritalia()
                        + "/"
                        + SecretKeyProvider.API.Url.api()
                        + "/"
                        + SecretKeyProvider.API.Url.publicSecurity()
                        + "/"
                        + SecretKeyProvider.API.DeepLink.Path.activateAccount(),
                true
            ))
        }
    /**
     * Same three-form check as isActivateAccount, but with the reset password path. Any change to
     * the URL layout has to be repeated in all three flags to keep them consistent.
     */
    val isResetPassword: Boolean
        by lazy {
            urlWithoutQueryParameters.equals(
                        // first check it is the custom scheme url
                        SecretKeyProvider.API.DeepLink.Scheme.pritalia()
                                + SecretKeyProvider.API.DeepLink.Path.resetPassword(),
                        true
                    )
                    // second check it is the http url
                    || urlWithoutQueryParameters.equals(
                        SecretKeyProvider.API.DeepLink.Scheme.http()
                                + SecretKeyProvider.API.DeepLink.Host.pritalia()
                                + "/"
                                + SecretKeyProvider.API.Url.api()
                                + "/"
                                + SecretKeyProvider.API.Url.publicSecurity()
                                + "/"
                                + SecretKeyProvider.API.DeepLink.Path.resetPassword(),
                        true
                    )
                    // third check it is the https url
                    || urlWithoutQueryParameters.equals(
                        SecretKeyProvider.API.DeepLink.Scheme.https()
                                + SecretKeyProvider.API.DeepLink.Host.pritalia()
                                + "/"
                                + SecretKeyProvider.API.Url.api()
                                + "/"
                                + SecretKeyProvider.API.Url.publicSecurity()
                                + "/"
                                + SecretKeyProvider.API.DeepLink.Path.resetPassword(),
                        true
                    )
        }
    /**
     * Same three-form check with the change password path. Matching is exact on the whole stripped
     * string, so extra path segments make this false.
     */
    val isChangePassword: Boolean
        by lazy {
            urlWithoutQueryParameters.equals(
                        // first check it is the custom scheme url
                        SecretKeyProvider.API.DeepLink.Scheme.pritalia()
                                + SecretKeyProvider.API.DeepLink.Path.changePassword(),
                        true
                    )
                    // second check it is the http url
                    || urlWithoutQueryParameters.equals(
                        SecretKeyProvider.API.DeepLink.Scheme.http()
                                + SecretKeyProvider.API.DeepLink.Host.pritalia()
                                + "/"
                                + SecretKeyProvider.API.Url.api()
                                + "/"
                                + SecretKeyProvider.API.Url.publicSecurity()
                                + "/"
                                + SecretKeyProvider.API.DeepLink.Path.changePassword(),
                        true
                    )
                    // third check it is the https url
                    || urlWithoutQueryParameters.equals(
                        SecretKeyProvider.API.DeepLink.Scheme.https()
                                + SecretKeyProvider.API.DeepLink.Host.pritalia()
                                + "/"
                                + SecretKeyProvider.API.Url.api()
                                + "/"
                                + SecretKeyProvider.API.Url.publicSecurity()
                                + "/"
                                + SecretKeyProvider.API.DeepLink.Path.changePassword(),
                        true
                    )
        }
    /**
     * Read from the query parameter named by Field.token(), whichever flag matched; null when the
     * link has no such parameter.
     */
    val token
        by lazy { getParamValue(SecretKeyProvider.API.DeepLink.Field.token()) }

    /**
     * Prints only the URL, not the default data-class output that would include the whole intent.
     */
    override fun toString(): String {
        return "url = $url"
    }
}
