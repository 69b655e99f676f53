/*
 * Chains image capture and cropping: the picker returns a camera or gallery image, that URI is
 * launched into the crop contract with the stored crop options, and the cropped URI or a
 * cancellation reaches the single listener. Both result registrations run while the object is
 * constructed, so it must be created before the host activity or fragment is started.
 */
package com.obsazo.taxi.rides.feature.image_cropper

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.camera.image.CameraImagePicker
import app.camera.image.CameraResult
import com.obsazo.taxi.rides.feature.image_cropper.CropImageResultContract as ClientOrderComponent

class ImageCropper2 private constructor(
    resultCaller: ActivityResultCaller,
    private val cropOptions: ImageCropper,
    activityProvider: () -> Activity,
    private val listener: (CameraResult) -> Unit,
) {

    /**
     * Declared before imagePicker so it is initialised first, because the picker's callback
     * launches it; a null URI from the crop screen is reported as Cancelled.
     */
    private val launcher = resultCaller.registerForActivityResult(
        ClientOrderComponent()
    ) { imageUri ->
        if (imageUri != null) {
            listener(CameraResult.Success(imageUri))
        } else {
            listener(CameraResult.Cancelled)
        }
    }

    constructor(
        activity: AppCompatActivity,
        cropOptions: ImageCropper,
        listener: (CameraResult) -> Unit,
    ) : this(
        resultCaller = activity,
        cropOptions = cropOptions,
        activityProvider = { activity },
        listener = listener,
    )

    constructor(
        fragment: Fragment,
        cropOptions: ImageCropper,
        listener: (CameraResult) -> Unit,
    ) : this(
        resultCaller = fragment,
        cropOptions = cropOptions,
        activityProvider = fragment::requireActivity,
        listener = listener,
    )

    // A picked image is sent on to the crop screen; any other result goes straight to the listener.
    private val imagePicker = CameraImagePicker(resultCaller, activityProvider) { result ->
        when (result) {
            is CameraResult.CameraPermissionDenied -> { listener(result) }
            CameraResult.Cancelled -> { listener(result) }
            is CameraResult.Success -> {
                launcher.launch(CropImage.activity(result.imageUri).withOptions(cropOptions))
            }
        }
    }

    fun launchCamera() {
        imagePicker.launchCamera()
    }

    fun launchGallery() {
        imagePicker.launchGallery()
    }

}
