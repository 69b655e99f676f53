/*
 * Parcelable settings for a minimum-price explanation: an on/off flag, a URL and a description,
 * plus a ready empty instance.
 */
package pricing

import android.os.Parcel
import android.os.Parcelable
import app.common.emptyString

data class MinPriceExplanationParams(
    val isEnabled: Boolean,
    val url: String,
    val description: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinPriceExplanationParams> = object : Parcelable.Creator<MinPriceExplanationParams> {
            override fun createFromParcel(parcel: Parcel): MinPriceExplanationParams {
                // The flag comes back true for any nonzero int; the !! matches the non-null
                // strings writeToParcel always writes.
                return MinPriceExplanationParams(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MinPriceExplanationParams?> {
                return arrayOfNulls(size)
            }
        }

        val empty = MinPriceExplanationParams(isEnabled = false, url = String.emptyString(), description = String.emptyString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Boolean stored as 1 or 0.
            writeInt(if (isEnabled) 1 else 0)
            writeString(url)
            writeString(description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
