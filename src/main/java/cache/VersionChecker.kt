/*
 * Compares a target preferences version with the one stored in AppPreferences, and records the
 * target once migration is done.
 */
package cache

import app.prefs.AppPreferences

class VersionChecker(
    private val version: Int,
    private val preferences: AppPreferences
) {
    fun needsMigration(): Boolean {
        return version != preferences.preferencesVersion
    }

    /**
     * Example: stored version 3 and a task priority of 5 gives true.
     */
    fun isAtLeast(nextVersion: Int): Boolean {
        return nextVersion >= preferences.preferencesVersion
    }

    fun markMigrated() {
        preferences.setPreferencesVersion(version)
    }
}
