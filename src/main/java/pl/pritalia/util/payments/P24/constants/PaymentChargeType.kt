/*
 * Maps a charge-type string to its constant by case-insensitive name, returning UNKNOWN for null
 * or any other value.
 */
package pl.pritalia.util.payments.P24.constants

enum class PaymentChargeType constructor(type: Int) {
    SALE_COMMISSION(1),
    UNKNOWN(2);
    companion object {


        fun get(type: String?) : PaymentChargeType {
            return if (type != null && type.equals(SALE_COMMISSION.name, ignoreCase = true)) SALE_COMMISSION else UNKNOWN
        }
    }
}
