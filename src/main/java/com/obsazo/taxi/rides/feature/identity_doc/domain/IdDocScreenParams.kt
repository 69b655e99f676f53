/*
 * Carries the texts, URLs, input mask and keyboard type for the identity document screen as one
 * Parcelable value. writeToParcel writes the fourteen strings in declaration order, then
 * maskLength as an int, then the keyboard type's enum name. CREATOR.createFromParcel reads them
 * back by position in exactly that order, so adding, removing or reordering a field means changing
 * both lists together.
 */
package com.obsazo.taxi.rides.feature.identity_doc.domain

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.feature.identity_doc.data.IdDocKeyboardType

/**
 * Параметры экрана удостоверения личности.
 */
data class IdDocScreenParams(
    val exampleImageUrl: String,
    val infoButtonUrl: String,
    val title: String,
    val description: String,
    val idDocPlaceholder: String,
    val mainButtonTitle: String,
    val duplicateAlertText: String,
    val birthdayPlaceholder: String,
    val toastInvalidBirthday: String,
    val toastEmptyBirthday: String,
    val toastInvalidIdDoc: String,
    val idDocDatePlaceholder: String,
    val toastInvalidIdDocAndBirthday: String,
    val maskForIdDocument: String,
    val maskLength: Int,
    val keyboardType: IdDocKeyboardType
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(exampleImageUrl)
            writeString(infoButtonUrl)
            writeString(title)
            writeString(description)
            writeString(idDocPlaceholder)
            writeString(mainButtonTitle)
            writeString(duplicateAlertText)
            writeString(birthdayPlaceholder)
            writeString(toastInvalidBirthday)
            writeString(toastEmptyBirthday)
            writeString(toastInvalidIdDoc)
            writeString(idDocDatePlaceholder)
            writeString(toastInvalidIdDocAndBirthday)
            writeString(maskForIdDocument)
            writeInt(maskLength)
            // The enum is stored by name rather than by ordinal, so reordering IdDocKeyboardType
            // constants is harmless, but renaming one makes valueOf throw IllegalArgumentException
            // on read.
            writeString(keyboardType.name)
        }
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IdDocScreenParams> {
        /**
         * Reads values only by position, with no field names or tags. A null string fails its !!
         * with NullPointerException instead of becoming an empty value.
         */
        override fun createFromParcel(parcel: Parcel): IdDocScreenParams {
            return IdDocScreenParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                IdDocKeyboardType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Used by the framework when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<IdDocScreenParams?> = arrayOfNulls(size)
    }
}
