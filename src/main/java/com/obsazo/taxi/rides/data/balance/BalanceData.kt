/*
 * Carries a message, extra text entries, a button URL and a recommended sum, parsed from JSON
 * under the Gson field names and passed between Android components as a Parcel. writeToParcel
 * writes the nested TextData values inline and CREATOR reads them back in the same order, so the
 * two sides must change together.
 */
package com.obsazo.taxi.rides.data.balance

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.os.Parcel
import android.os.Parcelable

data class BalanceData(
    @JsonFieldName("message")
    val titleAndText: TextData,
    @JsonFieldName("additional_info")
    val additionalInfo: List<TextData>,
    @JsonFieldName("button_url")
    val buttonUrl: String,
    @JsonFieldName("recommended_sum")
    val recommendedSum: Float,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            titleAndText.writeToParcel(this, flags)
            // The count goes first so the reader knows how many TextData blocks follow; with two
            // entries the Parcel holds 2 and then two text/title pairs.
            writeInt(additionalInfo.size)
            additionalInfo.forEach { it.writeToParcel(this, flags) }
            writeString(buttonUrl)
            writeFloat(recommendedSum)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceData> = object : Parcelable.Creator<BalanceData> {
            override fun createFromParcel(source: Parcel): BalanceData {
                return with(source) {
                    val titleAndText = TextData.CREATOR.createFromParcel(this)
                    // This mirrors writeToParcel: the count read here sizes the List, so exactly
                    // that many TextData records are read before buttonUrl.
                    val additionalInfoSize = readInt()
                    val additionalInfo = List(additionalInfoSize) {
                        TextData.CREATOR.createFromParcel(this)
                    }
                    val buttonUrl = readString()
                    val recommendedSum = readFloat()
                    BalanceData(titleAndText, additionalInfo, buttonUrl!!, recommendedSum)
                }
            }

            override fun newArray(size: Int): Array<BalanceData?> = arrayOfNulls(size)
        }
    }
}
