/*
 * Returns the please_wait_compressing_images string, read through the injected Application
 * whenever this function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPleaseWaitCompressingImagesText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.please_wait_compressing_images)
}
