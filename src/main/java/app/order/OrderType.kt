/*
 * Describes one kind of order (display texts, form flags, entrance limits and nested option,
 * phone, door-to-door and classes data) and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in constructor order, and OrderTypeCreator reads
 * them back in that same order, so the two lists must change together. Booleans travel as ints,
 * and nullable nested objects carry a leading presence int.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import code.charset.CharacterSet

data class OrderType(
    val id: String,
    val name: String,
    val title: String?,
    val iconUrl: String?,
    val descriptionTitle: String?,
    val descriptionText: String?,
    val descriptionIconUrl: String?,
    val moduleName: String?,
    val isNew: Boolean,
    val deepLink: String?,
    val orderButtonTitle: String?,
    val canShowDetailFirstClick: Boolean,
    val commentRequired: Boolean,
    val commentHint: String,
    val showComment: Boolean,
    val stopovers: Boolean,
    val hasEntrance: Boolean,
    val sttEnabled: Boolean,
    val options: OptionsBase,
    val recipientPhone: RecipientPhone?,
    val doorToDoor: DoorToDoor?,
    val popularDestinationsTagsShow: Boolean,
    val classesPanel: OrderTypeClassesPanel?,
    val isCity2City: Boolean,
    val entranceMaxSymbolCount: Int,
    val entranceSymbolsFormat: CharacterSet,
    val isCourier: Boolean,
    val isIntercity: Boolean,
    val group: String
) : Parcelable {

    /** The type's id, as the order form's binders read it. */
    val orderId: String get() = id

    override fun describeContents(): Int = 0

    /**
     * Parcel stores no field names, so position alone tells the reader which value is which.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.title)
        dest.writeString(this.iconUrl)
        dest.writeString(this.descriptionTitle)
        dest.writeString(this.descriptionText)
        dest.writeString(this.descriptionIconUrl)
        dest.writeString(this.moduleName)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (this.isNew) 1 else 0)
        dest.writeString(this.deepLink)
        dest.writeString(this.orderButtonTitle)
        dest.writeInt(if (this.canShowDetailFirstClick) 1 else 0)
        dest.writeInt(if (this.commentRequired) 1 else 0)
        dest.writeString(this.commentHint)
        dest.writeInt(if (this.showComment) 1 else 0)
        dest.writeInt(if (this.stopovers) 1 else 0)
        dest.writeInt(if (this.hasEntrance) 1 else 0)
        dest.writeInt(if (this.sttEnabled) 1 else 0)
        // writeParcelable also records the object's class, so readParcelable can recreate the
        // concrete OptionsBase subtype.
        dest.writeParcelable(this.options, flags)
        // Optional nested objects get a presence int first: 0 means null and nothing follows,
        // while 1 means the object's own fields follow inline, with no class name.
        if (this.recipientPhone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.recipientPhone.writeToParcel(dest, flags)
        }
        if (this.doorToDoor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.doorToDoor.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.popularDestinationsTagsShow) 1 else 0)
        if (this.classesPanel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.classesPanel.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.isCity2City) 1 else 0)
        dest.writeInt(this.entranceMaxSymbolCount)
        // This property is non-null, so it is written inline with no presence int and read back
        // directly with CharacterSet.CREATOR.
        this.entranceSymbolsFormat.writeToParcel(dest, flags)
        dest.writeInt(if (this.isCourier) 1 else 0)
        dest.writeInt(if (this.isIntercity) 1 else 0)
        dest.writeString(this.group)
    }

    class OrderTypeCreator : Parcelable.Creator<OrderType> {
        override fun createFromParcel(parcel: Parcel): OrderType {
            // Non-null strings are unwrapped with !!, so a null at those positions throws. For a
            // null recipientPhone, the reader sees 0 and passes null without consuming any
            // RecipientPhone fields, which keeps the later positions aligned.
            return OrderType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<OptionsBase>(OrderType::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else RecipientPhone.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<DoorToDoor>().createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else OrderTypeClassesPanel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                CharacterSet.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<OrderType> = OrderType.OrderTypeCreator()
    }
}
