/*
 * Builds a SQL create-table string: the nested builder gathers column specs in the order added,
 * and build() hands them to a private TableCreateStatement whose get() joins each spec's fragment
 * inside parentheses. An empty spec list makes build() throw a RuntimeException.
 */
package pl.pritalia.data.database

class TableCreateStatement private constructor(
    private val tableName: String,
    private val columnList: List<TableColumnSpecs>
) {

    data class CreateStatementBuilder(
        private val tableName: String
    ) {
        private val list = mutableListOf<TableColumnSpecs>()
        fun addSpecs(list: List<TableColumnSpecs>): CreateStatementBuilder {
            this.list.addAll(list)
            return this
        }
        fun addSpecs(spec: TableColumnSpecs): CreateStatementBuilder {
            this.list.add(spec)
            return this
        }
        fun build(): String = TableCreateStatement(tableName = tableName, columnList = list).get()
    }

    fun get(): String {
        if (columnList.isEmpty())
            throw RuntimeException("column list cant be empty")
        val stringBuilder = StringBuilder()
        stringBuilder.append("create table $tableName (")
        var index = 0
        columnList.forEach {
            stringBuilder.append(it.get())
            // A comma goes after every column except the last, so specs a and b in table t give
            // "create table t (a, b);".
            if (index != columnList.lastIndex)
                stringBuilder.append(", ")
            index++
        }
        stringBuilder.append(");")

        return stringBuilder.toString()
    }
}
