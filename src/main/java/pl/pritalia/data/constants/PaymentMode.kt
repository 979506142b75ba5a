/*
 * A Serializable choice between paying for a first provision and paying for an extension.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class PaymentMode: Serializable {
    PROVISION,
    EXTEND
}
