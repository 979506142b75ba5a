/*
 * Returns DBAdapter.dbHelper's writable database, turning on write-ahead logging first when it is
 * off.
 */
package pl.pritalia.data.database

import android.database.sqlite.SQLiteDatabase

internal object DBAdapterDatabaseFunction : (() -> SQLiteDatabase){
    override fun invoke(): SQLiteDatabase {
        val db = DBAdapter.dbHelper.writableDatabase
        if (!db.isWriteAheadLoggingEnabled) {
            db.enableWriteAheadLogging()
        }
        return db
    }
}
