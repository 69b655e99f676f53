package migrations

import androidx.room.migration.Migration as DatabaseMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

/**
 * Runs when the database goes from version 1 to version 2.
 */
object DropTextTableMigration : DatabaseMigration(1, 2) {
    override fun migrate(database: SupportDatabase) {
        database.execSQL("DROP TABLE IF EXISTS Text")
    }
}
