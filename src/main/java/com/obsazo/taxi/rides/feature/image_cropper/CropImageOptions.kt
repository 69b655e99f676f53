/*
 * Carries the crop window settings as an immutable value that can travel in an Intent or Bundle as
 * a Parcelable. Builder starts from an existing instance, or from the defaults, and copies every
 * field into its own vars. Its setters change those vars, and build() makes a new instance, so the
 * source is never modified. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, since the parcel holds values only, not names.
 */
package com.obsazo.taxi.rides.feature.image_cropper

import android.os.Parcel
import android.os.Parcelable

/**
 * How an image is cropped: whether the crop window is shown and may be moved, its guidelines,
 * corner radius and fixed aspect ratio, and whether the view zooms in while the window is resized.
 * Built through [Builder] (each setter returns the builder), passed on as a Parcelable.
 */
class CropImageOptions(
    val showCropOverlay: Boolean = true,
    val guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH,
    val cornerRadius: Float = 0f,
    val autoZoomEnabled: Boolean = true,
    val cropEnabled: Boolean = true,
    val fixAspectRatio: Boolean = false,
    val aspectRatioX: Int = 1,
    val aspectRatioY: Int = 1,
) : Parcelable {

    /**
     * Passing an instance copies its values, so Builder(old).setCropEnabled(false).build() changes
     * one field and keeps the rest.
     */
    class Builder(options: CropImageOptions = CropImageOptions()) {
        private var showCropOverlay = options.showCropOverlay
        private var guidelines = options.guidelines
        private var cornerRadius = options.cornerRadius
        private var autoZoomEnabled = options.autoZoomEnabled
        private var cropEnabled = options.cropEnabled
        private var fixAspectRatio = options.fixAspectRatio
        private var aspectRatioX = options.aspectRatioX
        private var aspectRatioY = options.aspectRatioY

        fun setShowCropOverlay(show: Boolean) = apply { showCropOverlay = show }

        fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { this.guidelines = guidelines }

        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }

        fun setAutoZoomEnabled(enabled: Boolean) = apply { autoZoomEnabled = enabled }

        fun setCropEnabled(enabled: Boolean) = apply { cropEnabled = enabled }

        /** Fixes the window to x:y; both must be positive. */
        fun setAspectRatio(x: Int, y: Int) = apply {
            // A zero or negative side throws IllegalArgumentException before any field changes.
            // For example, 0:1 fails, while 16:9 sets both sides and fixes the ratio.
            require(x > 0 && y > 0) { "Aspect ratio values must be positive: $x:$y" }
            aspectRatioX = x
            aspectRatioY = y
            fixAspectRatio = true
        }

        /**
         * Arguments are positional, so they must follow the constructor's parameter order.
         */
        fun build() = CropImageOptions(
            showCropOverlay, guidelines, cornerRadius, autoZoomEnabled, cropEnabled,
            fixAspectRatio, aspectRatioX, aspectRatioY,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (showCropOverlay) 1 else 0)
        // The enum is written as its ordinal and read back by index into entries, so both sides
        // rely on Guidelines keeping its order; ON_TOUCH, for instance, is written as 1.
        parcel.writeInt(guidelines.ordinal)
        parcel.writeFloat(cornerRadius)
        parcel.writeInt(if (autoZoomEnabled) 1 else 0)
        parcel.writeInt(if (cropEnabled) 1 else 0)
        parcel.writeInt(if (fixAspectRatio) 1 else 0)
        parcel.writeInt(aspectRatioX)
        parcel.writeInt(aspectRatioY)
    }

    /**
     * 0, as none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropImageOptions> {
            // Reads in exactly the order writeToParcel wrote. An ordinal outside entries makes the
            // lookup throw an IndexOutOfBoundsException.
            override fun createFromParcel(parcel: Parcel) = CropImageOptions(
                showCropOverlay = parcel.readInt() != 0,
                guidelines = CropImageView.Guidelines.entries[parcel.readInt()],
                cornerRadius = parcel.readFloat(),
                autoZoomEnabled = parcel.readInt() != 0,
                cropEnabled = parcel.readInt() != 0,
                fixAspectRatio = parcel.readInt() != 0,
                aspectRatioX = parcel.readInt(),
                aspectRatioY = parcel.readInt(),
            )

            // Slots start as null for the framework to fill.
            override fun newArray(size: Int): Array<CropImageOptions?> = arrayOfNulls(size)
        }
    }
}
