/*
 * Carries the options picker's arguments across a Parcel by hand: writeToParcel writes the fields
 * in a fixed order and ParamsCreator reads them back in that same order, so a change to one side
 * must be mirrored in the other.
 */
package app.options2

import android.os.Parcel
import android.os.Parcelable

data class OptionsPickerScreenParams(
    val options: List<Parcelable?>,
    private val haveSelectedOptions: Boolean,
    val isCustom: Boolean?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many parcelables follow.
        dest.writeInt(options.size)
        options.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (haveSelectedOptions) 1 else 0)
        // The nullable Boolean takes a presence int and then a value int: null writes 0, false
        // writes 1 then 0, true writes 1 then 1.
        if (isCustom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCustom) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class ParamsCreator : Parcelable.Creator<OptionsPickerScreenParams> {
        override fun newArray(size: Int): Array<OptionsPickerScreenParams?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OptionsPickerScreenParams {
            val optionsSize = parcel.readInt()
            val options = ArrayList<Parcelable?>(optionsSize)
            repeat(optionsSize) {
                // The class's own loader is passed so readParcelable can load the concrete
                // Parcelable class of each option.
                options.add(parcel.readParcelable(OptionsPickerScreenParams::class.java.classLoader))
            }
            val haveSelectedOptions = parcel.readInt() != 0
            val isCustom = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return OptionsPickerScreenParams(options, haveSelectedOptions, isCustom)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsPickerScreenParams> = ParamsCreator()
    }
}
