/*
 * Builds a client user from either a JSON object or a daily-review client record, filling the
 * shared user fields through UserData's setUserData. Only the JSON constructor can also attach a
 * passenger profile, which is parsed with the delta Gson instance.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.GsonProvider
import com.google.gson.JsonParseException
import com.obsazo.taxi.rides.core.data.data.review.DailyReviewClientData
import logging.Logger as Logger2
import org.json.JSONException
import org.json.JSONObject

class ClientData : UserData {
    companion object {
        private const val serialVersionUID = -8620659092106230628L
    }

    var passenger: PassengerProfile? = null

    constructor() : super()

    constructor(jsonObject: JSONObject) : super() {
        setUserData(jsonObject)
        // A missing or unparsable "passenger" entry is only logged, so the client is still built
        // and passenger stays null.
        if (jsonObject.has("passenger")) {
            try {
                parsePassenger(jsonObject.getString("passenger"))
            } catch (e: JSONException) {
                Logger2.d(e)
            } catch (e: JsonParseException) {
                Logger2.d(e)
            }

        }
    }

    /**
     * This path never sets passenger, so it remains null.
     */
    constructor(userData: DailyReviewClientData) {
        setUserData(userData)
    }

    private fun parsePassenger(passengerJson: String) {
        passenger = GsonProvider.getDeltaGson().fromJson(passengerJson, PassengerProfile::class.java)
    }
}
