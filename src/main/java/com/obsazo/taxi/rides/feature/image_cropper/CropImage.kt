/*
 * Turns the app's ImageCropper settings into com.canhub.cropper options and wraps the library's
 * activity result contract. A caller gets CropImageContractOptions from
 * CropImage.activity(uri).withOptions(settings) and launches them through CropImageResultContract.
 * That contract builds the library's intent and reduces its result to a Uri or null. No state is
 * kept between calls; each withOptions builds a fresh options object.
 */
package com.obsazo.taxi.rides.feature.image_cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions as LibraryCropImageOptions
import com.canhub.cropper.CropImageView as LibraryCropImageView

/**
 * Starts the crop screen (com.canhub.cropper's) for one image: CropImage.activity(uri) takes the
 * image, withOptions(cropper) the crop settings, and the result is launched through
 * [CropImageResultContract].
 */
object CropImage {

    fun activity(imageUri: Uri): ActivityBuilder = ActivityBuilder(imageUri)

    class ActivityBuilder(private val imageUri: Uri) {

        // Enums are mapped by name with valueOf, so each Guidelines and CropShape constant of the
        // app needs a constant of the same name in the library's enum, or valueOf throws
        // IllegalArgumentException.
        fun withOptions(options: ImageCropper): CropImageContractOptions =
            CropImageContractOptions(imageUri, LibraryCropImageOptions().also {
                // Both image sources are switched off, so the screen is not offered the camera or
                // the gallery as a source, only imageUri.
                it.imageSourceIncludeCamera = false
                it.imageSourceIncludeGallery = false
                it.fixAspectRatio = options.fixAspectRatio
                it.guidelines = LibraryCropImageView.Guidelines.valueOf(options.guidelines.name)
                it.cropShape = LibraryCropImageView.CropShape.valueOf(options.cropShape.name)
                it.aspectRatioX = options.aspectRatioX
                it.aspectRatioY = options.aspectRatioY
                it.showCropOverlay = true
                // One flag drives both rotation and flipping.
                it.allowRotation = options.isOptionEnabled
                it.allowFlipping = options.isOptionEnabled
                it.outputRequestWidth = options.requestedWidth
                it.outputRequestHeight = options.requestedHeight
                // Resizing applies only when both sizes are positive: 800x600 gives RESIZE_INSIDE,
                // while 800x0 gives NONE and the cropped size is kept.
                it.outputRequestSizeOptions = if (options.requestedWidth > 0 && options.requestedHeight > 0) {
                    LibraryCropImageView.RequestSizeOptions.RESIZE_INSIDE
                } else {
                    LibraryCropImageView.RequestSizeOptions.NONE
                }
            })
    }
}

/**
 * The crop screen as an activity result: the cropped image's Uri, or null when cropping was
 * cancelled or failed.
 */
class CropImageResultContract : ActivityResultContract<CropImageContractOptions, Uri?>() {

    private val contract = CropImageContract()

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val result = contract.parseResult(resultCode, intent)
        // Any result that is not successful, including a cancelled screen, becomes null; a
        // successful result may still carry a null uriContent.
        return if (result.isSuccessful) result.uriContent else null
    }
}
