/*
 * Holds the single Lift that Gson reads from the "lift" key of a response.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

import com.obsazo.taxi.rides.core.data.data.Lift

data class CreateLiftRequestResponse(
    @JsonKey(KEY_LIFT) val lift: Lift
) {
    companion object {
        private const val KEY_LIFT = "lift"
    }
}
