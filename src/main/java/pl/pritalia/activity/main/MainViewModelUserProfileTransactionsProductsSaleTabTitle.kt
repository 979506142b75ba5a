/*
 * Function object returning the user_profile_transactions_sale string, read from the Application's
 * resources on each call.
 */
package pl.pritalia.activity.main

import android.app.Application

import pl.pritalia.R

internal class MainViewModelUserProfileTransactionsProductsSaleTabTitle(
    private val application: Application
) : () -> String {

    override fun invoke(): String = application.getString(R.string.user_profile_transactions_sale)
}
