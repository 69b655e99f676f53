/*
 * Probes installed apps through Android's PackageManager. check runs the probes on the IO
 * dispatcher, then tracks the names it found back on the caller's context.
 */
package app.packages

import android.content.Context
import android.content.pm.PackageManager
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsSimpleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackageCheckerImpl(private val context: Context) : PackageChecker {

    /**
     * An empty name is false without a lookup. An unknown name throws NameNotFoundException, which
     * counts as not installed.
     */
    override fun isInstalled(packageName: String): Boolean =
        packageName.isNotEmpty() && try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    override suspend fun check(packages: List<String>, analytics: AnalyticsManager) {
        val installed = withContext(Dispatchers.IO) { packages.filter { isInstalled(it) } }
        installed.forEach { analytics.trackEvent(AnalyticsSimpleEvent("forbidden_package_installed"), "package" to it) }
    }
}
