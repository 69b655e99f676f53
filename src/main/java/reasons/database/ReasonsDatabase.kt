/*
 * Defines the SQLite schema for reasonsTable and checks content-provider projections against that
 * schema. Because createTable uses "if not exists", it is idempotent, and upgradeTable drops the
 * table and recreates it, so every upgrade discards stored rows whatever versions are passed.
 */
package reasons.database

import android.database.sqlite.SQLiteDatabase
import logging.Logger as Logger2

/**
 * Class to handle SQLite open helper tasks for the "ReasonsDatabase" database.
 */
object ReasonsDatabase {

    /**
     * Validate that the projection arguments specified by the caller were actually allowed columns.
     *
     * @param projection Projection passed to the content provider's query.
     */
    fun validateProjection(projection: Array<String>?) {
        // Keep this list in step with the columns in createTable: a column added there but not
        // here makes any projection naming it fail.
        val allReasonsColumns = arrayOf(
            "id",
            "tag",
            "text",
            "type",
            "parent_id",
            "url",
            "special",
            "confirm_text",
            "order_type_id",
            "order_repeat"
        )
        // A null projection is accepted without any check.
        projection?.let {
            val reqColumns = HashSet(projection.asList())
            val allColumns = HashSet(allReasonsColumns.asList())
            // The sets collapse duplicates, so a repeated name is not rejected, but a single
            // unknown name throws.
            if (!allColumns.containsAll(reqColumns)) {
                throw IllegalArgumentException("Unknown columns in projection")
            }
        }
    }

    fun createTable(database: SQLiteDatabase) {
        val createChatTableSql: String = "create table if not exists reasonsTable( " +
                "id integer not null, " +
                "tag text not null, " +
                "text text not null, " +
                "type text default null, " +
                "parent_id integer default null, " +
                "url text default null, " +
                "special integer default 0, " +
                "confirm_text text default null, " +
                "order_type_id text default null, " +
                "order_repeat integer default 0);"

        database.execSQL(createChatTableSql)
    }

    fun upgradeTable(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The versions are only logged and do not change what happens.
        Logger2.log(
            "Upgrading database from version %s to %s, which will destroy all old data",
            oldVersion, newVersion
        )
        // The drop is needed first because createTable skips an existing table and would otherwise
        // keep the old schema.
        database.execSQL("DROP TABLE IF EXISTS reasonsTable")
        createTable(database)
    }
}
