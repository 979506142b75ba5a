/*
 * Returns the activity's default ViewModel factory each time it is called, so the factory is read
 * when it is needed rather than when this is built.
 */
package pl.pritalia.activity.productOffer.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
