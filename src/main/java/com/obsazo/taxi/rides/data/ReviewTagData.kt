/*
 * Models a review tag built from a JSON object or from a Parcel, with an id, label text, a list of
 * ratings and a visibility string. The visibility string picks whether the tag is for drivers,
 * passengers or neither. The activated and error flags are mutable and carried through parcelling.
 */
package com.obsazo.taxi.rides.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import app.util.DateUtils as ParseUtils

data class ReviewTagData(
    val id: Int,
    val text: String,
    val ratings: ArrayList<Float>,
    private val visibility: String,
    var activated: Boolean = false,
    var error: Boolean = false
) : Parcelable {

    /**
     * The string "null" and missing text or visibility become empty strings; ratings start empty
     * and are filled in the body.
     */
    constructor(jsonObject: JSONObject) : this(
        ParseUtils.parseRoundedInt(jsonObject.optString(FIELD_ID)),
        ParseUtils.nullIfNullString(jsonObject.optString(FIELD_TEXT)).orEmpty(),
        arrayListOf(),
        ParseUtils.nullIfNullString(jsonObject.optString(FIELD_VISIBILITY)).orEmpty()
    ) {
        // Without a ratings key the list stays empty; each entry is read as a string and parsed as
        // a float.
        if (jsonObject.has(FIELD_RATINGS)) {
            val jsonArray = jsonObject.getJSONArray(FIELD_RATINGS)
            (0 until jsonArray.length()).forEach { i ->
                ratings.add(ParseUtils.parseFloat(jsonArray.optString(i)))
            }
        }
    }

    /**
     * The write order must match createFromParcel exactly, with ratings written as a count
     * followed by that many floats.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(text)
        writeInt(ratings.size)
        ratings.forEach { writeFloat(it) }
        writeString(visibility)
        writeInt(if (activated) 1 else 0)
        writeInt(if (error) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Exact string match, so an empty or unknown visibility makes both checks false.
     */
    fun getForDriver(): Boolean = visibility == VISIBILITY_DRIVER

    fun getForPassenger(): Boolean = visibility == VISIBILITY_PASSENGER

    class Creator : Parcelable.Creator<ReviewTagData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val id = readInt()
            // The non-null assertion holds because writeToParcel always writes the non-null text
            // here.
            val title = readString()!!
            val ratingsSize = readInt()
            val ratings = ArrayList<Float>(ratingsSize)
            (0 until ratingsSize).forEach {
                ratings.add(readFloat())
            }
            val visibility = readString()!!
            val activated = readInt() != 0
            val error = readInt() != 0
            return@with ReviewTagData(id, title, ratings, visibility, activated, error)
        }

        override fun newArray(size: Int) = arrayOfNulls<ReviewTagData>(size)
    }

    companion object {
        private const val FIELD_ID = "id"
        private const val FIELD_TEXT = "text"
        private const val FIELD_VISIBILITY = "visibility"
        private const val FIELD_RATINGS = "ratings"

        private const val VISIBILITY_DRIVER = "driver"
        private const val VISIBILITY_PASSENGER = "passenger"

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewTagData> = ReviewTagData.Creator()
    }
}
