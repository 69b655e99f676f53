/*
 * Parcelable tag model with a theme style, an optional label and an optional icon, serialized by
 * hand. Tag writes its style name, its label via TextUtils, then a presence int and the Icon. Icon
 * writes its url, a presence int plus the value for res, then its Position by name. Each CREATOR
 * reads fields in exactly the write order, so changing one side without the other shifts every
 * later field.
 */
package app.tags

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import app.ui.theme.ThemeColor

data class Tag(
    val style: ThemeColor,
    val label: CharSequence?,
    val icon: Icon?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by enum name; the matching valueOf on read throws if the name is not a ThemeColor
        // constant.
        dest.writeString(style.name)
        TextUtils.writeToParcel(label, dest, flags)
        // The 1/0 flag tells createFromParcel whether Icon fields follow.
        if (icon != null) {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    data class Icon(
        val url: String?,
        @DrawableRes val res: Int?,
        val position: Position
    ) : Parcelable {

        enum class Position : Parcelable {
            START, END;

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.name)
            }

            companion object CREATOR : Parcelable.Creator<Position> {
                /**
                 * Reads the name written by writeToParcel. A null or unknown name throws here.
                 */
                override fun createFromParcel(parcel: Parcel): Position = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // Presence flag followed by the value
            if (res == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(res)
            }
            position.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon {
                val url = parcel.readString()
                // The flag is read first. On 0 no value was written, and any other flag consumes
                // the next int as the resource id.
                val res = if (parcel.readInt() == 0) null else parcel.readInt()
                // Position wrote only its name with no class marker, so it is read through its own
                // CREATOR directly.
                val position = Icon.Position.CREATOR.createFromParcel(parcel)

                return Icon(
                    url = url,
                    res = res,
                    position = position
                )
            }

            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<Tag> {

        override fun createFromParcel(parcel: Parcel): Tag {
            val style = ThemeColor.valueOf(parcel.readString()!!)
            // Pairs with the TextUtils.writeToParcel call used for the label on write.
            val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val icon = if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel)
            return Tag(style = style, label = label, icon = icon)
        }

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
