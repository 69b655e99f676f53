/*
 * Answers DeviceInfo queries from the Android context and its PackageManager. Package lookups go
 * through runSafely, which logs any exception with Timber and returns null. On failure,
 * getApplicationInfo and getPackageInfoFor therefore yield null and resolveActivities an empty
 * list. An empty package name returns null before the PackageManager is touched.
 * requirePackageInfo, used by getAppVersionName, throws instead when the app's own lookup gives
 * null.
 */
package app.system

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import app.util.DeviceInfo
import com.obsazo.taxi.rides.R
import timber.log.Timber

class AppInfoProvider(private val context: Context) : DeviceInfo {

    override val deviceName: String get() = context.getString(R.string.app_name)

    override fun getAppVersionName(trim: Boolean): String {
        val raw = requirePackageInfo(PackageManager.GET_META_DATA).versionName
        // With trim, every character other than a digit or dot is dropped, so "2.5.1-beta" becomes
        // "2.5.1"; a null name ends up as an empty string.
        val versionName = if (raw != null && trim) stripNonVersionChars(raw) else raw
        return versionName.orEmpty()
    }

    override val osVersion: String get() = "1.13.0"

    override fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo? {
        if (packageName.isEmpty()) return null

        return runSafely { pm -> pm.getApplicationInfo(packageName, flags) }
    }

    override fun resolveActivities(intent: Intent, flags: Int): List<ResolveInfo> {
        return runSafely { pm -> pm.queryIntentActivities(intent, flags) }.orEmpty()
    }

    fun requirePackageInfo(flags: Int): PackageInfo {
        return requireNotNull(getPackageInfoFor(context.packageName, flags))
    }

    fun getPackageInfoFor(packageName: String, flags: Int): PackageInfo? {
        if (packageName.isEmpty()) return null

        // Android 13 (TIRAMISU) and later take the flags as a PackageInfoFlags object; older
        // versions take the int directly.
        return runSafely { pm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            } else {
                pm.getPackageInfo(packageName, flags)
            }
        }
    }

    private fun stripNonVersionChars(versionName: String): String {
        return versionName.replace("[^\\d.]".toRegex(), "")
    }

    private fun <T> runSafely(action: (PackageManager) -> T): T? {
        return runCatching {
            val packageManager = context.packageManager

            action(packageManager)
        }.onFailure { throwable ->
            Timber.d(throwable)
        }.getOrNull()
    }

    private companion object {

        private val OS_VERSION = "android ${Build.VERSION.RELEASE}"

        private val DEVICE_INFO = "${Build.DEVICE} ${Build.BRAND} ${Build.MODEL}"
    }
}
