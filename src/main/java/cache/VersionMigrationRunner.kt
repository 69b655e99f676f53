/*
 * Runs the startup tasks whose priority passes VersionChecker.isAtLeast, then records the new
 * version so they run only once.
 */
package cache

import startup.tasks.StartupTask

class VersionMigrationRunner(
    private val versionChecker: VersionChecker,
    private val versionMigratorList: List<StartupTask>,
) {

    fun runMigrations() {
        if (versionChecker.needsMigration()) {
            versionMigratorList.forEach { migrator ->
                if (versionChecker.isAtLeast(migrator.getPriority())) {
                    migrator.run()
                }
            }
            // This is reached only after every task has run, so a task that throws leaves the
            // version unmarked.
            versionChecker.markMigrated()
        }
    }
}
