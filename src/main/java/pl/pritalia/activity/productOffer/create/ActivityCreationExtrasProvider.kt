/*
 * Supplies the ViewModel creation extras for an activity, using the given producer when one is set
 * and the activity's default extras otherwise.
 */
package pl.pritalia.activity.productOffer.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // A producer that is set takes precedence; the activity defaults are the fallback.
        return if (extrasProducer != null) extrasProducer() ?: activity.defaultViewModelCreationExtras
        else activity.defaultViewModelCreationExtras
    }
}
