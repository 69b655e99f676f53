/*
 * Gathers everything an options dialog needs into one Parcelable: the comment text, hint and
 * flags, the option list, recipient phone and door-to-door data, country and phone code, and the
 * courier and custom flags. writeToParcel and CREATOR.createFromParcel read and write every value
 * by position, so adding, removing or reordering a field means changing both sides together.
 * Nullable nested objects and nullable Booleans are preceded by an int marker, where 0 means null
 * and 1 means a value follows.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor

data class OptionsDialogParams(
    val commentText: String?,
    val commentHint: String?,
    val commentRequired: Boolean,
    val showComment: Boolean,
    val options: List<Option>,
    val recipientPhone: RecipientPhone?,
    val doorToDoor: DoorToDoor?,
    val recipientPhoneText: String?,
    val orderDoorToDoor: OrderDoorToDoor?,
    val countryISO2: String?,
    val phoneCode: String?,
    val isCourier: Boolean?,
    val isCustom: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionsDialogParams> {
            override fun createFromParcel(parcel: Parcel): OptionsDialogParams {
                val commentText = parcel.readString()
                val commentHint = parcel.readString()
                val commentRequired = parcel.readInt() != 0
                val showComment = parcel.readInt() != 0
                val optionsList = mutableListOf<Option>()
                // The count written before the options tells how many Option records follow. A
                // count of 0 gives an empty list.
                val optionsSize = parcel.readInt()
                repeat(optionsSize) {
                    optionsList.add(Option.CREATOR.createFromParcel(parcel))
                }
                // With a marker of 0 nothing else was written for this field. Any other marker
                // means a RecipientPhone record follows, and its own CREATOR reads it.
                val recipientPhone = when (parcel.readInt()) {
                    0 -> null
                    else -> RecipientPhone.CREATOR.createFromParcel(parcel)
                }
                val doorToDoor = when (parcel.readInt()) {
                    0 -> null
                    else -> DoorToDoor.CREATOR.createFromParcel(parcel)
                }
                val recipientPhoneText = parcel.readString()
                // OrderDoorToDoor is written with writeParcelable, which records its class, so it
                // needs a class loader here instead of a marker int.
                val orderDoorToDoor = parcel.readParcelable<OrderDoorToDoor?>(
                    OptionsDialogParams::class.java.classLoader
                )
                val countryISO2 = parcel.readString()
                val phoneCode = parcel.readString()
                // Each nullable Boolean takes one or two ints. For example, isCourier = false
                // writes 1 then 0, while null writes only 0, so the second int is read only when
                // the marker is non-zero.
                val isCourier = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val isCustom = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                return OptionsDialogParams(
                    commentText,
                    commentHint,
                    commentRequired,
                    showComment,
                    optionsList,
                    recipientPhone,
                    doorToDoor,
                    recipientPhoneText,
                    orderDoorToDoor,
                    countryISO2,
                    phoneCode,
                    isCourier,
                    isCustom
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OptionsDialogParams>(size)
        }
    }

    /**
     * The order here must match createFromParcel exactly, because the reader has no field names to
     * go by.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentText)
        parcel.writeString(commentHint)
        parcel.writeInt(if (commentRequired) 1 else 0)
        parcel.writeInt(if (showComment) 1 else 0)
        parcel.writeInt(options.size)
        // Options are written back to back with no markers of their own. The reader splits them
        // using only the size written just before.
        options.forEach { it.writeToParcel(parcel, flags) }
        // The marker is written before the nested object, so the reader knows whether to call
        // RecipientPhone.CREATOR.
        recipientPhone.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        doorToDoor.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(recipientPhoneText)
        parcel.writeParcelable(orderDoorToDoor, flags)
        parcel.writeString(countryISO2)
        parcel.writeString(phoneCode)
        isCourier.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
        }
        isCustom.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
