package com.obsazo.taxi.rides.messenger.common.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents to this app's page in the system settings, where the user grants a permission the app
 * was refused (microphone for calls, camera and storage for support-chat images).
 */
object AppSettingsIntents {

    fun appSettings(context: Context): Intent = createAppSettingsIntent(context)

    fun createAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
        }
}
