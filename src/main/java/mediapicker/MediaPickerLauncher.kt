package mediapicker

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Picks one image for [fragment], from the camera (asking for the camera permission first) or from
 * the gallery, and hands what came of it to [onResult]. Must be built while the fragment is being
 * created (a field of it), as registerForActivityResult requires.
 */
class MediaPickerLauncher(
    private val fragment: Fragment,
    private val onResult: (MediaPickResult) -> Unit,
) {

    // The camera gives a preview bitmap, kept as a JPEG in the cache so it can be sent by its uri.
    private val camera = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        onResult(bitmap?.let { MediaPickResult.Success(saveToCache(it)) } ?: MediaPickResult.Cancelled)
    }

    // A refusal the system will not ask about again is reported with showReason, so the user can be
    // sent to the settings.
    private val cameraPermission = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            camera.launch(null)
        } else {
            onResult(
                MediaPickResult.PermissionDenied(
                    showReason = !fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                )
            )
        }
    }

    private val gallery = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onResult(uri?.let { MediaPickResult.Success(it) } ?: MediaPickResult.Cancelled)
    }

    fun launchCamera() {
        val granted = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) camera.launch(null) else cameraPermission.launch(Manifest.permission.CAMERA)
    }

    fun launchGallery() {
        gallery.launch("image/*")
    }

    private fun saveToCache(bitmap: Bitmap): Uri {
        val file = File(fragment.requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Uri.fromFile(file)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
