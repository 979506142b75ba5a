package pl.pritalia

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

/**
 * Fetches the SecurePreferences instance on first access and caches that reference.
 */
private object AppCompanionSecurePrefs : Lazy<SecurePreferences> by lazy(
    initializer = {
        SecurePreferences.getInstance()
    }
)
