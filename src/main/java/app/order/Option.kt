/*
 * Describes one selectable option with a type, texts, a drawable resource and icon URLs, and
 * parcels its seven fields in a fixed order that createFromParcel reads back.
 */
package app.order

import androidx.annotation.DrawableRes
import app.common.emptyString

data class Option(
        val type: OptionType,
        val name: String = String.emptyString(),
        @DrawableRes val imageResId: Int,
        val descriptionText: String,
        val isChecked: Boolean,
        val iconUrl: String = String.emptyString(),
        val iconDarkUrl: String = String.emptyString()
) : android.os.Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // The enum goes by name, so valueOf on read throws if the name matches no constant.
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeInt(imageResId)
        dest.writeString(descriptionText)
        // A Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt((if (isChecked) 1 else 0))
        dest.writeString(iconUrl)
        dest.writeString(iconDarkUrl)
    }

    enum class OptionType {
        MINIBUS,
        HAS_CHILD_SEAT,
        FROM_DOOR_TO_DOOR,
        CUSTOM,
    }

    companion object {

        @JvmField val CREATOR: android.os.Parcelable.Creator<Option> = object : android.os.Parcelable.Creator<Option> {

            override fun createFromParcel(source: android.os.Parcel): Option {
                // Kotlin evaluates these arguments left to right, so each read lines up with the
                // write order above.
                return Option(OptionType.valueOf(source.readString()!!), source.readString()!!, source.readInt(), source.readString()!!, source.readInt() != 0, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }
}
