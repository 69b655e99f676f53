/*
 * Decides whether a notification-permission screen is shown, from the POST_NOTIFICATIONS grant on
 * API 33+ and an optional one-day cooldown kept in preferences. shouldShowScreen asks
 * getPermissionState, which may consult isCooldownElapsed and hasPermission. Only a Denied result
 * shows the screen, and it writes the current time under lastShowKey, which the next cooldown
 * check reads.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.prefs.PreferenceCleaner
import app.prefs.preferenceKey
import java.util.concurrent.TimeUnit

class NotificationPermissionManager(
    private val context: Context,
    private val dataStore: PreferenceCleaner,
) {

    companion object {
        private val lastShowKey = preferenceKey("notifications_permission_screen_last_show_time")
    }

    suspend fun shouldShowScreen(verifyAndroidVersion: Boolean): Boolean {
        return when (getPermissionState(verifyAndroidVersion)) {
            is PermissionResult.Granted -> false
            is PermissionResult.Denied -> {
                dataStore.putValue(lastShowKey, System.currentTimeMillis())
                true
            }
            is PermissionResult.NotApplicable -> false
        }
    }

    private suspend fun getPermissionState(verifyAndroidVersion: Boolean): PermissionResult {
        // Below API 33 no runtime grant exists, so the screen is never shown.
        if (Build.VERSION.SDK_INT < 33) return PermissionResult.NotApplicable

        // With the flag set, the permission is only reported once a day has passed since the last show
        return if (verifyAndroidVersion) {
            if (isCooldownElapsed()) {
                if (hasPermission()) PermissionResult.Granted else PermissionResult.Denied
            } else {
                PermissionResult.NotApplicable
            }
        } else {
            if (hasPermission()) PermissionResult.Granted else PermissionResult.Denied
        }
    }

    private suspend fun isCooldownElapsed(): Boolean {
        val currentMillis = System.currentTimeMillis()
        // With no stored time the -1 default makes the gap huge, so the cooldown counts as
        // elapsed.
        val lastShowMillis = dataStore.getOrDefault(lastShowKey, -1L)
        // The check is strictly greater, so a gap of exactly 86,400,000 ms still blocks.
        return currentMillis - lastShowMillis > TimeUnit.DAYS.toMillis(1L)
    }

    private fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
