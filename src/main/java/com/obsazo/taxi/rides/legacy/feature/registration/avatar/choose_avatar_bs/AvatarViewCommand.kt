/*
 * Commands the avatar view model queues for the sheet to carry out: close, open the gallery or
 * camera, or deliver an image URL.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed interface AvatarViewCommand : ViewCommand {
    object DismissCommand : AvatarViewCommand
    object OpenGalleryCommand : AvatarViewCommand
    data class SendImageUrl(val url: String) : AvatarViewCommand
    object OpenCameraCommand : AvatarViewCommand
}
