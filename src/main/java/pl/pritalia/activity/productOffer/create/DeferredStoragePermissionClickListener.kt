/*
 * StoragePermissionAttachListener installs this listener after attachment. A click opens the image
 * picker when storage permission is already held, and otherwise asks for it through the activity's
 * permission launcher. The target must be a MaterialButton.
 */
package pl.pritalia.activity.productOffer.create

import android.content.pm.PackageManager
import android.view.View
import com.google.android.material.button.MaterialButton

class DeferredStoragePermissionClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialButton
        if (activity.checkSelfPermission(ProductOfferCreateUpdateActivity.STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            activity.openImagePicker()
        } else {
            activity.permissionLauncher.launch(ProductOfferCreateUpdateActivity.STORAGE_PERMISSION)
        }
    }
}
