/*
 * Base view model for payment screens. It reads the promo flag, product, announcement, order,
 * transaction and basket flag from the launching intent, and resolves localized payment strings on
 * demand. It also exposes three read-only LiveData streams: subclasses fill them through protected
 * setters, and views observe them. Helper methods build a styled item description with the seller
 * highlighted and turn grosz amounts into display price strings.
 */
package pl.pritalia.activity.payment.base

import android.app.Application
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.Base.Base
import pl.pritalia.util.PLNConverter

open class BasePaymentViewModel(application: Application, data: Intent?) : BaseViewModel(application, data) {

    // #region Payment strings
    protected val paymentNotPostedBuyerTitleText: String by lazy {
        application.getString(R.string.bank_transfer_details_payment_not_posted_buyer_title)
    }
    protected val paymentNotPostedText: String by lazy {
        application.getString(R.string.bank_transfer_details_payment_not_posted)
    }
    protected val paymentNotPostedBuyerText: String by lazy {
        application.getString(R.string.bank_transfer_details_payment_not_posted_buyer)
    }
    private val sellerText: String by lazy {
        application.getString(R.string.seller)
    }
    protected val purchaseSummaryText: String by lazy {
        application.getString(R.string.payment_purchase_summary)
    }
    protected val summaryText: String by lazy {
        application.getString(R.string.summary)
    }
    protected val payProvisionForPurchaseText: String by lazy {
        application.getString(R.string.pay_provision_for_purchase)
    }
    protected val payText: String by lazy {
        application.getString(R.string.pay)
    }
    protected val goBackText: String by lazy {
        application.getString(R.string.go_back)
    }
    protected val finishText: String by lazy {
        application.getString(R.string.finish)
    }
    // #endregion

    protected var paymentFlowState: PaymentFlowState = PaymentFlowState.SUMMARY
    /**
     * Falls back to false both when there is no intent and when the extra is absent.
     */
    protected var promoOptions = data?.getBooleanExtra(Extras.PROMO_OPTIONS, false) ?: false
    /**
     * The safe casts give null when an extra is missing or of another type, instead of throwing.
     */
    protected var productItem = data?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
    protected var announcementItem = data?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
    protected var saleOrder = data?.getSerializableExtra(Extras.ORDER) as? SaleOrder
    /**
     * Unlike the other extras, the transaction is read from the intent only on first access.
     */
    protected val saleTransaction: SaleTransaction? by lazy{
        data?.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
    }
    val isBasketPayment = data?.getBooleanExtra("IS_BASKET_PAYMENT", false) ?: false

    companion object {
        const val TAG = "BasePaymentViewModel"
    }

    /**
     * Each backing field starts as null; only the read-only LiveData getters below are public.
     */
    private val itemDetailsTopLiveData = MutableLiveData<Spannable?>(null)
    private val itemMainImageLiveData = MutableLiveData<String?>(null)
    private val bankTransferInformationDetailsTitleLiveData = MutableLiveData<String?>(null)

    /**
     * With async true, postValue can be called from any thread and is delivered on the main
     * thread. If several posts arrive before delivery, only the last one is delivered. With async
     * false, the value is set immediately, so the caller must be on the main thread.
     */
    protected fun setBankTransferInformationDetailsTitle(async: Boolean, value: String?) {
        if (async)
            bankTransferInformationDetailsTitleLiveData.postValue(value)
        else
            bankTransferInformationDetailsTitleLiveData.value = value
    }
    val bankTransferInformationDetailsTitle: LiveData<String?>
        get() = bankTransferInformationDetailsTitleLiveData

    protected fun setItemMainImage(async: Boolean, value: String?) {
        if (async)
            itemMainImageLiveData.postValue(value)
        else
            itemMainImageLiveData.value = value
    }
    val itemMainImage: LiveData<String?>
        get() = itemMainImageLiveData

    protected fun setItemDetailsTop(async: Boolean, value: Spannable?) {
        if (async)
            itemDetailsTopLiveData.postValue(value)
        else
            itemDetailsTopLiveData.value = value
    }
    val itemDetailsTop: LiveData<Spannable?>
        get() = itemDetailsTopLiveData

    /**
     * Returns null for a null item, for an unsupported type, or when building the text throws; the
     * exception is only logged. An announcement gives its title with no styling.
     */
    open fun getItemInformationSpannedText(item: Any?): Spannable? {
        if (item == null)
            return null
        try {
            val finalSpannableString: SpannableString?
            if (item is ProductOffer) {
                // A null owner or username becomes the literal text "null" through toString.
                val seller = item.owner?.username.toString()
                val sellerStringPrefix = sellerText.plus(": ")
                // The separator adds a second space after the colon, so the seller line reads
                // "<seller label>:  <username>".
                val sellerFullString = sellerStringPrefix
                    .plus(" ")
                    .plus(seller)
                val descriptionString = sellerFullString.plus("\n").plus(item.name)

                // The span runs from the prefix end to the end of the seller line. If the label is
                // "Seller" and the username is "ann", the prefix has length 8 and the seller line
                // has length 12. The span 8..12 colours " ann", and the item name on the next line
                // stays plain.
                val sellerStartIndex = sellerStringPrefix.length
                val sellerEndIndex = sellerFullString.length

                finalSpannableString = SpannableString(descriptionString)
                val colorSpan = ForegroundColorSpan(App.Defaults.Colors.primaryHighlight)
                finalSpannableString.setSpan(colorSpan, sellerStartIndex, sellerEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else if (item is AnnouncementItem) {
                finalSpannableString = SpannableString(item.title)
            }
            else {
                finalSpannableString = null
            }
            return finalSpannableString
        }
        catch (ex: Exception) {
            Log.d(TAG, "Exception -> " + ex.message)
        }
        return null
    }

    open fun getPriceWithPLN(priceGROSZ: Int): String {
        val price = PLNConverter.groszToPLN(priceGROSZ)
        // A null conversion falls back to 0. The amount is shown with two decimals and a comma
        // separator, followed by a space and plnText. For example, if the converter returns
        // 123.45, the text is "123,45 " followed by plnText.
        return Base.Math.getValueWithDecimalPlacesForDisplay(price?.toFloat() ?: 0.0f, 2, ",").plus(" ").plus(plnText)
    }
}
