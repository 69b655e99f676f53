package app.ride.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents to this app's page in the system settings, where the user turns on a permission the app
 * was refused (location, camera, microphone, notifications).
 */
object SettingsIntentFactory {

    fun createIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
        }
}
