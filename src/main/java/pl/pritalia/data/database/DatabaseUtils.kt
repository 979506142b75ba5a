package pl.pritalia.data.database

import android.database.sqlite.SQLiteDatabase

class DatabaseUtils constructor() {
    /**
     * Deletes all rows of the table; any exception thrown while deleting is ignored.
     * */
    fun deleteTableContents(db: SQLiteDatabase?, tableName: String) {
        // A null db makes this a no-op, and callers get no failure signal.
        db?.let { base ->
            try {
                base.delete(tableName, null, null);
            } catch (_: Exception) {
            }
        }
    }
}
