/*
 * Packs several strings, a map with nullable keys and values, and a retry count into a Parcelable
 * value. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same
 * order, so a field added or moved in one must be matched in the other.
 */
package com.obsazo.taxi.rides.feature.pdf_screen.domain

import android.os.Parcel
import android.os.Parcelable

data class PdfParamsModel(
    val requestAlias: String,
    val title: String,
    val queryMap: HashMap<String?, String?>,
    val filename: String,
    val sourceScreen: String,
    val selectedTimePeriod: String?,
    val retryCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(requestAlias)
            writeString(title)
            // The map goes out as its size followed by key and value pairs, so the reader knows
            // how many pairs to read.
            with(queryMap) {
                writeInt(size)
                for ((key, value) in this) {
                    writeString(key)
                    writeString(value)
                }
            }
            writeString(filename)
            writeString(sourceScreen)
            writeString(selectedTimePeriod)
            writeInt(retryCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<PdfParamsModel> {
        override fun createFromParcel(parcel: Parcel): PdfParamsModel {
            with(parcel) {
                // A null here makes !! throw while reading.
                val requestAlias = readString()!!
                val title = readString()!!
                val mapSize = readInt()
                val map = HashMap<String?, String?>(mapSize)
                for (index in 0 until mapSize) {
                    // The key is read before its value, as in writeToParcel.
                    map[readString()] = readString()
                }
                // The remaining fields are read in the order they were written, ending with
                // retryCount.
                return PdfParamsModel(
                    requestAlias,
                    title,
                    map,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<PdfParamsModel?> {
            return arrayOfNulls(size)
        }
    }
}
