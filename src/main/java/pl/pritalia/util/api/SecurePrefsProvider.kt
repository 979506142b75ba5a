/*
 * Exposes SecurePreferences.getInstance wherever a () -> SecurePreferences is expected.
 */
package pl.pritalia.util.api

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

internal object SecurePrefsProvider : () -> SecurePreferences {

    override fun invoke(): SecurePreferences =
        SecurePreferences.getInstance()
}
