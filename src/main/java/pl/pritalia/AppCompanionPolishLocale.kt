package pl.pritalia

import java.util.Locale

/**
 * Lazily builds and caches a Locale from the tag "PL", which Java normalizes to language "pl".
 */
private object AppCompanionPolishLocale : Lazy<Locale> by lazy(
    initializer = {
        Locale.forLanguageTag("PL")
    }
)
