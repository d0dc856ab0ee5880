/*
 * Each read looks the column up by name on the cursor's current row, so the cursor must already
 * sit on a row, and a column the query didn't select makes getColumnIndexOrThrow throw
 * IllegalArgumentException. The extension forms below pass straight to the static reads, so both
 * give the same results.
 */
package velrato.android.common.data.db

import android.database.Cursor

/** Reads the current row's columns by name; a null column reads as 0, false or null. */
class CursorHelper {

    companion object {
        /**
         * Java callers reach these as static methods of CursorHelper itself.
         */
        @JvmStatic
        fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))

        @JvmStatic
        fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

        @JvmStatic
        fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

        @JvmStatic
        fun getNullableLong(cursor: Cursor, column: String): Long? {
            val index = cursor.getColumnIndexOrThrow(column)
            // isNull is checked first because getLong would give 0 for a null column, and that
            // couldn't be told apart from a stored 0.
            return if (cursor.isNull(index)) null else cursor.getLong(index)
        }

        @JvmStatic
        fun getFloat(cursor: Cursor, column: String): Float = cursor.getFloat(cursor.getColumnIndexOrThrow(column))

        /** Booleans are stored as 0 and 1. */
        @JvmStatic
        fun getBoolean(cursor: Cursor, column: String): Boolean = getInt(cursor, column) != 0

        /** The same reads as calls on the cursor itself. */
        @JvmName("stringOf")
        fun Cursor.getString(column: String): String? = getString(this, column)

        @JvmName("intOf")
        fun Cursor.getInt(column: String): Int = getInt(this, column)

        @JvmName("longOf")
        fun Cursor.getLong(column: String): Long = getLong(this, column)

        @JvmName("booleanOf")
        fun Cursor.getBoolean(column: String): Boolean = getBoolean(this, column)
    }
}
