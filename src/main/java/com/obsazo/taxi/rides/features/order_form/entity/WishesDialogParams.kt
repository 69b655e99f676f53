/*
 * Holds the comment settings and the wish list for the wishes dialog, and moves them through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order, and the list
 * is written as a count followed by each Wish.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class WishesDialogParams(
    val commentText: String,
    val commentHint: String?,
    val commentRequired: Boolean,
    val showComment: Boolean,
    val wishes: MutableList<Wish>
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentText)
        parcel.writeString(commentHint)
        // Booleans are stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (commentRequired) 1 else 0)
        parcel.writeInt(if (showComment) 1 else 0)
        // The count tells createFromParcel how many Wish entries to read back. An empty list
        // writes 0 and comes back empty.
        parcel.writeInt(wishes.size)
        for(wish in wishes) wish.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<WishesDialogParams> {
        override fun createFromParcel(parcel: Parcel) : WishesDialogParams {
            // The !! relies on commentText being non-null when written, which its type ensures.
            val commentText = parcel.readString()!!
            val commentHint = parcel.readString()
            val commentRequired = parcel.readInt() != 0
            val showComment = parcel.readInt() != 0
            val wishesSize = parcel.readInt()
            val wishes = mutableListOf<Wish>()
            for(i in 0 until wishesSize) wishes.add(Wish.CREATOR.createFromParcel(parcel))
            return WishesDialogParams(commentText, commentHint, commentRequired,
                showComment, wishes)
        }

        override fun newArray(size: Int): Array<WishesDialogParams?> = arrayOfNulls(size)
    }

}
