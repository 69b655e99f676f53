/*
 * Handles one pick at a time. A start method stores the callback for every later result, then
 * either asks for a permission or starts the camera or gallery activity. The host forwards
 * permission results, which relaunch the activity that was asked for, and activity results, which
 * all go through onResult. There a camera or gallery image is cropped or compressed, and a crop
 * result is delivered. cameraImageUri is set when the camera intent is built and read when the
 * shot returns, so the same picker instance must receive that activity's result.
 */
package app.camera.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.obsazo.taxi.rides.feature.image_cropper.CropImageOptions
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropperFiles
import com.canhub.cropper.CropImageOptions as LibraryCropImageOptions
import com.canhub.cropper.CropImageView as LibraryCropImageView
import java.io.File

/**
 * Picks an image from the camera or the gallery for a host that forwards its onActivityResult and
 * onRequestPermissionsResult here (an Activity, or a Fragment through the *Fragment variants). A
 * picked image is then cropped (com.canhub.cropper's crop screen) when the options that
 * [ResultCallback.onCropStarted] fills have cropping on, else compressed into the cache; the
 * callback gets the resulting Uri. Missing permissions are asked for with [CAMERA_PERMISSION_REQUEST]
 * (CAMERA) and [STORAGE_PERMISSION_REQUEST] (reading the gallery).
 */
class ImagePicker(private var callback: ResultCallback) {

    /**
     * Gets exactly one outcome per pick: onCropped, onCompressed or onCancelled, or
     * onPermissionDenied for a refused request. onCancelled does nothing by default.
     */
    interface ResultCallback {
        /** Called with the default crop options before an image is cropped or compressed. */
        fun onCropStarted(builder: CropImageOptions.Builder)
        fun onCropped(imageUri: Uri)
        fun onCompressed(imageUri: Uri)
        fun onPermissionDenied(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        fun onCancelled() {}
    }

    /** The file the camera app writes the current shot to. */
    private var cameraImageUri: Uri? = null

    /**
     * Replaces the picker's callback, so results of an earlier pick still in flight go to this new
     * one.
     */
    fun startCamera(activity: Activity, callback: ResultCallback) {
        this.callback = callback
        if (ImageCropperFiles.hasCameraPermission(activity)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        } else {
            activity.startActivityForResult(cameraIntent(activity), CAMERA_REQUEST)
        }
    }

    fun startCameraFragment(fragment: Fragment, callback: ResultCallback) {
        this.callback = callback
        val context = fragment.requireContext()
        if (ImageCropperFiles.hasCameraPermission(context)) {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        } else {
            fragment.startActivityForResult(cameraIntent(context), CAMERA_REQUEST)
        }
    }

    /**
     * On Android 13 and later needsStoragePermission is false, so the gallery opens at once.
     */
    fun startGallery(activity: Activity, callback: ResultCallback) {
        this.callback = callback
        if (needsStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST)
        } else {
            activity.startActivityForResult(galleryIntent(), GALLERY_REQUEST)
        }
    }

    fun startGalleryFragment(fragment: Fragment, callback: ResultCallback) {
        this.callback = callback
        if (needsStoragePermission(fragment.requireContext())) {
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST)
        } else {
            fragment.startActivityForResult(galleryIntent(), GALLERY_REQUEST)
        }
    }

    /**
     * The crop screen is launched from this same activity, so its result comes back through this
     * method as well.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        onResult(activity, requestCode, resultCode, data) { intent, code -> activity.startActivityForResult(intent, code) }
    }

    fun onActivityResultFragment(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        onResult(fragment.requireContext(), requestCode, resultCode, data) { intent, code -> fragment.startActivityForResult(intent, code) }
    }

    /**
     * Once the permission is granted, starts the activity it was asked for; other request codes
     * are ignored.
     */
    fun onPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!isGranted(requestCode, permissions, grantResults)) return
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> activity.startActivityForResult(cameraIntent(activity), CAMERA_REQUEST)
            STORAGE_PERMISSION_REQUEST -> activity.startActivityForResult(galleryIntent(), GALLERY_REQUEST)
        }
    }

    fun onPermissionsResultFragment(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!isGranted(requestCode, permissions, grantResults)) return
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> fragment.startActivityForResult(cameraIntent(fragment.requireContext()), CAMERA_REQUEST)
            STORAGE_PERMISSION_REQUEST -> fragment.startActivityForResult(galleryIntent(), GALLERY_REQUEST)
        }
    }

    /** False (after telling the callback) when one of this picker's permissions was refused. */
    private fun isGranted(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        // Request codes that are not this picker's return false without calling back, so a host
        // can forward all of its permission results here.
        if (requestCode != CAMERA_PERMISSION_REQUEST && requestCode != STORAGE_PERMISSION_REQUEST) return false
        // An empty result array, as from an interrupted request, counts as a refusal.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return true
        callback.onPermissionDenied(requestCode, permissions, grantResults)
        return false
    }

    private fun onResult(
        context: Context, requestCode: Int, resultCode: Int, data: Intent?,
        start: (Intent, Int) -> Unit,
    ) {
        // Results for other requests are ignored without a callback.
        if (requestCode != CAMERA_REQUEST && requestCode != GALLERY_REQUEST && requestCode != CROP_REQUEST) return
        // Any result other than OK, including backing out of the crop screen, ends the pick as
        // cancelled.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancelled()
            return
        }
        // The crop screen's result goes straight to onCropped; no further cropping or compressing
        // follows.
        if (requestCode == CROP_REQUEST) {
            val result = CropImageContract().parseResult(resultCode, data)
            val uri = result.uriContent
            if (result.isSuccessful && uri != null) callback.onCropped(uri) else callback.onCancelled()
            return
        }
        // For a camera shot, the image is read from the file URI stored when the intent was built;
        // for the gallery, from the URI in the returned intent. A missing URI counts as cancelled.
        val imageUri = (if (requestCode == CAMERA_REQUEST) cameraImageUri else data?.data) ?: run {
            callback.onCancelled()
            return
        }
        // A fresh builder for each image lets the callback choose crop options per pick, and
        // cropEnabled decides between cropping and compressing.
        val builder = CropImageOptions.Builder()
        callback.onCropStarted(builder)
        val options = builder.build()
        if (options.cropEnabled) {
            // Launched with CROP_REQUEST, so the cropped image returns through onResult and is
            // delivered by the branch above.
            start(CropImageContract().createIntent(context, CropImageContractOptions(imageUri, options.toLibraryOptions())), CROP_REQUEST)
        } else {
            val compressed = compress(context, imageUri)
            if (compressed != null) callback.onCompressed(compressed) else callback.onCancelled()
        }
    }

    /**
     * Camera and gallery sources are turned off because the image has already been picked.
     * Guidelines are matched by constant name, so both enums must declare the same names, or
     * valueOf throws.
     */
    private fun CropImageOptions.toLibraryOptions() = LibraryCropImageOptions().also {
        it.imageSourceIncludeCamera = false
        it.imageSourceIncludeGallery = false
        it.showCropOverlay = showCropOverlay
        it.guidelines = LibraryCropImageView.Guidelines.valueOf(guidelines.name)
        it.cropCornerRadius = cornerRadius
        it.autoZoomEnabled = autoZoomEnabled
        it.fixAspectRatio = fixAspectRatio
        it.aspectRatioX = aspectRatioX
        it.aspectRatioY = aspectRatioY
    }

    private fun cameraIntent(context: Context): Intent {
        // Each call creates a new target file and overwrites the stored URI, so only the latest
        // shot can be read back.
        val imageUri = ImageCropperFiles.createImageUri(context)
        cameraImageUri = imageUri
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, ImageCropperFiles.createIntentUri(context, imageUri))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    private fun galleryIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    // From Android 13 the system picker needs no storage permission.
    private fun needsStoragePermission(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    /** The image scaled to at most [MAX_SIDE] pixels a side, as a JPEG in the cache; null if unreadable. */
    private fun compress(context: Context, imageUri: Uri): Uri? {
        // Opens the image twice, because the first read for the bounds uses up its stream.
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(imageUri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        // Doubles the sample size until both sides fit. For 4000x3000 pixels, 1 gives 4000 and 2
        // gives 2000, both over 1920; 4 gives 1000x750, so the image decodes at about 1000x750. An
        // unreadable image leaves the bounds negative, so the loop does not run and the second
        // decode returns null.
        while (bounds.outWidth / sampleSize > MAX_SIDE || bounds.outHeight / sampleSize > MAX_SIDE) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = resolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val directory = File(context.cacheDir, "image_picker").apply { mkdirs() }
        // Each call writes a new uniquely named file under the cache's image_picker directory.
        val file = File.createTempFile("compressed_", ".jpg", directory)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Uri.fromFile(file)
    }

    /**
     * The two permission codes are public so hosts can recognise them in onPermissionDenied.
     */
    companion object {
        const val CAMERA_PERMISSION_REQUEST = 2011
        const val STORAGE_PERMISSION_REQUEST = 201
        private const val CAMERA_REQUEST = 2012
        private const val GALLERY_REQUEST = 2013
        private const val CROP_REQUEST = 2014
        private const val MAX_SIDE = 1920
        private const val JPEG_QUALITY = 85
    }
}
