/*
 * Reads typed values from a Cursor by column name. Each getter first resolves the column index;
 * getColumnIndex gives -1 for an unknown name. A missing column and an SQL NULL both produce the
 * same fallback: null for strings and dates, 0 or 0L for numbers, false for booleans.
 */
package app.util2

import android.database.Cursor
import java.util.Date

object CursorReader {

    fun getString(cursor: Cursor, column: String?): String? {
        val index = cursor.getColumnIndex(column)
        return if (index >= 0 && !cursor.isNull(index)) cursor.getString(index) else null
    }

    fun getInt(cursor: Cursor, column: String?): Int {
        val index = cursor.getColumnIndex(column)
        return if (index >= 0 && !cursor.isNull(index)) cursor.getInt(index) else 0
    }

    fun getLong(cursor: Cursor, column: String?): Long {
        val index = cursor.getColumnIndex(column)
        return if (index >= 0 && !cursor.isNull(index)) cursor.getLong(index) else 0L
    }

    fun getBoolean(cursor: Cursor, column: String?): Boolean {
        val index = cursor.getColumnIndex(column)
        // Any non-zero integer counts as true, so both 1 and -1 give true.
        return index >= 0 && !cursor.isNull(index) && cursor.getInt(index) != 0
    }

    // Column value is stored as epoch milliseconds
    fun getDate(cursor: Cursor, column: String?): Date? {
        val index = cursor.getColumnIndex(column)
        if (index < 0 || cursor.isNull(index)) {
            return null
        }
        // The stored long replaces the current time that the new Date starts with.
        val date = Date()
        date.time = cursor.getLong(index)
        return date
    }
}
