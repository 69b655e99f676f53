/*
 * Turns a version string into its numeric parts after stripping every character except digits and
 * dots.
 */
package app.deals

import app.common.emptyString
import logging.Logger

class VersionParser(private val versionString: String) {

    fun parseVersion(): List<Int> {
        if (versionString.isEmpty()) {
            return emptyList()
        }
        // Example: "v1.2.3-beta" becomes "1.2.3" and parses to [1,2,3].
        val clearedName = versionString.replace("[^.0123456789]".toRegex(), String.emptyString())
        return try {
            // An empty segment, as in "1..2", makes toInt throw, so the version is logged and an
            // empty list is returned.
            val version = clearedName.split(".").map { it.toInt() }

            return version
        } catch (e: Exception) {
            Logger.e(e, "Unacceptable version name - $versionString")
            emptyList()
        }
    }
}
