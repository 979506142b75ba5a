/*
 * Turns a server error result code into a localized user-facing message and a flag saying whether
 * the session should end. The Any? constructor takes either a JSON response or a bare code string
 * and stores the code. It then derives the message with getMessageForErrorCode and the logout flag
 * with shouldLogOut, both by comparing the code, ignoring case, against values from
 * ResultErrorCodes. The other two constructors keep a caller-supplied message unchanged. Both
 * lookups read code, so it must be assigned before either is called, and message resolution needs
 * App.applicationContext() to be available.
 */
package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONObject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider

/**
 * Implements java.io.Serializable, so an instance can be stored or passed where a Serializable is
 * required; all three fields are plain mutable properties.
 */
class ErrorCode : Serializable {
    /**
     * Stays null when the Any? constructor gets data that is neither a JSONObject nor a String;
     * message then also stays null and logOut stays false.
     */
    var code: String? = null
    var message: String? = null

    /**
     * Defaults to false; every constructor overwrites it except the Any? one for unsupported input
     * types.
     */
    var logOut : Boolean = false

    /**
     * Keeps the caller's message as given, with no resource lookup, but still derives logOut from
     * the code.
     */
    constructor(code: String?, message: String?) {
        this.code = code
        this.message = message
        this.logOut = shouldLogOut()
    }

    /**
     * Sets all three fields directly; nothing is derived from the code.
     */
    constructor(code: String?, message: String?, logOut : Boolean) {
        this.code = code
        this.message = message
        this.logOut = logOut
    }

    /**
     * Handles only JSONObject and String input; for any other value, including null, the object
     * keeps its defaults (null code, null message, logOut false).
     */
    constructor(data: Any?) {
        if (data is JSONObject) {
            // Reads the result field, whose key comes from SecretKeyProvider, with null as the
            // last argument; a null code leads to the default message and no logout.
            this.code = Jason.getString(
                    data,
                    SecretKeyProvider.API.Fields.result(),
                    null)
            // Must follow the code assignment, because the lookup reads this.code.
            this.message = getMessageForErrorCode()

            this.logOut = shouldLogOut()
        }

        if (data is String) {
            // The string is taken as the code itself, unparsed.
            this.code = data
            this.message = getMessageForErrorCode()

            this.logOut = shouldLogOut()
        }
    }

    // Only an inactive, missing or removed user, or an unknown device, forces a logout
    private fun shouldLogOut(): Boolean {
        // The branches are checked in order and the first match wins, so a code listed in the
        // first or third group yields false before the else branch is reached. For example, a code
        // equal to userNotFound() in any letter case returns true from the second branch. A code
        // such as emptyPushToken() returns false from the third branch. An unlisted code or null
        // falls to the else branch, which is true only for userDeviceNotFound().
        return when {
            ((code != null && code.equals(ResultErrorCodes.Security.userAlreadyExists(), true))
                    || (code != null && code.equals(ResultErrorCodes.Security.selfOwner(), true))
                    || (code != null && code.equals(ResultErrorCodes.Security.loginNotAvailable(), true))) -> false

            ((code != null && code.equals(ResultErrorCodes.Security.userNotActive(), true))
                    || (code != null && code.equals(ResultErrorCodes.Security.userNotFound(), true))
                    || (code != null && code.equals(ResultErrorCodes.Security.userRemovedOrDisabled(), true))) -> true

            ((code != null && code.equals(ResultErrorCodes.Security.badOldPassword(), true))
                    || (code != null && code.equals(ResultErrorCodes.Security.samePasswordError(), true))
                    || (code != null && code.equals(ResultErrorCodes.UserDevice.emptyPushToken(), true))
                    || (code != null && code.equals(ResultErrorCodes.UserDevice.emptySystemName(), true))
                    || (code != null && code.equals(ResultErrorCodes.UserDevice.invalidMobileToken(), true))
                    || (code != null && code.equals(ResultErrorCodes.UserDevice.userDeviceExpired(), true))) -> false

            else -> code != null && code.equals(ResultErrorCodes.UserDevice.userDeviceNotFound(), true)
        }
    }

    /**
     * Logs the code, then walks an if/else chain of case-insensitive comparisons, one per known
     * code. It returns the first matching string resource and logs a short marker for the branch
     * taken. Codes with no branch, for example emptyPushToken(), reach the final else and get
     * error_default.
     */
    private fun getMessageForErrorCode(): String {
        Log.d(TAG, "code => $code")

        // This check runs before any comparison, so whatever Base.isNull treats as null goes
        // straight to the default message.
        if (Base.isNull(code)) {
            Log.d(TAG, "1")

            // Every branch resolves its text through the application context, so the message
            // follows the device's current locale at construction time.
            return App.applicationContext().getString(R.string.error_default)
        }

        // Comparisons use equals(…, ignoreCase = true), so a server code in upper or lower case
        // maps to the same message.
        if (code != null && code.equals(ResultErrorCodes.Security.userAlreadyExists(), true)) {
            Log.d(TAG, "2")

            return App.applicationContext().getString(R.string.error_user_already_exists)
        } else if (code != null && code.equals(ResultErrorCodes.Security.userNotActive(), true)) {
            Log.d(TAG, "3")

            return App.applicationContext().getString(R.string.error_user_not_active)
        } else if (code != null && code.equals(ResultErrorCodes.Security.userNotFound(), true)) {
            Log.d(TAG, "4")

            return App.applicationContext().getString(R.string.error_user_not_found)
        } else if (code != null && code.equals(ResultErrorCodes.Security.userRemovedOrDisabled(), true)) {
            Log.d(TAG, "5")

            return App.applicationContext().getString(R.string.error_user_removed_or_disabled)
        } else if (code != null && code.equals(ResultErrorCodes.Security.badUserData(), true)) {
            Log.d(TAG, "6")

            return App.applicationContext().getString(R.string.error_bad_user_data)
        } else if (code != null && code.equals(ResultErrorCodes.Security.selfOwner(), true)) {
            Log.d(TAG, "6.1")

            return App.applicationContext().getString(R.string.error_self_owner)
        } else if (code != null && code.equals(ResultErrorCodes.Security.loginNotAvailable(), true)) {
            Log.d(TAG, "6.2")

            return App.applicationContext().getString(R.string.error_login_not_available)
        } else if (code != null && code.equals(ResultErrorCodes.Security.badOldPassword(), true)) {
            Log.d(TAG, "6.3")

            return App.applicationContext().getString(R.string.error_security_bad_old_password)
        } else if (code != null && code.equals(ResultErrorCodes.Security.samePasswordError(), true)) {
            Log.d(TAG, "6.4")

            return App.applicationContext().getString(R.string.error_security_same_password)
        } else if (code != null && code.equals(ResultErrorCodes.User.recipientNotFound(), true)) {
            Log.d(TAG, "7")

            return App.applicationContext().getString(R.string.error_recipient_not_found)
        } else if (code != null && code.equals(ResultErrorCodes.User.invalidSendingToSelf(), true)) {
            Log.d(TAG, "8")

            return App.applicationContext().getString(R.string.error_invalid_sending_to_self)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.selfOwner(), true)) {
            Log.d(TAG, "9")

            return App.applicationContext().getString(R.string.error_product_offer_self_owner)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.alreadySold(), true)) {
            Log.d(TAG, "10")

            return App.applicationContext().getString(R.string.error_product_offer_already_sold)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.notFoundOrArchived(), true)) {
            Log.d(TAG, "11")

            return App.applicationContext().getString(R.string.error_product_offer_not_found_or_archived)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.notPublished(), true)) {
            Log.d(TAG, "12")

            return App.applicationContext().getString(R.string.error_product_offer_not_published)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.notOwner(), true)) {
            Log.d(TAG, "13")

            return App.applicationContext().getString(R.string.error_product_offer_not_product_owner)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.notSoldYet(), true)) {
            Log.d(TAG, "14")

            return App.applicationContext().getString(R.string.error_product_offer_not_sold_yet)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.noAccessForUser(), true)) {
            Log.d(TAG, "15")

            return App.applicationContext().getString(R.string.error_product_offer_no_access_for_user)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.categoryNotAllowed(), true)) {
            Log.d(TAG, "16")

            return App.applicationContext().getString(R.string.error_product_offer_category_not_allowed)
        } else if (code != null && code.equals(ResultErrorCodes.ProductOffer.notWithdrawn(), true)) {
            Log.d(TAG, "16.1")

            return App.applicationContext().getString(R.string.error_product_offer_not_withdrawn)
        } else if (code != null && code.equals(ResultErrorCodes.Template.notFound(), true)) {
            Log.d(TAG, "17")

            return App.applicationContext().getString(R.string.error_template_not_found)
        } else if (code != null && code.equals(ResultErrorCodes.Payment.environmentNotFound(), true)) {
            Log.d(TAG, "18")

            return App.applicationContext().getString(R.string.error_payment_environment_not_found)
        } else if (code != null && code.equals(ResultErrorCodes.UserDevice.emptySystemName(), true)) {
            Log.d(TAG, "19")

            return App.applicationContext().getString(R.string.error_default)
        } else if (code != null && code.equals(ResultErrorCodes.UserDevice.invalidMobileToken(), true)) {
            Log.d(TAG, "20")

            return App.applicationContext().getString(R.string.error_default)
        } else if (code != null && code.equals(ResultErrorCodes.UserDevice.userDeviceExpired(), true)) {
            Log.d(TAG, "21")

            return App.applicationContext().getString(R.string.error_user_device_expired)
        } else if (code != null && code.equals(ResultErrorCodes.UserDevice.userDeviceNotFound(), true)) {
            Log.d(TAG, "22")

            return App.applicationContext().getString(R.string.error_user_device_not_found)
        } else if (code != null && code.equals(ResultErrorCodes.Announcement.notPublished(), true)) {
            Log.d(TAG, "23")

            return App.applicationContext().getString(R.string.error_announcement_not_published)
        } else if (code != null && code.equals(ResultErrorCodes.Announcement.categoryNotAllowed(), true)) {
            Log.d(TAG, "24")

            return App.applicationContext().getString(R.string.error_announcement_category_not_allowed)
        } else if (code != null && code.equals(ResultErrorCodes.Announcement.selfOwner(), true)) {
            Log.d(TAG, "24")

            return App.applicationContext().getString(R.string.error_announcement_self_owner)
        } else if (code != null && code.equals(ResultErrorCodes.Common.resourceNotFound(), true)) {
            Log.d(TAG, "25")

            return App.applicationContext().getString(R.string.error_resource_not_found)
        } else {
            return App.applicationContext().getString(R.string.error_default)
        }
    }

    /**
     * Prints code and message on two lines; logOut is left out.
     */
    override fun toString(): String {
        return "code = $code\nmessage = $message"
    }

    companion object {
        /**
         * Log tag used by the Log.d calls in getMessageForErrorCode.
         */
        const val TAG = "ErrorCodeTAG"
    }
}
