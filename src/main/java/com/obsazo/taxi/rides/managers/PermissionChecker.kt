/*
 * Reports whether the app holds every permission in a given set, with an option to skip the check
 * below an SDK level.
 */
package com.obsazo.taxi.rides.managers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAllPermissions(vararg permissions: String): Boolean {
        // Returns true for an empty set, because none finds no missing permission.
        return permissions.none { !hasPermission(it) }
    }

    fun hasAllPermissionsSince(
        minSdkVersion: Int,
        vararg permissions: String
    ): Boolean {
        // On devices below minSdkVersion this returns true without checking anything.
        return if (Build.VERSION.SDK_INT >= minSdkVersion) {
            !permissions.any { !hasPermission(it) }
        } else {
            true
        }
    }
}
