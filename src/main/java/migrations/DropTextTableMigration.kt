/*
 * Room migration from schema version 1 to 2 that deletes the Text table, or does nothing if it
 * does not exist.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DropTextTableMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS Text")
    }
}
