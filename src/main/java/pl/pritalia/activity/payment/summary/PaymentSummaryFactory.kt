/*
 * Dagger assisted factory that builds PaymentSummaryViewModel from an Application and an optional
 * Intent supplied at runtime.
 */
package pl.pritalia.activity.payment.summary

import android.app.Application
import android.content.Intent
import dagger.assisted.AssistedFactory

@AssistedFactory
interface PaymentSummaryFactory {
    fun create(
        application: Application,
        data: Intent?,
    ): PaymentSummaryViewModel
}
