/*
 * Returns the localized bought-transactions tab title, reading the same string resource as
 * UserProfileTransactionsBoughtTabTitle.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

internal class UserProfileTransactionsProductsBoughtTabTitle(private val application: Application) : () -> String {
    override fun invoke(): String {
        return application.getString(R.string.user_profile_transactions_bought)
    }
}
