/*
 * Parcels an OptionsTypeSelection that carries a wish list and a comment hint. The count, each
 * Wish and then the hint are written, and createFromParcel reads them in that same order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class WishesParams(
    val list: MutableList<Wish>,
    val commentHint: String,
): OptionsTypeSelection(){

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for(wish in list) wish.writeToParcel(parcel, flags)
        // The hint comes after the list here, unlike in WishesDialogParams, so the two parcel
        // layouts are not interchangeable.
        parcel.writeString(commentHint)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishesParams> {
        override fun createFromParcel(parcel: Parcel) : WishesParams {
            val wishesSize = parcel.readInt()
            val wishes = mutableListOf<Wish>()
            for(i in 0 until wishesSize) wishes.add(Wish.CREATOR.createFromParcel(parcel))
            val commentHint = parcel.readString()!!
            return WishesParams(wishes, commentHint)
        }

        override fun newArray(size: Int): Array<WishesParams?> = arrayOfNulls(size)
    }

}
