package pl.pritalia.util.payments.GooglePay

import android.app.Activity
import android.content.Context

import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Contains helper methods for building Google Pay API requests.
 */
object GooglePayClient {
    /** Logging-friendly identifier for this class. */
    const val TAG = "GooglePaymentClient"

    /** Value to multiply fractional currency values by to deal in micros. */
    val MICROS = BigDecimal(1000000.0)

    /**
     * The allowed networks deserialized into a [JSONArray] to avoid repeat processing.
     */
    private val allowedCardNetworks: JSONArray by lazy {
        // Parsed once, on first use, and then reused by every request.
        JSONArray(Constants.SUPPORTED_NETWORKS)
    }

    /**
     * The allowed card authentication methods deserialized into a [JSONArray] to avoid repeat
     * processing.
     */
    private val allowedCardMethods: JSONArray by lazy {
        JSONArray(Constants.SUPPORTED_METHODS)
    }

    /**
     * The getter builds a new object on each access, so fields put on one request never leak into
     * another.
     */
    private val baseRequest: JSONObject
        /**
         * Create a Google Pay API base request object with properties used in all requests.
         *
         * @return Google Pay API base request object.
         * @throws JSONException
         */
        @Throws(JSONException::class)
        get() = JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)

    /** Creates an instance of [PaymentsClient] for use in an [Activity].
     *
     * @param [Activity] is used to create [PaymentsClient]
     * @return [PaymentsClient], or null if no activity is given
     */
    fun createPaymentsClient(activity: Activity?): PaymentsClient? {
        return if (activity == null) null else Wallet.getPaymentsClient(activity, getWalletOptions())
    }

    /** Creates an instance of [PaymentsClient] for use with an application context.
     *
     * @param [Context] is used to createPaymentsClient [PaymentsClient]
     * @return [PaymentsClient], or null if no context is given
     */
    fun createPaymentsClient(applicationContext: Context?): PaymentsClient? {
        return if (applicationContext == null) null else Wallet.getPaymentsClient(applicationContext, getWalletOptions())
    }

    /**
     * Production environment: requests reach real cards, not test data.
     */
    private fun getWalletOptions(): Wallet.WalletOptions {
        return Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
    }

    /** Creates tokenization parameters for the gateway payment method.
     *
     * @return Tokenization parameters for the gateway payment method.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun getGatewayTokenizationSpecification(merchantPosId: String): JSONObject
       = object : JSONObject() {
        // Tokenizes through the "payu" gateway, with merchantPosId as the gateway merchant id.
        init {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", object : JSONObject() {
                init {
                    put("gateway", "payu")
                    put("gatewayMerchantId", merchantPosId)
                }
            })
        }
    }

    // Direct tokenization is not configured, so this always fails
    private val directTokenizationSpecification: JSONObject
        @Throws(JSONException::class, RuntimeException::class)
        get() {
            if (!Constants.DIRECT_TOKENIZATION_PARAMETERS.isEmpty() && "REPLACE_ME".isEmpty()) {}
            throw RuntimeException("Please edit the Constants.java file to add protocol version & public key.")
        }

    /**
     * Base CARD payment method with the allowed auth methods, card networks and a required
     * full billing address.
     */
    private val baseCardPaymentMethod: JSONObject
        /**
         * Built fresh on each access, so the tokenization spec added in getCardPaymentMethod never
         * reaches the IsReadyToPay request.
         */
        @Throws(JSONException::class)
        get() {
            val cardPaymentMethod = JSONObject()
            cardPaymentMethod.put("type", "CARD")
            val parameters = JSONObject()
            parameters.put("allowedAuthMethods", allowedCardMethods)
            parameters.put("allowedCardNetworks", allowedCardNetworks)
            parameters.put("billingAddressRequired", true)
            val billingAddressParams = JSONObject()
            billingAddressParams.put("format", "FULL")
            parameters.put("billingAddressParameters", billingAddressParams)
            cardPaymentMethod.put("parameters", parameters)
            return cardPaymentMethod
        }

    @Throws(JSONException::class)
    private fun getCardPaymentMethod(merchantPosId: String): JSONObject?
       = baseCardPaymentMethod?.also { it.put("tokenizationSpecification", getGatewayTokenizationSpecification(merchantPosId)) }

    /**
     * Creates an IsReadyToPayRequest JSON object using the above configuration.
     *
     * @return IsReadyToPayRequest JSON ready for processing, or null on a JSON error.
     */
    fun getIsReadyToPayRequest(): JSONObject? {
        // The readiness check sends the card method without a tokenization spec.
        return try {
            baseRequest?.apply {
                put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod))
            }
        } catch (e: JSONException) {
            null
        }
    }

    /** Provide information about the transaction: total price, country and currency  */
    @Throws(JSONException::class)
    private fun getTransactionInfo(price: String): JSONObject
       = JSONObject().apply {
           // price is sent exactly as given. FINAL marks the amount as not subject to change;
           // country and currency are fixed to Poland and PLN.
           put("totalPrice", price)
           put("totalPriceStatus", "FINAL")
           put("countryCode", "PL")
           put("currencyCode", "PLN")
       }

    @Throws(JSONException::class)
    private fun getMerchantInfo(): JSONObject
       = JSONObject().put("merchantName", "Example Merchant")

    /**
     * Creates a PaymentDataRequest JSON object using the above configuration.
     *
     * @param price Total price of the transaction
     * @return PaymentDataRequest JSON ready for processing, or null on a JSON error.
     */
    fun getPaymentDataRequest(merchantPosId: String, price: String): JSONObject? {
        return try {
            // baseRequest returns a new object on each read, so it is captured once here. Reading
            // it again would drop the fields added below.
            val paymentDataRequest = baseRequest
            paymentDataRequest?.apply {
                put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(merchantPosId)))
            }

            paymentDataRequest?.apply {
                put("transactionInfo", getTransactionInfo(price))
            }

            paymentDataRequest?.apply {
                put("merchantInfo", getMerchantInfo())
            }

            // An optional shipping address requirement is a top-level property of the
            // PaymentDataRequest JSON object.
            paymentDataRequest?.apply {
                // Asks the payer for a shipping address on top of the full billing address.
                put("shippingAddressRequired", true)
            }

            // No phone number is requested, and shipping is limited to the countries in
            // Constants.SHIPPING_SUPPORTED_COUNTRIES.
            val shippingAddressParameters = JSONObject()
            shippingAddressParameters.put("phoneNumberRequired", false)
            shippingAddressParameters.put("allowedCountryCodes", JSONArray(Constants.SHIPPING_SUPPORTED_COUNTRIES))
            paymentDataRequest?.apply {
                put("shippingAddressParameters", shippingAddressParameters)
            }

            paymentDataRequest
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Converts micro-based currency value.
     *
     * @param micros The micro-based currency amount.
     * @return Currency value as a string with two decimal places.
     */
    fun microsToString(micros: Long): String {
        // Dividing by a power of ten always ends, so divide needs no rounding mode. For example,
        // 1234567 micros gives 1.234567 and then "1.23". HALF_EVEN turns 1.225 into 1.22 and 1.235
        // into 1.24.
        return BigDecimal(micros).divide(MICROS).setScale(2, RoundingMode.HALF_EVEN).toString()
    }
}
