package com.obsazo.taxi.rides.messenger.support_chat.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import wj.ImagePicker

/**
 * Wraps an image picker for a fragment: it starts camera or gallery picks, routes the host's
 * permission and activity results back into the picker, and reports a picked image through
 * onUriResult. Gallery picks first check read access to external storage and, if it is missing,
 * request it under this class's own request code. The host must forward onRequestPermissionsResult
 * and onActivityResult for either path to finish. A denial where the system would no longer show a
 * rationale is reported through onPermissionDeniedForever.
 */
class ImagePickerDelegate(
    private val fragment: Fragment,
    private val onPermissionDeniedForever: ((permission: String) -> Unit)? = null,
    private val onUriResult: (imageUri: Uri) -> Unit
) {

    private val pickerCallback = object : ImagePicker.Callback {
        override fun onPermissionDenied(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Only the first permission and first grant result are checked, and nothing happens if
            // the fragment has no activity.
            val selectedPermission = permissions.firstOrNull()
            selectedPermission?.let { permission ->
                fragment.activity?.let { activity ->
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                    if (grantResults.firstOrNull() == PackageManager.PERMISSION_DENIED
                        && !showRationale
                    ) {
                        onPermissionDeniedForever?.invoke(permission)
                    }
                }
            }
        }

        override fun onPickImage(imageUri: Uri) = onUriResult(imageUri)
    }

    private val picker = ImagePicker(pickerCallback).apply {
        setCropping(false)
    }

    fun fromCameraAction() = picker.pickFromCamera(fragment, pickerCallback)

    fun fromGalleryAction() {
        fragment.context?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                picker.pickFromGallery(fragment, pickerCallback)
            } else {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    EXTERNAL_STORAGE_PERMISSIONS_BEFORE_PICK_IMAGE_REQUEST_CODE
                )
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only this class's own request code is handled here; any other code is forwarded to the
        // picker.
        when (requestCode) {
            EXTERNAL_STORAGE_PERMISSIONS_BEFORE_PICK_IMAGE_REQUEST_CODE -> {
                when {
                    PackageManager.PERMISSION_GRANTED == grantResults.firstOrNull() -> {
                        picker.pickFromGallery(fragment, pickerCallback)
                    }
                    else -> {
                        // An empty grant array also lands here, because firstOrNull yields null.
                        pickerCallback.onPermissionDenied(requestCode, permissions, grantResults)
                    }
                }
            }
            else -> {
                picker.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        picker.onActivityResult(fragment, requestCode, resultCode, intent)

    companion object {

        // Request code for the gallery storage permission, kept apart from the codes the picker
        // handles.
        const val EXTERNAL_STORAGE_PERMISSIONS_BEFORE_PICK_IMAGE_REQUEST_CODE =
            1312
    }

}
