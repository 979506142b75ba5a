package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair
import java.io.File

object ApiRequestHandler : CoroutineScope {

    // Builds the body and file parameters of a new product offer, sends them and turns the reply into an ApiResult.
    @Synchronized
    suspend fun productCreate(
        product: ProductOffer,
        imagesList: List<ItemImage>?,
        templateAttributeList: List<ProductTemplateAttribute>,
    ): ApiResult {
        Flog.a("productCreateTAG", "[${product.name}] / personalCollectionPossible -> ${product.personalCollectionPossible} / onlyPersonalCollection -> ${product.onlyPersonalCollection}")
        Flog.a("productCreateTAG", "imagesList -> $imagesList")
        return try {
            // When no id is stored this is -1. Ownership below then matches only offers whose
            // userId is also -1.
            val userId = getSecurePrefs().getLong("alias_user_id", -1L)
            val bodyParameters = ArrayList<NameValuePair>()
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.personalCollectionPossible(), Base.booleanToInt(product.personalCollectionPossible))
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.onlyPersonalCollection(), Base.booleanToInt(product.onlyPersonalCollection))
            product.locationCity?.let { bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.city(), it.id) }
            product.locationProvince?.let { bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.province(), it.id) }
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.description(), product.description)
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.name(), product.name)
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.productCategory(), product.categoryId)
            Flog.a("productCreateTAG", "product.price -> ${product.price} / product.deliveryPrice -> ${product.deliveryPrice}")
            // A missing price is sent as 0 instead of leaving the field out.
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.price(), product.price ?: 0)
            // The condition reduces to !onlyPersonalCollection, so the delivery price is sent only
            // when the offer is not personal collection alone. A missing delivery price is sent as
            // 0.
            if (!product.onlyPersonalCollection && product.personalCollectionPossible ||
                !product.onlyPersonalCollection && !product.personalCollectionPossible) {
                bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.deliveryPrice(), product.deliveryPrice ?: 0)
            }
            // With no images, null is passed as the file list rather than an empty one, and the
            // loop below adds nothing.
            val fileParameters: ArrayList<NameValuePair>? = if (imagesList.isNullOrEmpty()) {
                null
            } else {
                ArrayList(imagesList.size)
            }
            Flog.a("productCreateTAG", "fileList -> $fileParameters")
            (imagesList?.indices ?: emptyList()).forEach { position ->
                val itemImage = imagesList?.getOrNull(position)
                if (itemImage?.isRemote == false) {
                    // A local image with a null url throws here. The catch below turns that into a
                    // failed result.
                    val imageFile = File(itemImage.url!!)
                    val parameterName = StringBuilder().run {
                        append(SecretKeyProvider.API.Fields.productOfferImages())
                        append("[")
                        append(position)
                        append("]")
                        append("[")
                        append(SecretKeyProvider.API.Fields.imageFilename())
                        append("]")
                        append("[")
                        append(SecretKeyProvider.API.Fields.file())
                        append("]")
                        toString()
                    }
                    Flog.a("productCreateTAG", "imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $parameterName")
                    fileParameters?.add(FileNameValuePair(parameterName, imageFile))
                }
            }
            Flog.a("productCreateTAG", "fileList -> ${fileParameters?.size}")
            templateAttributeList.forEach attribute@{ attribute ->
                attribute.selectedValues.forEach { productAttribute ->
                    val listName = if (attribute.type == ProductTemplateAttributeType.RADIO) {
                        StringBuilder().run {
                            append(SecretKeyProvider.API.Fields.attributes())
                            append("[")
                            append(productAttribute.productTemplateAttributeId)
                            append("]")
                            toString()
                        }
                    } else {
                        StringBuilder().run {
                            append(SecretKeyProvider.API.Fields.attributes())
                            append("[")
                            append(productAttribute.productTemplateAttributeId)
                            append("][]")
                            toString()
                        }
                    }
                    bodyParameters += NameValuePair(listName, productAttribute.id)
                    Flog.a("productCreateTAG", "attribute == $listName -> ${productAttribute.name} / productTemplateAttributeId -> ${productAttribute.productTemplateAttributeId} / id -> ${productAttribute.id}")
                }
            }
            bodyParameters.forEach { productAttribute ->
                Flog.a("productCreateTAG", "[bodyParamsList] ${productAttribute.name} -> ${productAttribute.value}")
            }
            val routeList = arrayOf(getUrl(), SecretKeyProvider.API.Url.productOffer(), File.separator, SecretKeyProvider.API.Endpoint.create())
            val headerParameters = getPreparedHeaderList("productCreateTAG")
            val response = Lightning.post(
                "productCreateTAG",
                routeList,
                headerParameters,
                bodyParameters,
                fileParameters,
                false,
                20)
            Flog.a("productCreateTAG", "code -> ${response.code}")
            Flog.a("productCreateTAG", "response -> ${response.response}")
            // A null reply and a reply with no JSON object both return ErrorCode(null), so callers
            // cannot tell them apart from the result alone.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                ApiResult(false, ErrorCode(null))
            } else {
                if (!containsJSONObject(response.response)) {
                    mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                    ApiResult(false, ErrorCode(null))
                } else {
                    val responseText = response.response
                    val responseJsonObject = JSONObject(responseText)
                    // Only a response state of exactly 1 counts as success. Any other state
                    // returns an ErrorCode built from the reply body.
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        val saleOrderJsonObject = getResponseResult(responseJsonObject)
                        if (!Base.isNull(saleOrderJsonObject)) {
                            val saleOrder = SaleOrder(saleOrderJsonObject!!)
                            saleOrder.productOffers.forEachIndexed { position, offer ->
                                Flog.a("productCreateTAG", "[${offer.name}] / personalCollectionPossible -> ${offer.personalCollectionPossible} / onlyPersonalCollection -> ${offer.onlyPersonalCollection}")
                                // Each returned offer is marked as owned when its userId equals
                                // the stored user id.
                                saleOrder.productOffers[position].owner = userId == offer.userId
                            }
                            (imagesList ?: emptyList()).forEach { productImage ->
                                if (!productImage.isRemote) {
                                    productImage.url?.let { FileUtils.deleteQuietly(File(it)) }
                                }
                            }
                            ApiResult(true, saleOrder)
                        } else {
                            mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                            ApiResult(false, ErrorCode(responseJsonObject))
                        }
                    } else {
                        mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                        ApiResult(false, ErrorCode(responseJsonObject))
                    }
                }
            }
        } catch (exception: Exception) {
            Flog.a("productCreateTAG", "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, exception.message)
            exception.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

}
