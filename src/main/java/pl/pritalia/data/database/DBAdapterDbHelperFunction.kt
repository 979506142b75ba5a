/*
 * Creates the DBAdapter.DBHelper for file pritalia.db with the application context and
 * DBAdapter.DATABASE_VERSION.
 */
package pl.pritalia.data.database

import pl.pritalia.App

internal object DBAdapterDbHelperFunction : (() -> DBAdapter.DBHelper){
    override fun invoke(): DBAdapter.DBHelper = DBAdapter.DBHelper(App.applicationContext(), "pritalia.db", null, DBAdapter.DATABASE_VERSION)
}
