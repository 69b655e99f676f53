package mediapicker

import android.net.Uri

/**
 * What picking an image from the camera or the gallery gave: the picked image, nothing, or a
 * denied camera permission (showReason when the system will not ask again, so the user is shown why
 * it is needed and sent to the settings).
 */
sealed class MediaPickResult {

    data class Success(val uri: Uri) : MediaPickResult()

    object Cancelled : MediaPickResult()

    data class PermissionDenied(val showReason: Boolean) : MediaPickResult()
}
