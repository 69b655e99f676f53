/*
 * Holds the schema of the showNotificationActionTable and a check that a requested column
 * projection names only columns of that table. createTable builds a single CREATE TABLE statement.
 * AppDatabaseHelper runs it on install and on upgrades from old versions.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

object ShowNotificationActionTable {

    // create table...
    fun createTable(database: SQLiteDatabase) {

        // Because of "if not exists", running this on a database that already has the table does
        // nothing. Every column except _id, name, mode, module and showtime may be left out on
        // insert; shown then defaults to 0.
        val sqlString = "create table " + "if not exists" + " showNotificationActionTable( " +
                "_id" + " integer primary key, " +
                "name text not null, " +
                "mode text not null, " +
                "module text not null, " +
                "actual integer default null, " +
                "showtime integer not null, " +
                "payload text default null, " +
                "notifId integer default null, " +
                "title text default null, " +
                "text text default null, " +
                "fulltext text default null, " +
                "icon_url text default null, " +
                "shown integer default 0);"

        database.execSQL(sqlString)
    }

    // all columns of the table
    private val allColumnsProjection: Array<String> = arrayOf("_id", "name", "mode", "module", "actual", "showtime", "payload", "notifId", "title", "text", "fulltext", "icon_url", "shown")

    // parameter validation: rejects projections with columns the table does not have
    fun validateProjection(projection: Array<String>?) {
        // A null projection passes unchecked, and an empty array also passes because containsAll
        // of an empty set is true.
        if (projection != null) {
            // Here requestedColumns holds the table's own columns and availableColumnsSet holds
            // the caller's. For example, ["_id", "title"] passes while ["_id", "foo"] throws.
            val requestedColumns = HashSet(arrayListOf(*allColumnsProjection))

            val availableColumnsSet = HashSet(arrayListOf(*projection))

            if (!requestedColumns.containsAll(availableColumnsSet)) {
                throw IllegalArgumentException("Unknown columns in projection");
            }
        }
    }
}
