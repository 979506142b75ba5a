/*
 * Wraps the activity's openApplicationSettings call as a no-argument action, so it can be passed
 * wherever a callback is expected.
 */
package pl.pritalia.activity.productOffer.create

import pl.pritalia.util.extension.openApplicationSettings

internal class PermissionDeniedSettingsAction(
    private val activity: ProductOfferCreateUpdateActivity,
) : () -> Unit {

    override fun invoke() {
        activity.openApplicationSettings()
    }
}
