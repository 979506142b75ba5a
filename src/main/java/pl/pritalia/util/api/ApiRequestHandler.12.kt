package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {
    /**
     * Creates an announcement with its local image files and interprets the server reply.
     * Local image files are deleted after a successful request.
     */
    @Synchronized
    suspend fun announcementCreate(announcementItem: AnnouncementItem,
                                   imagesList: List<ItemImage?>): ApiResult {
        val TAG_DEBUG = "announcementCreateTAG"

        Flog.a(TAG_DEBUG, "announcementItem -> $announcementItem")
        Flog.a(TAG_DEBUG, "imagesList -> $imagesList")

        try {
            //region init
            val securePrefs = getSecurePrefs()

            // Without a stored id this is -1, which the ownership check further down compares
            // against.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            val bodyParamsList = mutableListOf<NameValuePair>()
            announcementItem.locationCity?.let { locationCity ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.city(),
                    locationCity.id))
            }
            announcementItem.locationProvince?.let { locationProvince ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.province(),
                    locationProvince.id))
            }
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.content(), announcementItem.content))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.title(), announcementItem.title))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.announcementCategory(),
                announcementItem.categoryId))
            // A list holding only null or remote entries still yields an empty fileList here, not
            // null; null is passed only when imagesList itself is empty.
            val fileList = if (imagesList.isNotEmpty()) ArrayList<FileNameValuePair>(imagesList.size) else null
            Flog.a(TAG_DEBUG, "fileList -> $fileList")
            for (i in imagesList.indices) {
                // Null entries are skipped but keep their index, so the part names keep each
                // image's original position and may leave gaps.
                val imageItem: ItemImage = imagesList.getOrNull(i) ?: continue
                // Remote images are already on the server: they are neither uploaded nor deleted
                // afterwards.
                if (imageItem.isRemote) {
                    continue
                }
                // For the image at i = 2 the part name is images[2][filename][file], each
                // bracketed name taken from SecretKeyProvider.
                val listName = SecretKeyProvider.API.Fields.announcementImages() +
                        "[$i][" + SecretKeyProvider.API.Fields.imageFilename() + "][" + SecretKeyProvider.API.Fields.file() + "]"
                // A local image with a null url throws here; the catch below turns that into a
                // failed result.
                val imgFile = File(imageItem.url!!)
                Flog.a(TAG_DEBUG, "imageFile.exists() -> ${imgFile.exists()}[${FileUtils.byteCountToDisplaySize(imgFile.length())}]" +
                        " / listName -> $listName")
                fileList?.add(FileNameValuePair(listName, imgFile))
            }
            Flog.a(TAG_DEBUG, "fileList -> ${fileList?.size}")
            for (param in bodyParamsList) {
                Flog.a(TAG_DEBUG, "[bodyParamsList] ${param.name} -> ${param.value}")
            }
            // The pieces are later joined with no separator, so File.separator supplies the slash
            // between the announcement path and the create endpoint.
            val url = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.announcement(),
                File.separator,
                SecretKeyProvider.API.Endpoint.create()
            )
            //endregion
            //region request
            val headerList = getPreparedHeaderList(TAG_DEBUG)

            val response = Lightning.post(TAG_DEBUG,
                url,
                headerList,
                bodyParamsList,
                fileList,
                false)
            Flog.a(TAG_DEBUG, "code -> ${response.code}")
            Flog.a(TAG_DEBUG, "response -> ${response.response}")
            //endregion
            //region response
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList
                )
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(response.response)
            if (Base.isNull(jsonObject)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            //endregion
            //region response handling
            val state = getResponseState(jsonObject)
            // Any state other than 1 counts as a failure, and the parsed reply travels in the
            // ErrorCode.
            if (state == 1) {
                val result = getResponseResult(jsonObject)
                if (Base.isNull(result)) {
                    mosquitoLogEntry(
                        url.joinToString( "" ),
                        response.code,
                        TAG_DEBUG,
                        response.response,
                        headerList,
                        bodyParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                val saleOrder = SaleOrder(result)

                for (i in saleOrder.announcements.indices) {
                    // Every returned announcement gets the same owner flag, based on the item that
                    // was sent.
                    saleOrder.announcements[i].setOwner(userId == announcementItem.userId)
                }

                //delete the local image files
                for (imageItem in imagesList) {
                    if (imageItem?.isRemote == true) continue
                    FileUtils.deleteQuietly(File(imageItem?.url ?: ""))
                }

                return ApiResult(true, saleOrder)
            }
            else {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            //endregion
        } catch(exc: Exception) {
            Flog.a(TAG_DEBUG, "Exception -> " + exc.message)
            Flog.adv(false, EventType.EXCEPTION, this::class.java, exc.message)
            exc.printStackTrace()
        }
        // Reached only through the catch: every success or failure above returns early.
        return ApiResult(false, ErrorCode(null))
    }

}
