/*
 * Holds one column definition and renders it as a piece of a create-table column list.
 */
package pl.pritalia.data.database

data class TableColumnSpecs(
    private val columnName: String,
    private val type: ColumnType,
    private val defaultValue: Any?
) {
    /**
     * With type.type INTEGER and default 0, column age yields "age INTEGER default 0"; a null
     * default leaves only a trailing space.
     */
    fun get(): String {
        var defa = ""
        defaultValue?.also {
            defa = "default $it"
        }
        return "$columnName ${type.type} $defa"
    }

    override fun toString(): String {
        return "$columnName ${type.type} $defaultValue"
    }
}
