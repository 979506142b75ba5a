/*
 * Lazily supplies ViewModel creation extras. It uses the producer's result when a producer is
 * given, and otherwise the activity's default extras.
 */
package pl.pritalia.activity.productOffer.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
