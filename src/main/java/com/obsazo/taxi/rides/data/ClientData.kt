/*
 * Builds a user record from a server JSON object. setUserData fills the base user fields, and an
 * optional "passenger" string is then parsed with Gson into a PassengerProfile. If reading that
 * key throws a JSONException, the error is logged and passenger stays null.
 */
package com.obsazo.taxi.rides.data

import com.obsazo.taxi.rides.core.data.data.PassengerProfile
import com.obsazo.taxi.rides.core.data.data.UserData

import logging.Logger

import org.json.JSONException
import org.json.JSONObject

import app.util.GsonProvider

class ClientData : UserData {
    var passenger: PassengerProfile? = null

    private fun setPassenger(passenger: String) {
        this.passenger = GsonProvider.getGson().fromJson(
            passenger,
            PassengerProfile::class.java
        )
    }

    constructor() {}
    constructor(jsonObject: JSONObject) : super() {
        setUserData(jsonObject)
        if (jsonObject.has("passenger")) {
            try {
                val passenger = jsonObject.getString("passenger")
                setPassenger(passenger)
            } catch (e: JSONException) {
                Logger.instance.logError(e)
            }
        }
    }

    companion object {
        private const val serialVersionUID = -8620659092106230628L
    }
}
