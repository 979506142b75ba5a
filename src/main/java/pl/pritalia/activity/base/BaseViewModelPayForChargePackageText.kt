/*
 * Resolves the pay_for_charge_package string through the injected Application each time this
 * function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPayForChargePackageText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.pay_for_charge_package)
}
