/*
 * Builds a Locale from the "PL" language tag on every call.
 */
package pl.pritalia.activity.base

import java.util.Locale

internal object BaseViewModelPolishLocale: () -> Locale {
	override operator fun invoke(): Locale {
		return Locale.forLanguageTag("PL")
	}
}
