/*
 * Carries three strings for a dialog through a Parcel by hand. writeToParcel writes imageUrl,
 * title and description in that order, and ParamsCreator reads them back in the same order, so
 * reordering either side swaps fields. Android finds the creator through the static CREATOR field
 * that @JvmField exposes.
 */
package app.dialog2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable parameters for the order type info dialog
 */
data class OrderTypeInfoDialogParams(val imageUrl: String, val title: String, val description: String) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.imageUrl)
    dest.writeString(this.title)
    dest.writeString(this.description)
  }

  class ParamsCreator : Parcelable.Creator<OrderTypeInfoDialogParams> {

    override fun createFromParcel(parcel: Parcel): OrderTypeInfoDialogParams {
      // A null read throws NullPointerException here.
      return OrderTypeInfoDialogParams(
        imageUrl = parcel.readString()!!,
        title = parcel.readString()!!,
        description = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<OrderTypeInfoDialogParams?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<OrderTypeInfoDialogParams> = ParamsCreator()

  }
}
