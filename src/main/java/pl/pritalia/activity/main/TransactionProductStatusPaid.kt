/*
 * Returns the localized "product offer provision paid" status text from the Application's
 * resources when invoked.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

@Suppress("FunctionName")
internal class TransactionProductStatusPaid(private val application: Application) : () -> String {
    override fun invoke(): String {
        return application.getString(R.string.product_offer_status_provision_paid)
    }
}
