package velrato.android.common.data.db

/**
 * Builds a select statement step by step: columns, tables, joins, then conditions written as a
 * column followed by its comparison. Compared values become "?" arguments, so no value is ever
 * written into the SQL text.
 */
class SqlQueryBuilder {

    /** A built statement and the values of its "?" arguments, in order. */
    data class SqlQuery(val sql: String, val args: Array<String>) {
        override fun equals(other: Any?): Boolean = other is SqlQuery && other.sql == sql && other.args.contentEquals(args)
        override fun hashCode(): Int = 31 * sql.hashCode() + args.contentHashCode()
    }

    private val columns = mutableListOf<String>()
    private val tables = mutableListOf<String>()
    private val joins = StringBuilder()
    private val conditions = StringBuilder()
    private val args = mutableListOf<String>()
    private var groupBy: String? = null
    private var orderBy: String? = null
    private var limit: Int? = null

    fun select(vararg columns: String): SqlQueryBuilder = apply { this.columns.addAll(columns) }

    @JvmName("selectArray")
    fun select(columns: Array<String>): SqlQueryBuilder = apply { this.columns.addAll(columns) }

    fun from(vararg tables: String): SqlQueryBuilder = apply { this.tables.addAll(tables) }

    /** Adds a join written out in full, e.g. " left join x on (...)". */
    fun join(join: String): SqlQueryBuilder = apply { joins.append(' ').append(join.trim()) }

    /** Adds a join of the given type ("INNER JOIN", ...) to the table; [on] gives its condition. */
    fun join(type: String, table: String): SqlQueryBuilder = apply { joins.append(' ').append(type).append(' ').append(table) }

    /** [values] fill the "?" arguments of [condition], ahead of those of the conditions. */
    fun on(condition: String, vararg values: Any): SqlQueryBuilder = apply {
        joins.append(" ON ").append(condition)
        values.forEach { args.add(it.toString()) }
    }

    fun where(column: String): SqlQueryBuilder = apply { conditions.append(column.trim()) }

    /** The first condition needs no where() before it. */
    fun and(column: String): SqlQueryBuilder = apply {
        if (conditions.isNotEmpty()) conditions.append(" AND ")
        conditions.append(column.trim())
    }

    fun or(column: String): SqlQueryBuilder = apply { conditions.append(" OR ").append(column.trim()) }

    fun equalTo(value: Any): SqlQueryBuilder = compare("=", value)

    fun isEqualTo(value: Any): SqlQueryBuilder = compare("=", value)

    fun greaterThan(value: Any): SqlQueryBuilder = compare(">", value)

    fun greaterThanOrEqual(value: Any): SqlQueryBuilder = compare(">=", value)

    fun lessThanOrEqual(value: Any): SqlQueryBuilder = compare("<=", value)

    fun isNull(): SqlQueryBuilder = apply { conditions.append(" IS NULL") }

    fun isNotNull(): SqlQueryBuilder = apply { conditions.append(" IS NOT NULL") }

    fun groupBy(groupBy: String): SqlQueryBuilder = apply { this.groupBy = groupBy }

    fun orderBy(vararg orderBy: String): SqlQueryBuilder = apply { this.orderBy = orderBy.joinToString(", ") }

    fun limit(limit: Int): SqlQueryBuilder = apply { this.limit = limit }

    fun build(): SqlQuery {
        val sql = StringBuilder("SELECT ")
        sql.append(if (columns.isEmpty()) "*" else columns.joinToString(", ") { it.trim() })
        sql.append(" FROM ").append(tables.joinToString(", "))
        sql.append(joins)
        if (conditions.isNotEmpty()) sql.append(" WHERE ").append(conditions)
        groupBy?.let { sql.append(" GROUP BY ").append(it) }
        orderBy?.let { sql.append(" ORDER BY ").append(it) }
        limit?.let { sql.append(" LIMIT ").append(it) }
        return SqlQuery(sql.toString(), args.toTypedArray())
    }

    /** Booleans are stored as 1 and 0; every other value as its text. */
    private fun compare(operator: String, value: Any): SqlQueryBuilder = apply {
        conditions.append(' ').append(operator).append(" ?")
        args.add(if (value is Boolean) (if (value) "1" else "0") else value.toString())
    }
}
