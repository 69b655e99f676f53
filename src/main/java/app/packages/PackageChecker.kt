package app.packages

import app.analytics.events.AnalyticsManager

/** Tells which other apps are installed on the device. */
interface PackageChecker {
    fun isInstalled(packageName: String): Boolean

    /** Reports each of the given packages that is installed, one analytics event a package. */
    suspend fun check(packages: List<String>, analytics: AnalyticsManager)
}
