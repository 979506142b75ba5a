/*
 * Returns the localized title of the bought tab under user profile transactions when invoked.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

internal class UserProfileTransactionsBoughtTabTitle(private val application: Application) : () -> String {
    override fun invoke(): String {
        return application.getString(R.string.user_profile_transactions_bought)
    }
}
