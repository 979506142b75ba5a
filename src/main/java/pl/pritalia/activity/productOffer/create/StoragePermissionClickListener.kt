/*
 * Opens the image picker when storage permission is granted and otherwise launches the permission
 * request. The target view must be a MaterialButton.
 */
package pl.pritalia.activity.productOffer.create

import android.content.pm.PackageManager
import android.view.View
import com.google.android.material.button.MaterialButton

class StoragePermissionClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialButton
        // Checked on every click, since the user may revoke the permission between clicks.
        if (activity.checkSelfPermission(ProductOfferCreateUpdateActivity.STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            activity.openImagePicker()
        } else {
            activity.permissionLauncher.launch(ProductOfferCreateUpdateActivity.STORAGE_PERMISSION)
        }
    }
}
