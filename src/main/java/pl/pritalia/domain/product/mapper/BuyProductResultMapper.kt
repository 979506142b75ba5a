/*
 * Copies orderId, payUrl and total from the buy response into a BuyProductResult, one field to one
 * field, with no checks.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.BuyProductResult
import pl.pritalia.model.product.response.BuyProductNetwork

class BuyProductResultMapper @Inject constructor() {

    fun map(result: BuyProductNetwork): BuyProductResult {
        return BuyProductResult(
            orderId = result.orderId,
            payUrl = result.payUrl,
            total = result.total,
        )
    }
}
