package app.session

/**
 * Runs the pending migrations of the stored preferences before a store reads them.
 */
fun interface MigrationCallback {

    fun migrate()

    fun runMigration() = migrate()
}
