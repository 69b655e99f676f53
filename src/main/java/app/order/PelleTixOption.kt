/*
 * Carries one selectable option and its parameter map, and moves it to and from an Android Parcel.
 * writeToParcel and the creator must keep the same order: text, a 0/1 flag, the entry count, then
 * each key followed by its value.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class PelleTixOption(
    val text: String,
    val isPriceChanger: Boolean,
    val params: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(if (isPriceChanger) 1 else 0)
        dest.writeInt(params.size)
        // Each entry takes two strings, key first, and the creator reads them back in that order.
        params.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelleTixOption> = PelleTixOptionCreator()
    }

    class PelleTixOptionCreator : Parcelable.Creator<PelleTixOption> {
        // Map entries are taken as read, without checking them for null
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PelleTixOption {
            return PelleTixOption(
                parcel.readString()!!,
                parcel.readInt() != 0,
                (0 until parcel.readInt()).associate {
                    parcel.readString() to parcel.readString()
                },
            )
        }

        override fun newArray(size: Int): Array<PelleTixOption?> {
            return arrayOfNulls(size)
        }
    }
}
