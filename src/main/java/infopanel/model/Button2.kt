/*
 * Holds a button's text, enum action and integer type and passes them through an Android Parcel;
 * writeToParcel and the constructor that CREATOR calls use the same field order.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable
import infopanel.model.ActionKind as ScreenButtonAction

data class Button2(
    val text: String,
    val action: ScreenButtonAction,
    val type: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        action = ScreenButtonAction.valueOf(parcel.readString()!!),
        type = parcel.readInt()
    )

    override fun toString(): String = "Button(text=$text, action=$action, type=$type)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The action is stored as its constant name, so valueOf on read throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(action.name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Button2> {
        override fun createFromParcel(parcel: Parcel): Button2 = Button2(parcel)
        override fun newArray(size: Int): Array<Button2?> = arrayOfNulls(size)
    }
}
