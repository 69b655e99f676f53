/*
 * Carries an avatar mode, resource ids for the image, title and button text, and a requirement
 * CharSequence through an Android Parcel. writeToParcel and the Parcel constructor walk the fields
 * in the same order, so a change to one must be made in the other too.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ExplanationParams(
    val type: AvatarMode,
    val imageResId: Int,
    val titleResId: Int,
    val requirementText: CharSequence,
    val buttonTextResId: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        type = AvatarMode.valueOf(parcel.readString()!!),
        imageResId = parcel.readInt(),
        titleResId = parcel.readInt(),
        requirementText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        buttonTextResId = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(imageResId)
        parcel.writeInt(titleResId)
        // TextUtils writes the CharSequence with its supported spans, and only
        // CHAR_SEQUENCE_CREATOR, at this same position, can read it back.
        TextUtils.writeToParcel(requirementText, parcel, flags)
        parcel.writeInt(buttonTextResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExplanationParams> {
        override fun createFromParcel(parcel: Parcel): ExplanationParams {
            return ExplanationParams(parcel)
        }

        override fun newArray(size: Int): Array<ExplanationParams?> {
            return arrayOfNulls(size)
        }
    }
}
