/*
 * Supplies the Locale parsed from the language tag PL on every call.
 */
package pl.pritalia.util.api

import java.util.Locale

internal object PolishLocaleProvider : () -> Locale {

    override fun invoke(): Locale =
        Locale.forLanguageTag("PL")
}
