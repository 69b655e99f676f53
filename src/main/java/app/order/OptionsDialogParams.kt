/*
 * Carries comment text and rules, an option list, recipient phone, door-to-door data and courier
 * flags across a Parcel with hand-written serialization. Because the Parcel stores no field names,
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order and
 * encoding. The class implements Parcelable directly rather than extending OptionsBase.
 */
package app.order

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
    private val countryISO2: String?,
    private val phoneCode: String?,
    val isCourier: Boolean?,
    private val isCustom: Boolean?
) : Parcelable {

    /**
     * Fields are written in constructor order. A nullable object or Boolean gets an int presence
     * flag (0 for null, 1 for present) before its value. For example, a null isCourier writes [0]
     * and a false one writes [1, 0].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(commentText)
            writeString(commentHint)
            writeInt(if (commentRequired) 1 else 0)
            writeInt(if (showComment) 1 else 0)
            // The count goes first so the reader knows how many Option records follow; an empty
            // list writes only 0.
            writeInt(options.size)
            options.forEach { it.writeToParcel(this, flags) }
            if (recipientPhone == null) writeInt(0) else {
                writeInt(1)
                recipientPhone.writeToParcel(this, flags)
            }
            if (doorToDoor == null) writeInt(0) else {
                writeInt(1)
                // This record is read back through the parcelize-generated creator for DoorToDoor,
                // so its layout must match what that creator expects.
                doorToDoor.writeToParcel(this, flags)
            }
            writeString(recipientPhoneText)
            // writeParcelable stores the object's concrete class with it and handles null itself,
            // so no separate presence flag is needed here, unlike recipientPhone and doorToDoor.
            writeParcelable(orderDoorToDoor, flags)
            writeString(countryISO2)
            writeString(phoneCode)
            if (isCourier == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isCourier) 1 else 0)
            }
            if (isCustom == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isCustom) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionsDialogParams> {
        /**
         * Reads happen in the order writeToParcel wrote. Kotlin evaluates constructor arguments
         * left to right, so moving any argument shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): OptionsDialogParams = OptionsDialogParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<Option>(size).apply {
                        // Each Option consumes its own bytes from the shared parcel position, so
                        // elements come back in their written order.
                        repeat(size) { add(Option.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else RecipientPhone.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<DoorToDoor>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable(OptionsDialogParams::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Parcelable.Creator requires this for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<OptionsDialogParams?>(size)
    }
}
