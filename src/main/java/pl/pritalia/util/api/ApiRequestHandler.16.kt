package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType

import java.io.File
import kotlinx.coroutines.CoroutineScope

import org.apache.commons.io.FileUtils
import org.json.JSONObject
import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider.API
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    ////// PRODUCT //////

    // Builds the body, file and attribute parameters of a product update, sends them,
    // and turns the reply into an ApiResult.
    @Synchronized
    suspend fun productUpdate(product: ProductOffer, imagesList: List<ItemImage>?, templateAttributeList: List<ProductTemplateAttribute>): ApiResult {
        val requestTag = "productUpdateTAG"
        Flog.a(requestTag, "imagesList -> $imagesList")
        try {
            // -1 when no user id is stored; it is only used to build the returned offer.
            val userId = securePrefs.getLong("alias_user_id", -1)
            val productTemplate = DBAdapter.getProductTemplate(product.categoryId)

            Flog.a(requestTag, "productTemplate -> $productTemplate")

            val bodyParamsList: MutableList<NameValuePair> = ArrayList()
            bodyParamsList.add(NameValuePair(API.Fields.personalCollectionPossible(), Base.booleanToInt(product.personalCollectionPossible)))
            bodyParamsList.add(NameValuePair(API.Fields.onlyPersonalCollection(), Base.booleanToInt(product.onlyPersonalCollection)))
            if (product.locationCity != null) bodyParamsList.add(NameValuePair(API.Fields.city(), product.locationCity!!.id.toLong()))
            if (product.locationProvince != null) bodyParamsList.add(NameValuePair(API.Fields.province(), product.locationProvince!!.id))
            bodyParamsList.add(NameValuePair(API.Fields.description(), product.description))
            bodyParamsList.add(NameValuePair(API.Fields.name(), product.name))
            bodyParamsList.add(NameValuePair(API.Fields.productCategory(), product.categoryId.toLong()))

            // A null price is sent as 0.
            bodyParamsList.add(NameValuePair(API.Fields.price(), product.price ?: 0))
            // Reduces to !onlyPersonalCollection, so a delivery price (0 when null) is sent unless
            // the offer is pickup-only.
            val setDeliveryPrice = (!product.onlyPersonalCollection && product.personalCollectionPossible) || (!product.onlyPersonalCollection && !product.personalCollectionPossible)
            if (setDeliveryPrice) {
                bodyParamsList.add(NameValuePair(API.Fields.deliveryPrice(), product.deliveryPrice ?: 0))
            }

            val nestedArrayBegin = "["
            val nestedArrayEnd = "]"
            var fileList: ArrayList<NameValuePair>? = null
            // fileList stays null when there are no images, but is an empty list when every image
            // is remote.
            if (imagesList != null && imagesList.isNotEmpty()) {
                fileList = ArrayList(imagesList.size)
            }

            Flog.a(requestTag, "fileList -> $fileList")

            // The index comes from the full list, remote ones included, so keys can skip numbers:
            // with [remote, local], only productOfferImages[1][imageFilename][file] is sent.
            for (i in imagesList.orEmpty().indices) {
                val image = imagesList?.getOrNull(i) ?: continue
                // Remote images are not uploaded again here.
                if (image.isRemote) continue
                // A local image with a null url throws, and the catch below turns that into a
                // failed result.
                val imageFile = File(image.url!!)
                val imageFileString = API.Fields.productOfferImages() + nestedArrayBegin + i + nestedArrayEnd + nestedArrayBegin + API.Fields.imageFilename() + nestedArrayEnd + nestedArrayBegin + API.Fields.file() + nestedArrayEnd
                Flog.a(requestTag, "size -> ${FileUtils.byteCountToDisplaySize(imageFile.length())} / imageFile.name() -> ${imageFile.name} / imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $imageFileString")
                fileList?.add(FileNameValuePair(imageFileString, imageFile))
            }

            Flog.a(requestTag, "fileList -> ${fileList?.size}")

            for (productTemplateAttributeIt in templateAttributeList) for (productTemplateAttributeValue in productTemplateAttributeIt.selectedValues) {
                // RADIO attributes use a single key, attributes[id]; other types append [] so that
                // each selected value adds one more entry under the same key.
                val attributeString = if (productTemplateAttributeIt.type == ProductTemplateAttributeType.RADIO) {
                    val productTemplateMiddle = nestedArrayBegin + productTemplateAttributeValue.productTemplateAttributeId + nestedArrayEnd
                    API.Fields.attributes() + productTemplateMiddle
                } else {
                    val productTemplateMiddle = nestedArrayBegin + productTemplateAttributeValue.productTemplateAttributeId + nestedArrayEnd + nestedArrayBegin + nestedArrayEnd
                    API.Fields.attributes() + productTemplateMiddle
                }
                bodyParamsList.add(NameValuePair(attributeString, productTemplateAttributeValue.id))
                Flog.a(requestTag, "attribute == $attributeString -> ${productTemplateAttributeValue.name} / productTemplateAttributeId -> ${productTemplateAttributeValue.productTemplateAttributeId} / id -> ${productTemplateAttributeValue.id}")
            }

            bodyParamsList.forEach {
                Flog.a(requestTag, "[bodyParamsList] ${it.name} -> ${it.value}")
            }

            val apiUrl = arrayOf(url, API.Url.productOffer(), File.separator, API.Endpoint.update(), File.separator, product.id.toString())
            val headerParamsList = getPreparedHeaderList(requestTag)
            val result = Lightning.post(requestTag, apiUrl, headerParamsList, bodyParamsList, fileList, false, 20)

            Flog.a(requestTag, "code -> ${result.code}")
            // Null or non-JSON replies are logged with the full request and give an ErrorCode
            // without a body.
            if (Base.isNull(result.response)) {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(result.response)) {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(result.response)
            // A state of 1 means success; any other state returns the parsed reply as the error.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val jsonObjectResult = getResponseResult(jsonObject)
                if (Base.isNull(jsonObjectResult)) {
                    mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                val offer = ProductOffer(userId, jsonObjectResult)
                // Local image files are deleted only after a successful reply with a result, so on
                // any failure they stay on disk.
                for (image in imagesList.orEmpty()) {
                    if (image.isRemote) { continue }
                    image.url?.apply {
                        FileUtils.deleteQuietly(File(this))
                    }
                }
                return ApiResult(true, offer)
            } else {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
