package com.obsazo.taxi.rides.feature.image_cropper

/**
 * The crop settings handed to the crop screen, set field by field: the window's shape, its
 * guidelines, its aspect ratio and whether that ratio is fixed, and the size the cropped image is
 * scaled to (0 keeps the cropped size). CropImageDefaults holds the app's shared defaults.
 */
class ImageCropper {

    @JvmField
    var fixAspectRatio: Boolean = false

    @JvmField
    var guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH

    @JvmField
    var cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE

    @JvmField
    var aspectRatioX: Int = 1

    @JvmField
    var aspectRatioY: Int = 1

    /** Whether the crop screen offers its options menu (rotate and flip). */
    @JvmField
    var isOptionEnabled: Boolean = false

    var requestedWidth: Int = 0
        private set

    var requestedHeight: Int = 0
        private set

    fun setRequestedSize(width: Int, height: Int) {
        requestedWidth = width
        requestedHeight = height
    }

    /** Sets the ratio only; whether it is kept while resizing is fixAspectRatio. */
    fun setAspectRatio(x: Int, y: Int) {
        aspectRatioX = x
        aspectRatioY = y
    }
}
