/*
 * Holds the values of a delivery details form and implements Parcelable by hand. writeToParcel and
 * DeliveryDetailsCreator.createFromParcel must keep the same 13-value order, because a Parcel is
 * read back by position. Booleans are written as 1 or 0, and VisibilityMode is written by its
 * constant name.
 */
package app.visibility

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDetailsParams(
    val isDoorToDoorEnabled: Boolean,
    val doorToDoorLabel: String,
    val isDoorToDoorChecked: Boolean,
    val senderAddressHint: String,
    val senderAddress: String,
    val recipientAddressHint: String,
    val recipientAddress: String,
    val recipientPhoneState: VisibilityMode,
    val recipientPhoneLabel: String,
    val recipientPhone: String,
    val isDescriptionRequired: Boolean,
    val descriptionHint: String,
    val description: String
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes defines the parcel layout. Adding, removing or moving a field
        // needs the same change in createFromParcel, or every value after it is read into the
        // wrong field.
        dest.writeInt(if (isDoorToDoorEnabled) 1 else 0)
        dest.writeString(doorToDoorLabel)
        dest.writeInt(if (isDoorToDoorChecked) 1 else 0)
        dest.writeString(senderAddressHint)
        dest.writeString(senderAddress)
        dest.writeString(recipientAddressHint)
        dest.writeString(recipientAddress)
        // The reader rebuilds this value with VisibilityMode.valueOf, so renaming a constant makes
        // parcels written under the old name fail to read.
        dest.writeString(recipientPhoneState.name)
        dest.writeString(recipientPhoneLabel)
        dest.writeString(recipientPhone)
        dest.writeInt(if (isDescriptionRequired) 1 else 0)
        dest.writeString(descriptionHint)
        dest.writeString(description)
    }

    // Reads the fields back in the order written by writeToParcel.
    class DeliveryDetailsCreator : Parcelable.Creator<DeliveryDetailsParams> {

        /**
         * Any non-zero int reads as true. Each readString()!! throws if the parcel holds a null
         * string at that position; every written field is a non-null String, so a parcel produced
         * by writeToParcel reads back in full.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryDetailsParams {
            return DeliveryDetailsParams(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                VisibilityMode.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DeliveryDetailsParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetailsParams> = DeliveryDetailsCreator()
    }
}
