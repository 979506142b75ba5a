/*
 * Column type phrases in SQLite syntax, from plain integer to autoincrementing primary key.
 */
package pl.pritalia.data.database

enum class ColumnType(val type: String) {
    INTEGER("integer"), INTEGER_RPIMARY_KEY("integer primary key"), INTEGER_RPIMARY_KEY_AUTOINCREMENT("integer primary key autoincrement"), TEXT("text"), REAL("real")
}
