/*
 * Asks for notification permission and opens the system screens for it.
 * requestNotificationPermission returns early when notifications are already enabled. On Android
 * 13 and newer it registers the request with RequestPermissionManager and starts
 * PushActivationActivity, and on older versions it opens the app's notification settings. A
 * permissionRequested flag is cleared when the system says a rationale should be shown, and
 * callers can read or set it. Every action runs inside LoggingExceptionHandler.runCatching.
 */
package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.logging.DebugLogger
import app.permissions.RequestPermissionManager
import cloud.galvenor.mobile_sdk.inapp.presentation.actions.PushActivationActivity
import cloud.galvenor.mobile_sdk.utils.LoggingExceptionHandler

/**
 * Обработчик запроса разрешения на уведомления.
 *
 * @property context контекст для инициализации [NotificationManagerCompat].
 * @property requestPermissionManager [RequestPermissionManager] для обработки запроса разрешения.
 */
class NotificationPermissionHandler(
    private val context: Context,
    private val requestPermissionManager: RequestPermissionManager
): PermissionHandler {

    /**
     * Starts as true. Only the rationale check in requestNotificationPermission and
     * setPermissionRequested change it.
     */
    private var permissionRequested = true

    /**
     * Открывает настройки уведомлений.
     *
     * @param activity экземпляр [Activity].
     */
    override fun openNotificationSettings(activity: Activity) {
        LoggingExceptionHandler.runCatching {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            DebugLogger.d(this, "Opening notification settings.")
            activity.startActivity(intent)
        }
    }

    override fun requestNotificationPermission(activity: Activity) {
        LoggingExceptionHandler.runCatching {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                DebugLogger.d(this, "Notification is enabled now, don't try request permission")
                return@runCatching
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
            // level, the settings screen is the only route.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionManager.registerPermissionRequest()
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionRequested = false
                }
                val intent = Intent(activity, PushActivationActivity::class.java)
                activity.startActivity(intent)
            } else {
                openNotificationSettings(activity)
            }
        }
    }

    override fun isPermissionRequested(): Boolean = permissionRequested

    override fun setPermissionRequested(requested: Boolean) {
        permissionRequested = requested
    }
}
