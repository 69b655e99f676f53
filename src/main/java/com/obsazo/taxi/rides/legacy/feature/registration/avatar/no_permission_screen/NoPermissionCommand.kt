/*
 * Defines the one-shot commands the no-permission view model posts for its fragment to carry out.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

internal sealed interface NoPermissionCommand : ViewCommand {
    object OpenSettingsCommand : NoPermissionCommand
    object CameraPermissionGranted : NoPermissionCommand
    object GalleryPermissionGranted : NoPermissionCommand
}
