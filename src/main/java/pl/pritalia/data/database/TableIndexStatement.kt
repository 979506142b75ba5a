/*
 * Generates create and drop SQL for one single-column index, both skipping silently when the index
 * already exists or is absent.
 */
package pl.pritalia.data.database

data class TableIndexStatement(
    val tableName: String,
    val columnName: String
) {

    fun create(): String {
        // Create and drop derive the same name, so table users with column first-name always maps
        // to users_index_first_name.
        val name = "${tableName}_index_${columnName.replace(" ", "_").replace("-", "_")}"
        var result = "CREATE INDEX if not exists $name on $tableName ($columnName)"
        return result
    }

    fun drop(): String {
        val name = "${tableName}_index_${columnName.replace(" ", "_").replace("-", "_")}"
        val result = "DROP INDEX if exists $name"
        return result
    }
}
