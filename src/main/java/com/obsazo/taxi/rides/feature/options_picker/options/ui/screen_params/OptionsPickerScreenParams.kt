/*
 * Moves screen arguments across a Parcel by hand: a list of parcelable options, a selection flag
 * and an optional custom flag. writeToParcel and ParamsCreator.createFromParcel must keep the same
 * field order: the count, each option, the selection flag as 0/1, then a presence flag and a value
 * for isCustom.
 */
package com.obsazo.taxi.rides.feature.options_picker.options.ui.screen_params

import android.os.Parcel
import android.os.Parcelable

data class OptionsPickerScreenParams(
    val options: List<Parcelable>,
    val haveSelectedOptions: Boolean,
    val isCustom: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many records follow; two options write 2
        // and then two parcelable records.
        out.writeInt(options.size)
        options.forEach { out.writeParcelable(it, flags) }

        out.writeInt(if (haveSelectedOptions) 1 else 0)

        // A leading flag marks whether the nullable value is present
        isCustom?.let {
            out.writeInt(1)
            // isCustom set to null writes a single 0, true writes 1,1 and false writes 1,0.
            out.writeInt(if (isCustom) 1 else 0)
        } ?: kotlin.run { out.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR =
            ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<OptionsPickerScreenParams> {
        override fun newArray(size: Int): Array<OptionsPickerScreenParams?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): OptionsPickerScreenParams {
            val optionsSize = parcel.readInt()
            val options = ArrayList<Parcelable>(optionsSize)
            repeat(optionsSize) {
                // The class loader of this class is used to resolve each option's concrete class.
                options.add(parcel.readParcelable(OptionsPickerScreenParams::class.java.classLoader))
            }

            val haveSelectedOptions = parcel.readInt() != 0

            // Reads the presence flag first and reads the value only when it is non-zero, which
            // mirrors the writer.
            val isCustom = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null

            return OptionsPickerScreenParams(
                options = options,
                haveSelectedOptions = haveSelectedOptions,
                isCustom = isCustom
            )
        }
    }
}
