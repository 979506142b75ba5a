/*
 * A stateless dialog callback that just closes the dialog it is handed.
 */
package pl.pritalia.activity.productOffer.create

import android.content.DialogInterface

internal object PermissionDeniedDismissAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
