package migrations

import dbmigration.DatabaseMigration
import sqlite.SupportDatabase

/**
 * Runs when the database goes from version 1 to version 2.
 */
object DropTextTableMigration : DatabaseMigration(1, 2) {
    override fun migrate(database: SupportDatabase) {
        database.setLocale("DROP TABLE IF EXISTS Text")
    }
}
