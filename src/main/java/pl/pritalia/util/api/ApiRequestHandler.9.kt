package pl.pritalia.util.api

import android.graphics.Bitmap
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.BitmapUtil
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

/**
 * Coroutines launched from this object run on the Default dispatcher and are never cancelled with
 * a screen.
 */
object ApiRequestHandler: CoroutineScope by CoroutineScope (Dispatchers.Default)
{

    /**
     * Method to log out user.
     * @return API result result.
     */
    @Synchronized
    suspend fun logOut (): ApiResult
    {
        try
        {
            val requestTAG: String = "logOutTAG"

            val requestUrlParts: Array<String> = arrayOf (
                    getUrl (),
                    SecretKeyProvider.API.Url.security (),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.logOut ()
            )

            val httpNameValuePairList: List<NameValuePair> = getPreparedHeaderList (requestTAG)
            val httpResponse: LightningResponse = Lightning.post (
                    requestTAG,
                    requestUrlParts,
                    httpNameValuePairList,
                    null,
                    null,
                    false
            )

            Flog.a (requestTAG, "code -> ${httpResponse.code}")
            Flog.a (requestTAG, "response -> ${httpResponse.response}")
            // A missing response body usually means the request got no usable answer. It is logged
            // with the full URL and headers and reported with no error details.
            if ( Base.isNull (httpResponse.response) )
            {
                // The URL is rebuilt only for logging by joining the parts with no extra
                // separator. File.separator is the only slash added between the section and the
                // endpoint.
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }

            if (containsJSONObject (httpResponse.response))
            {
                val jsonObject: JSONObject = JSONObject (httpResponse.response)
                if ( Base.isNull (jsonObject) ||  (getResponseState (jsonObject) != 1) )
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                // This may be null. Logout still counts as successful and returns whatever the
                // result holds.
                val responseObject: JSONObject? = getResponseResult (jsonObject)

                // Local session data is cleared only after the server confirms the logout with
                // state 1. On any failure path the user stays logged in on the device.
                getSecurePrefs ().remove (false, "alias_fcm_token")
                getSecurePrefs ().remove (false, "alias_user_id")
                getSecurePrefs ().remove (false, "alias_user_token")
                getSecurePrefs ().remove (false, "alias_username")
                getSecurePrefs ().remove (false, "alias_user_role")
                getSecurePrefs ().remove (false, "alias_user_role")
                getSecurePrefs ().remove (false, "alias_user_last_logged_in_millis")
                getSecurePrefs ().remove (false, "alias_user_last_logged_valid_until_millis")
                getSecurePrefs ().remove (false, "alias_logged_in")
                getSessionManager ().saveAuthToken (null)

                // User-specific tables are dropped together with the credentials, so the next
                // account does not see data cached for the previous one.
                DBAdapter.removeUserSpecificContentTables ()

                ApiUserAccessToken.clear ()
                return ApiResult (
                        true,
                        responseObject
                )
            }
            else
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }
        }
        catch (exception: Exception)
        {
            // Every exception, including JSON parse errors, is logged and turned into a failed
            // result, so callers never see a throw.
            Flog.adv (exclude = false, eventType = EventType.EXCEPTION, classType = javaClass, log = exception.message)
            exception.printStackTrace ()

            return ApiResult (
                    false,
                    ErrorCode (null)
            )
        }
    }


    /**
     * Method to compress the given image and upload it as the user's avatar.
     * @return API result with the updated user and user profile.
     */
    @Synchronized
    suspend fun userProfileUpdateAvatar (
            image: File?
    )
    : ApiResult
    {
        val requestTAG: String = "userProfileUpdateAvatarTAG"
        Flog.a (requestTAG, "image -> ${image?.absolutePath} / exists -> ${image?.exists ()}")

        try
        {
            var compressedImageFile: File? = null
            if (image != null)
            {
                // The images folder must exist before the target file is created inside it.
                getFileOrganizer ().createDefaultFoldersIfNecessary ()
                val sourceFileExtension: String? = FilenameUtils.getExtension (image.name)
                // The name comes from the nanoTime hash, so repeated uploads normally get distinct
                // files in the general images folder. The source extension is fed into the hash
                // input.
                val hashedOriginalFileName: String = Base.MD5.encode ("compressed_${java.lang.Long.hashCode (System.nanoTime ())}.$sourceFileExtension")
                val compressedImageFilePathPlusFileNamePlusExtension: String = getFileOrganizer ().getGeneralImagesFolderPath () + hashedOriginalFileName
                val compressedImageFile__: File = File (compressedImageFilePathPlusFileNamePlusExtension)
                if ( !compressedImageFile__.exists () )
                {
                    compressedImageFile__.createNewFile ()

                    // A false result is turned into an exception, so compression failure ends in
                    // the catch block as a failed result.
                    if ( !BitmapUtil ().compressAdnDownsize (image.absolutePath, compressedImageFile__.absolutePath, Bitmap.CompressFormat.PNG, 100) )
                    {
                        throw RuntimeException ("image file compression failed")
                    }
                    compressedImageFile = compressedImageFile__
                }
                else compressedImageFile = compressedImageFile__
            }

            // A null image never reaches the network. It fails at once with an empty error code.
            if (compressedImageFile == null)
            {
                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }


            val bodyParamsList: List<NameValuePair> = ArrayList ().apply ()
            {
            }
            bodyParamsList.forEach { Flog.a (requestTAG, "[bodyParamsList] ${it.name} -> ${it.value}") }

            val multipart: ArrayList<NameValuePair> = ArrayList<NameValuePair> (1)
            multipart.add (
                    FileNameValuePair (
                            SecretKeyProvider.API.Fields.avatarFileFile (),
                            compressedImageFile
                    )
            )

            val requestUrlParts: Array<String> = arrayOf (
                    getUrl (),
                    SecretKeyProvider.API.Url.userProfile (),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.update ()
            )

            val httpNameValuePairList: List<NameValuePair> = getPreparedHeaderList (requestTAG)
            // Body params and the file part are sent together. The final false flag matches the
            // one used in logOut.
            val httpResponse: LightningResponse = Lightning.post (
                    requestTAG,
                    requestUrlParts,
                    httpNameValuePairList,
                    bodyParamsList,
                    multipart,
                    false
            )

            Flog.a (requestTAG, "image?.exists() -> ${image?.exists ()}")
            Flog.a (requestTAG, "compressedImageFile?.exists() -> ${compressedImageFile.exists ()} / size -> ${FileUtils.byteCountToDisplaySize (compressedImageFile.length ())} / sizeBytes -> ${compressedImageFile.length ()}")
            Flog.a (requestTAG, "SecretKeyProvider.API.Endpoint.update() -> ${SecretKeyProvider.API.Endpoint.update ()}")

            Flog.a (requestTAG, "code -> ${httpResponse.code}")
            Flog.a (requestTAG, "response -> ${httpResponse.response}")
            if ( Base.isNull (httpResponse.response) )
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }

            // A response body that is not a JSON object is treated as a failure with no server
            // error details.
            if (containsJSONObject (httpResponse.response))
            {
                val jsonObject: JSONObject = JSONObject (httpResponse.response)
                // A response counts as accepted only when its state is exactly 1. Any other state
                // is logged and its JSON is passed to ErrorCode.
                if ( Base.isNull (jsonObject) ||  (getResponseState (jsonObject) != 1) )
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                val responseObject: JSONObject? = getResponseResult (jsonObject)
                // A confirmed state without a result object is still a failure here, unlike in
                // logOut.
                if (Base.isNull (responseObject))
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                // Both the caller's source image and the compressed copy are deleted only after a
                // confirmed result. On any failure, or on an exception, both files stay on disk.
                if (image != null)
                {
                    FileUtils.deleteQuietly (image)
                }
                FileUtils.deleteQuietly (compressedImageFile)

                // This may yield null or a pair with only one side set. Only the parts that are
                // present are written to the database, and the pair is returned as is.
                val userProfileInformation: Pair<User, UserProfile>? = getUserProfileInformation (requestTAG, responseObject)
                userProfileInformation?.first?.let { user: User ->
                    DBAdapter.insertUserList (listOf (user))
                }
                userProfileInformation?.second?.let { userProfile: UserProfile ->
                    DBAdapter.insertUserProfileList (listOf (userProfile))
                }

                return ApiResult (
                        true,
                        userProfileInformation
                )
            }
            else
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }
        }
        catch (exception: Exception)
        {
            Flog.adv (
                    exclude = false,
                    eventType = EventType.EXCEPTION,
                    classType = javaClass,
                    log = exception.message
            )
            exception.printStackTrace ()

            return ApiResult (
                    false,
                    ErrorCode (null)
            )
        }
    }
}
