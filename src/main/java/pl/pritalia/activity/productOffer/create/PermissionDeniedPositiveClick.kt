/*
 * Adapts a no-argument callback into a dialog click handler that ignores the dialog and just runs
 * the callback.
 */
package pl.pritalia.activity.productOffer.create

import android.content.DialogInterface

internal class PermissionDeniedPositiveClick(
    private val onPositiveClick: () -> Unit,
) : (DialogInterface) -> Unit {

    override fun invoke(@Suppress("UnusedPrivateMember") it: DialogInterface) = onPositiveClick()
}
