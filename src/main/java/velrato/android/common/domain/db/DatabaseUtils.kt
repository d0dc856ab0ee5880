/*
 * Builds and runs SQLite schema statements. These are index creation and removal, table drops, and
 * create-table statements assembled by TableBuilder. TableBuilder collects column definitions,
 * per-column constraints and indexed columns in insertion order. Its createTable() then emits one
 * create statement and afterwards creates the indexes through createIndex. Index names and index
 * counts are read back from sqlite_master, which addIndex and dropIndexes depend on.
 */
package velrato.android.common.domain.db

import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DatabaseUtils : android.database.DatabaseUtils() {

    /**
     * The index is named table plus "_idx" plus the number, e.g. createIndex(db, "user", 2, "a",
     * "b") runs "create index user_idx2 on user (a,b)".
     */
    fun createIndex(database: SQLiteDatabase, table: String, index: Int, vararg columns: String) {
        with(StringBuilder(64)) {

            append("create index ")
            append(table)
            append("_idx")
            append(index)
            append(" on ")
            append(table)
            append(" (")
            val columnCount = columns.size
            for (i in 0 until columnCount) {
                if (i > 0) {
                    append(',')
                }
                append(columns[i])
            }
            append(')')
            database.execSQL(toString())
        }
    }

    fun addIndex(db: SQLiteDatabase, table: String, vararg columns: String) {
        // The suffix is the count of the table's current named indexes, so a table with two
        // indexes gets _idx2 next.
        createIndex(db, table, getIndexNames(db, table).size, *columns)
    }

    fun dropTable(db: SQLiteDatabase, tableName: String) {
        val sql: StringBuilder = java.lang.StringBuilder("drop table if exists ").append(tableName)
        db.execSQL(sql.toString())
    }

    fun dropIndexes(sqLiteDatabase: SQLiteDatabase, tableName: String) {
        val indexNames = getIndexNames(sqLiteDatabase, tableName)

        for (indexName in indexNames) {
            if (!indexName!!.startsWith("sqlite_autoindex_")) {
                sqLiteDatabase.execSQL("DROP INDEX IF EXISTS $indexName")
            }
        }
    }

    fun getIndexNames(sqLiteDatabase: SQLiteDatabase, tableName: String): Array<String?> {
        val sql =
            "type='index' and tbl_name=? and sql is not null"

        // Only indexes with a non-null sql entry match, which leaves out the ones SQLite creates
        // on its own. Results are sorted by name.
        val cursor = sqLiteDatabase.query(
            "sqlite_master",
            arrayOf("name"),
            sql,
            arrayOf(tableName),
            null,
            null,
            "name"
        )
        val result = arrayOfNulls<String>(cursor.count)

        var i = 0
        while (cursor.moveToNext()) {
            result[i] = cursor.getString(0)
            i++
        }

        cursor.close()
        return result
    }

    fun sanitizeQuery(query: String): String {
        // Strips every listed punctuation character, so "it's (new)!" becomes "its new".
        return query.replace(Regex("[!@#$%^&*(),.?\":{}|<>']"), "")
    }

    @JvmStatic
    fun newTableBuilder(db: SQLiteDatabase, tableName: String): TableBuilder {
        return TableBuilder(db, tableName)
    }

    enum class CONSTRAINT {
        NOTNULL, AUTOINCREMENT, PRIMARY_KEY, UNIQUE, DEFAULT_ZERO
    }

    enum class PREDICATE {
        AND, OR
    }

    enum class ORDER {
        ASC, DESC
    }

    enum class TYPE {
        INTEGER, REAL, TEXT, BLOB;

        override fun toString(): String {
            // Locale.ENGLISH keeps the lowercase names valid SQL type words whatever the device
            // locale.
            return super.toString().lowercase(Locale.ENGLISH)
        }
    }

    class TableBuilder(private val database: SQLiteDatabase, private val tableName: String) {

        private val columns = LinkedHashMap<String, String?>()
        /**
         * Keyed by column name; createTable appends these after the matching column's type.
         */
        private val constraints = LinkedHashMap<String?, Array<out CONSTRAINT>>()
        private val indexes = ArrayList<Array<String>>()
        private var lastColumnName: String? = null

        /**
         * A repeated column name throws IllegalArgumentException; the name is also kept for a
         * following indexed() call.
         */
        fun addColumnDefinition(name: String, definition: String) {
            if (columns.containsKey(name)) {
                throw IllegalArgumentException("Column '$name' already exists")
            }
            columns[name] = definition
            lastColumnName = name
        }

        fun addIdColumn() {
            addColumnDefinition("_id", "integer primary key autoincrement")
        }

        @JvmOverloads
        fun addColumn(name: String, type: TYPE = TYPE.TEXT) {
            addColumnDefinition(name, type.toString())
        }

        fun addColumnWithConstraints(name: String, type: TYPE, vararg constraints: CONSTRAINT) {
            this.constraints[name] = constraints
            addColumn(name, type)
        }

        fun createTable() {
            val builder = StringBuilder(128)
            builder.append("create table ")
            builder.append(tableName)
            builder.append('(')
            val first = AtomicBoolean(true)
            for ((name, value) in columns) {
                // getAndSet returns true only for the first column, so commas go between columns
                // and never before the first.
                if (!first.getAndSet(false)) {
                    builder.append(',')
                }
                builder.append(name)
                builder.append(' ')
                builder.append(value)

                // Example: addIdColumn() then addColumnWithConstraints("name", TEXT, NOTNULL,
                // UNIQUE) on table t builds "create table t(_id integer primary key
                // autoincrement,name text not null unique)".
                if (constraints.containsKey(name)) {
                    constraints[name]?.let {
                        for (constraint in it) {
                            when (constraint) {
                                CONSTRAINT.NOTNULL -> builder.append(" not null")
                                CONSTRAINT.AUTOINCREMENT -> builder.append(" autoincrement")
                                CONSTRAINT.PRIMARY_KEY -> builder.append(" primary key")
                                CONSTRAINT.UNIQUE -> builder.append(" unique")
                                CONSTRAINT.DEFAULT_ZERO -> builder.append(" not null default 0")
                            }
                        }
                    }
                }
            }
            builder.append(')')
            database.execSQL(builder.toString())

            // Indexes run after the table exists and are numbered from 0 in the order indexed()
            // was called, so the first is tableName_idx0.
            var i = 0
            for (indexedColumns in indexes) {
                createIndex(database, tableName, i++, *indexedColumns)
            }
        }

        fun indexed() {
            val columnName = lastColumnName
            // Throws IllegalArgumentException when no column has been added yet; otherwise the
            // most recently added column is indexed.
            require(columnName != null) { "indexed() can only be used right after adding a column" }
            indexes.add(arrayOf(columnName))
        }
    }
}
