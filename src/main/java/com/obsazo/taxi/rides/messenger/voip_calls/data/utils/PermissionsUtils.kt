package com.obsazo.taxi.rides.messenger.voip_calls.data.utils

object PermissionsUtils {

    /**
     * Checks whether the permission was denied.
     * "Denied forever" means that the permission is not granted and will not be requested again by default.
     *
     * @param isPermissionGranted Indicates whether the permission is granted.
     * @param isPermissionShouldShowRationale Indicates whether Android thinks that a rationale should be shown
     *  to the user before (or while) requesting permissions.
     *  Reasons for returning `true`:
     *   - The user has denied permission once (but not "never ask again" in some Android versions).
     *   -  The user has denied permission in the past, but without selecting the "Never ask again" option.
     * Reasons for returning `false`:
     *   - The user has denied permission, but selected "Never ask again".
     *   - The user has never been asked permission (e.g. if it's the first time the app requests permission).
     * @param didPermissionAlreadyRequested Indicates whether the app has already requested the permission.
     */
    fun isPermissionDeniedForever(
        isPermissionGranted: Boolean,
        isPermissionShouldShowRationale: Boolean,
        didPermissionAlreadyRequested: Boolean,
    ): Boolean {
        val isPermissionDeniedOnce = didPermissionAlreadyRequested &&
            isPermissionShouldShowRationale &&
            !isPermissionGranted
        // The stored flag is what separates never asked from never ask again, because both report
        // no rationale.
        val isPermissionNeverRequested = !didPermissionAlreadyRequested
        // This reduces to: not granted, already requested and no rationale. Example: granted
        // false, rationale false, requested true gives true; with requested false it gives false.
        return !isPermissionGranted &&
            !isPermissionDeniedOnce &&
            !isPermissionNeverRequested
    }

    private fun isPermissionDeniedForeverOld(
        isPermissionGranted: Boolean,
        isPermissionShouldShowRationale: Boolean,
        didPermissionAlreadyRequested: Boolean,
    ): Boolean {
        return !isPermissionGranted &&
            !isPermissionShouldShowRationale &&
            didPermissionAlreadyRequested
    }
}
