/*
 * Carries one payment option as a Parcelable value and copies it field by field through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, because a Parcel holds no field names. The nullable method and
 * isEnabled each get an int presence flag ahead of their value. isCardMethod and isPaid both test
 * method against CARD. EMPTY is a shared default instance.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.common.emptyString
import app.driver.model.PaymentItem.PaymentItemType
import app.driver.model.PaymentMethod
import infopanel.injection.PaymentDisplayable

/**
 * The order of these properties has no effect on the parcel format; only the order of the write
 * and read calls below decides it.
 */
data class PaymentItem(
    val id: Int,
    val uuid: String? = null,
    val description: String,
    val descriptionShort: String = String.emptyString(),
    val iconUrl: String?,
    val iconDarkUrl: String? = null,
    val isSelected: Boolean,
    val isValid: Boolean = true,
    val contentDescription: String? = null,
    val type: PaymentItemType = PaymentItemType.UNKNOWN,
    val info: String? = null,
    val method: PaymentMethod? = null,
    val provider: String? = null,
    val isEnabled: Boolean? = true,
    val footnote: String? = null,
    val number: String? = null,
    val isEditMode: Boolean = false,
    val expireDate: String? = null,
) : Parcelable, PaymentDisplayable {

    /**
     * A null method gives false.
     */
    fun isCardMethod(): Boolean = method == PaymentMethod.CARD

    /** A paid (card) method, as the add-card discount tooltip reads it. */
    val isPaid: Boolean get() = isCardMethod()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(uuid)
        dest.writeString(description)
        dest.writeString(descriptionShort)
        dest.writeString(iconUrl)
        dest.writeString(iconDarkUrl)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isValid) 1 else 0)
        dest.writeString(contentDescription)
        // The enum is stored by name, and the reader uses valueOf, which throws
        // IllegalArgumentException for a name that is not a current constant.
        dest.writeString(type.name)
        dest.writeString(info)
        // A flag of 0 means null and is followed by nothing, while 1 is followed by the name, so
        // the reader must check the flag before it reads a string.
        if (method === null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeString(method.name) }
        }
        dest.writeString(provider)
        // A nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (isEnabled === null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled) 1 else 0)
        }
        dest.writeString(footnote)
        dest.writeString(number)
        dest.writeInt(if (isEditMode) 1 else 0)
        // This is the last field, and every write here must line up with the matching read in
        // createFromParcel.
        dest.writeString(expireDate)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * EMPTY has id 0, an empty description, no icon and is not selected, and every other field
         * keeps its constructor default.
         */
        @JvmField
        val EMPTY: PaymentItem = PaymentItem(0, description = String.emptyString(), iconUrl = null, isSelected = false)
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentItem> = object : Parcelable.Creator<PaymentItem> {
            // Kotlin evaluates named arguments in the order they are written, so this list fixes
            // the read order; the !! on description, descriptionShort and type throws if a null
            // string is read there.
            override fun createFromParcel(parcel: Parcel): PaymentItem = PaymentItem(
                id = parcel.readInt(),
                uuid = parcel.readString(),
                description = parcel.readString()!!,
                descriptionShort = parcel.readString()!!,
                iconUrl = parcel.readString(),
                iconDarkUrl = parcel.readString(),
                isSelected = parcel.readInt() != 0,
                isValid = parcel.readInt() != 0,
                contentDescription = parcel.readString(),
                type = PaymentItemType.valueOf(parcel.readString()!!),
                info = parcel.readString(),
                method = if (parcel.readInt() == 0) null else PaymentMethod.valueOf(parcel.readString()!!),
                provider = parcel.readString(),
                isEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                footnote = parcel.readString(),
                number = parcel.readString(),
                isEditMode = parcel.readInt() != 0,
                expireDate = parcel.readString()
            )

            override fun newArray(size: Int): Array<PaymentItem?> = arrayOfNulls(size)
        }
    }
}
