/*
 * Wraps a list of Wish entries and a comment hint as an OptionsBase, writing the list size, each
 * wish's own fields and then the hint.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class WishesParams(
    val list: List<Wish>,
    val commentHint: String
) : OptionsBase() {
    /**
     * wishes returns the same list as list under a second name.
     */
    val wishes: List<Wish> get() = list

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { wish -> wish.writeToParcel(dest, flags) }
        dest.writeString(commentHint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishesParams> = WishesParamsCreator()
    }

    class WishesParamsCreator : Parcelable.Creator<WishesParams> {
        override fun createFromParcel(parcel: Parcel): WishesParams {
            return WishesParams(
                (0 until parcel.readInt()).map { Wish.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WishesParams?> {
            return arrayOfNulls(size)
        }
    }
}
