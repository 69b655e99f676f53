/*
 * Exposes two SQLite tables through URIs, with one URI for a whole table and one for a single row
 * given by a numeric id. A UriMatcher turns each incoming URI into one of four codes. Every
 * operation branches on that code to choose the table and, for row URIs, to add an id condition.
 * All operations go through the database helper created in onCreate, so none of them work before
 * the system calls it. Writes notify observers of the URI they were given, and query cursors watch
 * their URI, so open cursors hear about later writes.
 */
package com.obsazo.taxi.rides.contentprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.database.sqlite.SQLiteStatement
import android.net.Uri
import android.text.TextUtils
import app.common.intOrZero
import app.common.longOrZero
import app.database.AppDatabaseHelper
import app.database.ShowNotificationActionTable
import reasons.database.ReasonsDatabase

class AppContentProvider: ContentProvider() {

    companion object {
        private val showNotificationActionUri = Uri.parse("content://com.obsazo.taxi.rides.contentprovider/showNotificationActionTable")
        @JvmField val reasonsUri = Uri.parse("content://com.obsazo.taxi.rides.contentprovider/reasonsTable")

        fun getShowNotificationActionUri(): Uri {
            return showNotificationActionUri
        }
        fun getReasonsUri(): Uri {
            return reasonsUri
        }

        /**
         * Code 110 is the shown-notification table, 120 a row of it, 130 the reasons table and 140
         * a row of it. The # wildcard matches only digits. Any other URI matches as NO_MATCH,
         * reaches the else branches and throws.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("com.obsazo.taxi.rides.contentprovider", "showNotificationActionTable", 110)
            addURI("com.obsazo.taxi.rides.contentprovider", "showNotificationActionTable/#", 120)
            addURI("com.obsazo.taxi.rides.contentprovider", "reasonsTable", 130)
            addURI("com.obsazo.taxi.rides.contentprovider", "reasonsTable/#", 140)
        }
    }

    /**
     * This is null until onCreate. Calls made through ?. then do nothing and yield null, while
     * query and update use !! and throw instead.
     */
    private var dbHelper: AppDatabaseHelper? = null

    /**
     * Only the reasons table URI (130) is accepted. All rows go into one transaction, so if any
     * row throws, setTransactionSuccessful is skipped and endTransaction rolls back every row. On
     * success the result is the number of rows passed in.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        val db = dbHelper?.writableDatabase
        val code = uriMatcher.match(uri)
        when (code) {
            130 -> {
                db?.beginTransaction()
                var stmt: SQLiteStatement? = null
                try {
                    values.forEach { row ->
                        stmt = db?.compileStatement("insert into reasonsTable(id,tag,text,type,parent_id,url,special,confirm_text,order_type_id,order_repeat) values (?,?,?,?,?,?,?,?,?,?)")
                        stmt?.use { s ->
                            s.bindLong(1, row.getAsLong("id"))
                            s.bindString(2, row.getAsString("tag"))
                            s.bindString(3, row.getAsString("text"))
                            row.getAsString("type")?.let { s.bindString(4, it) }
                            row.getAsLong("parent_id")?.let { s.bindLong(5, it) }
                            row.getAsString("url")?.let { s.bindString(6, it) }
                            s.bindLong(7, row.getAsLong("special"))
                            row.getAsString("confirm_text")?.let { s.bindString(8, it) }
                            row.getAsString("order_type_id")?.let { s.bindString(9, it) }
                            row.getAsLong("order_repeat")?.let { s.bindLong(10, it) }
                            s.execute()
                        }

                    }
                    db?.setTransactionSuccessful()
                    // Returning from inside try still runs the finally block, so the transaction
                    // ends only after it has been marked successful.
                    return values.size
                } finally {
                    db?.endTransaction()
                }
            }
            else -> throw UnsupportedOperationException("unsupported uri: $uri")
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val uri_code = uriMatcher.match(uri)
        val db = dbHelper?.writableDatabase
        // This is nullable because db?.delete yields null when the helper is absent, and intOrZero
        // turns it into the Int result.
        var count: Int? = 0
        when (uri_code) {
            110 -> count = db?.delete("showNotificationActionTable", selection, selectionArgs)
            120 -> {
                // The last segment can go into the SQL as it stands because # only matches digits.
                // A caller's selection is ANDed in parentheses, so its OR terms stay inside the id
                // condition. For example, reasonsTable/7 with "type=? or special=1" gives "id=7
                // and (type=? or special=1)".
                val id = uri.lastPathSegment
                if (TextUtils.isEmpty(selection))
                    count = db?.delete("showNotificationActionTable", "_id=$id", null)
                else
                    count = db?.delete("showNotificationActionTable", "_id=$id and ($selection)", selectionArgs)
            }
            130 -> count = db?.delete("reasonsTable", selection, selectionArgs)
            140 -> {
                val id = uri.lastPathSegment
                if (TextUtils.isEmpty(selection))
                    count = db?.delete("reasonsTable", "id=$id", null)
                else
                    count = db?.delete("reasonsTable", "id=$id and ($selection)", selectionArgs)
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        // Observers of this URI are notified even when no row was deleted.
        context?.contentResolver?.notifyChange(uri, null)
        return count.intOrZero()
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Only table URIs (110 and 130) can be inserted into; row URIs throw. On success the result is
     * the table URI with the new row id appended, for example row 42 gives .../reasonsTable/42.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var _uri: Uri? = null

        val uri_code = uriMatcher.match(uri)
        val db = dbHelper?.writableDatabase
        var row_id: Long = 0
        when (uri_code) {

            110 -> {
                // insert returns -1 on failure, and a missing helper becomes 0 here, so both fail
                // the row_id > 0 check. The method then returns null without notifying anyone.
                row_id = db?.insert("showNotificationActionTable", null, values).longOrZero()
                // If record is added successfully
                if (row_id > 0) {
                    _uri = ContentUris.withAppendedId(showNotificationActionUri, row_id)
                    context!!.contentResolver.notifyChange(_uri, null)
                    return _uri
                }
            }
            130 -> {
                row_id = db?.insert("reasonsTable", null, values).longOrZero()
                // If record is added successfully
                if (row_id > 0) {
                    _uri = ContentUris.withAppendedId(reasonsUri, row_id)
                    context!!.contentResolver.notifyChange(_uri, null)
                    return _uri
                }
            }
            else -> throw IllegalArgumentException("Failed to insert row into $uri")
        }
        return _uri
    }

    override fun onCreate(): Boolean {
        // Only the helper is created here; the database is opened later, when a method reads
        // writableDatabase.
        dbHelper = AppDatabaseHelper(context)
        return false
    }


    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        // LIMIT is applied only when both limit and offset are given, in SQLite's "offset, count"
        // form. For example, limit=20 with offset=40 gives "40, 20", which returns rows 41 to 60.
        // A lone limit is ignored.
        val limit: String? = uri.getQueryParameter("limit")
        val offset: String? = uri.getQueryParameter("offset")
        val sqLiteQueryBuilder = SQLiteQueryBuilder()
        when (uriMatcher.match(uri)) {
            110 -> {
                // The projection is checked against the table's allowed columns before any SQL is
                // built.
                ShowNotificationActionTable.validateProjection(projection)
                sqLiteQueryBuilder.tables = "showNotificationActionTable"
            }
            120 -> {
                val id = uri.lastPathSegment
                ShowNotificationActionTable.validateProjection(projection)
                // appendWhere puts the id condition in the builder, and the builder combines it
                // with the caller's selection.
                sqLiteQueryBuilder.tables = "showNotificationActionTable"; sqLiteQueryBuilder.appendWhere("_id=$id")

            }
            130 -> {
                ReasonsDatabase.validateProjection(projection)
                sqLiteQueryBuilder.tables = "reasonsTable"
            }
            140 -> {
                val id = uri.lastPathSegment
                ReasonsDatabase.validateProjection(projection)
                sqLiteQueryBuilder.tables = "reasonsTable"; sqLiteQueryBuilder.appendWhere("id=$id")

            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        val cursor =
            sqLiteQueryBuilder.query(
                dbHelper!!.writableDatabase,
                projection, selection, selectionArgs, null, null, sortOrder,
                when {
                    TextUtils.isEmpty(limit).not() && TextUtils.isEmpty(offset).not() -> "$offset, $limit"
                    else -> null
                }
            )
        // The cursor registers with notifyForDescendants, so a cursor opened on a table URI also
        // hears notifications sent for its row URIs.
        cursor.setNotificationUri(context?.contentResolver, uri)
        return cursor
    }

    /**
     * Uses the same URI handling as delete, with the same id and selection rules. Here, though, a
     * missing helper or context throws instead of yielding 0.
     */
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {

        val uri_code = uriMatcher.match(uri)
        val db = dbHelper!!.writableDatabase
        var count = 0
        when (uri_code) {
            110 -> count = db.update("showNotificationActionTable", values, selection, selectionArgs)
            120 -> {
                val id = uri.lastPathSegment
                if (TextUtils.isEmpty(selection))
                    count = db.update("showNotificationActionTable", values, "_id=$id", null)
                else
                    count = db.update("showNotificationActionTable", values, "_id=$id and ($selection)", selectionArgs)
            }
            130 -> count = db.update("reasonsTable", values, selection, selectionArgs)
            140 -> {
                val id = uri.lastPathSegment
                if (TextUtils.isEmpty(selection))
                    count = db.update("reasonsTable", values, "id=$id", null)
                else
                    count = db.update("reasonsTable", values, "id=$id and ($selection)", selectionArgs)
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }
}
