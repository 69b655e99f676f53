package com.obsazo.taxi.rides.feature.image_cropper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * The files of a camera shot taken for cropping: each shot gets a new file in the app's cache, and the
 * camera app writes it through a content Uri of the FileProvider whose authority is [authority] (its
 * paths are in res/xml/image_cropper_file_paths.xml).
 */
object ImageCropperFiles {

    private const val DIRECTORY = "image_cropper"

    /** A new, empty JPEG file in the cache for one shot, as a file Uri. */
    @JvmStatic
    fun createImageUri(context: Context): Uri {
        val directory = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
        return Uri.fromFile(File.createTempFile("camera_", ".jpg", directory))
    }

    /** The content Uri through which the camera app may write the file of [imageUri]. */
    @JvmStatic
    fun createIntentUri(context: Context, imageUri: Uri): Uri =
        FileProvider.getUriForFile(context, authority(context), File(requireNotNull(imageUri.path)))

    /**
     * Whether CAMERA has to be asked for before the camera app is started: the app declares it in
     * its manifest and it is not granted yet (an app that declares it may not start the camera
     * without it; one that doesn't needs no grant).
     */
    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        val declared = try {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
                ?.contains(Manifest.permission.CAMERA) == true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return declared &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
    }

    /** The FileProvider authority that the manifest declares for these files. */
    @JvmStatic
    fun authority(context: Context): String = "${context.packageName}.imagecropper.fileprovider"
}
