/*
 * Function object returning the user_profile_transactions_sale string, looked up through the
 * Application on every invoke.
 */
package pl.pritalia.activity.main

import android.app.Application

import pl.pritalia.R

internal class MainViewModelUserProfileTransactionsSaleTabTitle(
    private val application: Application
) : () -> String {

    override fun invoke(): String = application.getString(R.string.user_profile_transactions_sale)
}
