/*
 * Groups a list of PelleTixOption entries with a title, text and cancel label, and writes them to
 * a Parcel by nesting each option's own layout. Title, text and cancel label are nullable, and
 * writeString and readString carry null through.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class PelleTixOptions(
    val title: String?,
    val text: String?,
    val options: List<PelleTixOption>,
    val cancelButtonText: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeInt(options.size)
        // Options are written inline with no separator, so the count before them is the only
        // marker of where the list ends and cancelButtonText begins.
        options.forEach { option -> option.writeToParcel(dest, flags) }
        dest.writeString(cancelButtonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelleTixOptions> = PelleTixOptionsCreator()
    }

    class PelleTixOptionsCreator : Parcelable.Creator<PelleTixOptions> {
        override fun createFromParcel(parcel: Parcel): PelleTixOptions {
            return PelleTixOptions(
                parcel.readString(),
                parcel.readString(),
                (0 until parcel.readInt()).map { PelleTixOption.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PelleTixOptions?> {
            return arrayOfNulls(size)
        }
    }
}
