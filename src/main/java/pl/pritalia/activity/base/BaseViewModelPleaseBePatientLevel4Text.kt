/*
 * Returns the please_be_patient_level_4 string, looked up from the injected Application each time
 * it is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPleaseBePatientLevel4Text(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.please_be_patient_level_4)
}
