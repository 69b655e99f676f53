/*
 * Outcomes of a camera or gallery pick: an image URI, a permission refusal, or cancellation.
 */
package app.camera.image

import android.net.Uri

sealed interface CameraResult {
  data class Success(val imageUri : Uri) : CameraResult
  data class CameraPermissionDenied(val isDeniedForever: Boolean) : CameraResult
  object Cancelled : CameraResult
}
