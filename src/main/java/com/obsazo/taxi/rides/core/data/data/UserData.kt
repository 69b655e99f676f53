/*
 * Serves as an abstract base holding a user's profile, avatars and position. The three setUserData
 * overloads fill it from server JSON, from another UserData, or from a DailyReviewClientData, and
 * each overload overwrites only the fields it knows. Age, avatar and location are derived on each
 * read rather than stored. Age is computed from the birthday text, the avatar is chosen by screen
 * density, and the location is built from the two coordinates.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.res.Resources
import com.obsazo.taxi.rides.core.data.data.review.DailyReviewClientData
import logging.Logger as Logger2
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

abstract class UserData : Serializable {
    @JsonFieldName(Fields.UserId)
    var userId: Long? = null

    @JsonFieldName(Fields.UserName)
    var userName: String? = null

    @JsonFieldName(Fields.Phone)
    var phone: String? = null

    @JsonFieldName(Fields.AvatarSmall)
    var avatarSmall: String? = null

    @JsonFieldName(Fields.AvatarMedium)
    var avatarMedium: String? = null

    @JsonFieldName(Fields.AvatarBig)
    var avatarBig: String? = null

    @JsonFieldName(Fields.AvatarIcon)
    var avatarIcon: String? = null

    @JsonFieldName(Fields.Gender)
    var gender: String? = null

    @JsonFieldName(Fields.BirthDay)
    var birthday: String? = null

    @JsonFieldName(Fields.LocationLongitude)
    var locationLongitude: Double? = null

    @JsonFieldName(Fields.LocationLatitude)
    var locationLatitude: Double? = null

    @JsonFieldName(Fields.Distance)
    var distance: Int = 0

    /**
     * Each key is read only when present, and absent keys keep their current values. A
     * JSONException on one key stops the remaining reads, and the error is only logged.
     */
    fun setUserData(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has(Fields.UserId)) userId = DateUtils.parseLong(jsonObject.getString(Fields.UserId))
                if (jsonObject.has(Fields.UserName)) userName = DateUtils.nullIfNullString(jsonObject.getString(Fields.UserName))
                if (jsonObject.has(Fields.BirthDay)) birthday = DateUtils.nullIfNullString(jsonObject.getString(Fields.BirthDay))
                if (jsonObject.has(Fields.Gender)) gender = DateUtils.nullIfNullString(jsonObject.getString(Fields.Gender))
                if (jsonObject.has(Fields.AvatarBig)) avatarBig = DateUtils.nullIfNullString(jsonObject.getString(Fields.AvatarBig))
                if (jsonObject.has(Fields.AvatarMedium)) avatarMedium = DateUtils.nullIfNullString(
                    jsonObject.getString(Fields.AvatarMedium)
                )
                if (jsonObject.has(Fields.AvatarSmall)) avatarSmall = DateUtils.nullIfNullString(jsonObject.getString(Fields.AvatarSmall))
                if (jsonObject.has(Fields.AvatarIcon)) avatarIcon = DateUtils.nullIfNullString(jsonObject.getString(Fields.AvatarIcon))
                if (jsonObject.has(Fields.Phone)) phone = DateUtils.nullIfNullString(jsonObject.getString(Fields.Phone))
                // Coordinates are taken only as a pair, so an object with just one of them changes
                // neither.
                if (jsonObject.has(Fields.LocationLongitude) && jsonObject.has(Fields.LocationLatitude)) {
                    val longitude = DateUtils.parseDouble(jsonObject.getString(Fields.LocationLongitude))
                    val latitude = DateUtils.parseDouble(jsonObject.getString(Fields.LocationLatitude))
                    locationLongitude = longitude
                    locationLatitude = latitude
                    // Distance is read only inside the coordinate branch, so a distance sent
                    // without both coordinates is ignored.
                    if (jsonObject.has(Fields.Distance)) {
                        distance = DateUtils.parseRoundedInt(jsonObject.getString(Fields.Distance))
                    }
                }
            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }
    }

    /**
     * Copies all twelve fields, including nulls, from the other user; a null argument leaves this
     * object unchanged.
     */
    fun setUserData(userData: UserData?) {
        if (userData != null) {
            userId = userData.userId
            userName = userData.userName
            phone = userData.phone
            avatarSmall = userData.avatarSmall
            avatarMedium = userData.avatarMedium
            avatarBig = userData.avatarBig
            avatarIcon = userData.avatarIcon
            gender = userData.gender
            birthday = userData.birthday
            locationLongitude = userData.locationLongitude
            locationLatitude = userData.locationLatitude
            distance = userData.distance
        }
    }

    /**
     * Copies only the name and the three avatar sizes. The id, phone, icon, birthday and position
     * keep their current values.
     */
    fun setUserData(userData: DailyReviewClientData?) {
        if (userData != null) {
            userName = userData.name
            avatarSmall = userData.avatarSmall
            avatarMedium = userData.avatarMedium
            avatarBig = userData.avatarBig
        }
    }

    /**
     * Returns null for a missing or empty birthday; otherwise it returns the full years between
     * the birthday and today.
     */
    fun getAge(): Int? {
        if (birthday == null || birthday!!.isEmpty()) {
            return null
        } else {
            // Today's year, month and day are saved first, because the same calendar is then moved
            // to the birthday.
            val calendar: Calendar = GregorianCalendar()
            val curYear = calendar.get(Calendar.YEAR)
            val curMonth = calendar.get(Calendar.MONTH)
            val curDay = calendar.get(Calendar.DAY_OF_MONTH)

            // Date.parse gives milliseconds from the birthday text and throws
            // IllegalArgumentException when the text cannot be parsed.
            calendar.timeInMillis = Date.parse(birthday)
            var age = curYear - calendar.get(Calendar.YEAR)
            // One year is taken off when this year's birthday has not come yet. For example, with
            // curMonth 2, curDay 10 and a birth month of 2 on day 15, a year difference of 30
            // gives 29. Both months are zero-based, so comparing them is consistent.
            if (curMonth < calendar.get(Calendar.MONTH) ||
                (curMonth == calendar.get(Calendar.MONTH) && curDay < calendar.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            return age
        }
    }

    val avatar: String?
        get() {
            // Uses the system display density, so a density of 1.0 returns the small avatar and a
            // density of 1.5 returns the medium one.
            if (Resources.getSystem().displayMetrics.density < 1.3f) {
                return avatarSmall
            } else {
                return avatarMedium
            }
        }

    val location: Location?
        get() {
            // Returns null unless both coordinates exist and they are not both zero, so 0.0, 0.0
            // counts as no position. A single zero, such as latitude 0.0 with longitude 30.5,
            // still gives a location.
            if (locationLatitude != null && locationLongitude != null && (locationLatitude != 0.0 || locationLongitude != 0.0)) {
                return Location(locationLatitude!!, locationLongitude!!)
            }
            return null
        }

    /**
     * These keys are shared by the Gson annotations and the JSON parser above.
     */
    private object Fields {
        const val UserId: String = "id"
        const val UserName: String = "username"
        const val Phone: String = "phone"
        const val BirthDay: String = "birthday"
        const val AvatarSmall: String = "avatarsmall"
        const val AvatarMedium: String = "avatarmedium"
        const val AvatarBig: String = "avatarbig"
        const val AvatarIcon: String = "avataricon"
        const val Gender: String = "gender"
        const val LocationLatitude: String = "locationlatitude"
        const val LocationLongitude: String = "locationlongitude"
        const val Distance: String = "distance"
    }

    companion object {
        /**
         * Kept fixed so instances serialized earlier can still be read back; changing it causes
         * InvalidClassException.
         */
        private const val serialVersionUID = -8825639021301017371L
    }
}
