/*
 * Keeps device and package queries behind an interface, while the companion computes fixed build
 * strings and a manufacturer check once, on first use.
 */
package app.util

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Build

interface DeviceInfo {
    val osVersion: String
    val deviceName: String

    fun getAppVersionName(asSemanticVersion: Boolean = false): String
    fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo?
    fun resolveActivities(intent: Intent, flags: Int): List<ResolveInfo>

    companion object {
        val osVersion = "android ${Build.VERSION.RELEASE}"
        val deviceModel = "${Build.DEVICE} ${Build.BRAND} ${Build.MODEL}"
        // Case-insensitive match; either of the two manufacturer names makes this true.
        val isHuaweiDevice = Build.MANUFACTURER.let {
            it.equals("huawei", true) || it.equals("honor", true)
        }
    }
}
