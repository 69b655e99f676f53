package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the app holds the permissions a voice call needs; only the microphone is needed.
 */
class MelbevexPermissionChecker(
    private val context: Context
) {

    val audioPermissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    fun isAudioPermissionGranted(): Boolean =
        audioPermissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
