/*
 * Wraps a list of Option as an OptionsBase variant and parcels it as a count followed by each
 * Option's own record.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class OptionsParams(val list: List<Option>) : OptionsBase() {
    /**
     * This is an alias for list and returns the same instance.
     */
    val options: List<Option> get() = list

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OptionsParams> {
        /**
         * Reads the count, then exactly that many Option records, mirroring writeToParcel; a count
         * of 0 gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): OptionsParams = OptionsParams(
                parcel.readInt().let { size ->
                    ArrayList<Option>(size).apply {
                        repeat(size) { add(Option.CREATOR.createFromParcel(parcel)) }
                    }
                })

        override fun newArray(size: Int): Array<OptionsParams?> = arrayOfNulls(size)
    }
}
