/*
 * Says whether a recipient phone is required and which placeholder to show, and moves both through
 * a Parcel as a 0/1 int followed by a string.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class RecipientPhone(
    val isRequired: Boolean,
    val placeholder: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(placeholder)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientPhone> = RecipientPhoneCreator()
    }

    class RecipientPhoneCreator : Parcelable.Creator<RecipientPhone> {
        override fun createFromParcel(parcel: Parcel): RecipientPhone {
            return RecipientPhone(
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecipientPhone?> {
            return arrayOfNulls(size)
        }
    }
}
