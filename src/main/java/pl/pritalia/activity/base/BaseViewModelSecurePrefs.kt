/*
 * Returns whatever SecurePreferences.getInstance yields, on each call of this no-argument
 * function.
 */
package pl.pritalia.activity.base

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

object BaseViewModelSecurePrefs : () -> SecurePreferences {
    override fun invoke(): SecurePreferences {
        return SecurePreferences.getInstance()
    }
}
