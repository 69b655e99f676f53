/*
 * Wraps three activity-result launchers: a camera permission request, a TakePicture capture and an
 * image-only gallery pick. It exposes them through launchCamera and launchGallery and reports
 * outcomes to onResult as a CameraResult. A granted permission leads straight to the capture
 * launcher. The capture launch and its result share lazily created image URIs. All launchers are
 * registered in the constructor, so it must be built during the caller's initialization.
 */
package app.camera.image

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.permission2.PermissionRequestContract
import app.permission2.PermissionState
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropperFiles

/**
 * getActivity is called only at launch and callback time, not here, so the Fragment constructor
 * can pass requireActivity before the fragment is attached.
 */
internal class CameraImagePicker(
  activityResultCaller : ActivityResultCaller,
  private val getActivity: () -> Activity,
  private val onResult : (CameraResult) -> Unit
) {
  constructor(
    fragment : Fragment,
    listener : (CameraResult) -> Unit
  ) : this(fragment, { fragment.requireActivity() }, listener)

  /**
   * Created on the first camera launch and then reused for every capture, so each capture writes
   * to the same image URI and onCameraResult reports that URI.
   */
  private val cameraImageUri: Uri by lazy { ImageCropperFiles.createImageUri(getActivity.invoke()) }
  private val cameraImageIntentUri: Uri by lazy { ImageCropperFiles.createIntentUri(getActivity.invoke(), cameraImageUri) }


  private val permissionLauncher = activityResultCaller.registerForActivityResult(PermissionRequestContract()) { permissionState ->
    onPermissionResult(permissionState)
  }

  private fun onPermissionResult(permissionState: PermissionState) {
    if (permissionState == PermissionState.GRANTED)
      cameraLauncher.launch(cameraImageIntentUri)
    else {
      // User pressed not ask again.
      val isDeniedForever = permissionState == PermissionState.DENIED && !getActivity.invoke().shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
      onResult(CameraResult.CameraPermissionDenied(isDeniedForever = isDeniedForever))
    }
  }

  private val galleryLauncher = activityResultCaller.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    onGalleryResult(uri)
  }

  private fun onGalleryResult(uri: Uri?) {
    // PickVisualMedia delivers null when the user leaves without choosing, which becomes
    // Cancelled.
    val result = if (uri != null) CameraResult.Success(imageUri = uri) else CameraResult.Cancelled
    onResult(result)
  }


  private val cameraLauncher = activityResultCaller.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
    onCameraResult(isSuccess)
  }

  private fun onCameraResult(isSuccess: Boolean) {
    // TakePicture returns only a Boolean, so the image URI comes from the cached field rather than
    // from the result.
    val result = if (isSuccess) CameraResult.Success(imageUri = cameraImageUri) else CameraResult.Cancelled
    onResult(result)
  }

  private fun handleCameraCapture() {
    if (ImageCropperFiles.hasCameraPermission(getActivity.invoke()))
      permissionLauncher.launch(Manifest.permission.CAMERA)
    else cameraLauncher.launch(cameraImageIntentUri)

  }

  fun launchCamera() {
    handleCameraCapture()
  }


  fun launchGallery() {
    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }

}
