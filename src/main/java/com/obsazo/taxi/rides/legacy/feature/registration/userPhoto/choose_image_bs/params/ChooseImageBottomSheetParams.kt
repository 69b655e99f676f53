/*
 * Holds the parameters for an image-choosing screen (an optional title, an optional image source,
 * crop settings and a required result kind) and turns them into a Parcel and back. writeToParcel
 * writes the fields in a fixed order, and ParamsCreator.createFromParcel reads them back in that
 * same order. Any field added or moved must change in both places. Both enums cross the Parcel as
 * their constant name strings and are rebuilt with valueOf, so renaming a constant breaks
 * restoring Parcels that were written earlier.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.userPhoto.choose_image_bs.params

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.feature.image_cropper.CropImageOptions

import chooseimage.ImageSource
import chooseimage.RequiredResult

import cropoptions.defaultCropImageOptions

import app.common.empty

data class ChooseImageBottomSheetParams(

    val title: String? = String.empty(),

    val imageSource: ImageSource?,
    val cropImageOptions: CropImageOptions = defaultCropImageOptions(),
    private val requiredResult: RequiredResult

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChooseImageBottomSheetParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<ChooseImageBottomSheetParams> {

        /**
         * Reads the title, which may come back null. Then it reads the 0/1 flag with the image
         * source name, the crop options and the result name. The non-null assertions assume the
         * Parcel came from writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ChooseImageBottomSheetParams(
            title = parcel.readString(),
            imageSource = if (parcel.readInt() == 0) null else ImageSource.valueOf(parcel.readString()!!),
            cropImageOptions = parcel.readParcelable<CropImageOptions>(ChooseImageBottomSheetParams::class.java.classLoader)!!,
            requiredResult = RequiredResult.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ChooseImageBottomSheetParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A leading 0/1 flag tells whether an image source follows
        if (imageSource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(imageSource.name)
        }
        // Crop options are written as a nested Parcelable, which is why the reader needs this
        // class's class loader to restore them.
        out.writeParcelable(cropImageOptions, flags)
        out.writeString(requiredResult.name)
    }
}
