/*
 * Wraps a status with an optional InfoData message, which is null when info_data is absent.
 */
package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName

data class PayTipsResponse(
    @SerializedName("info_data") val infoData: InfoData?,
    @SerializedName("status") val status: Status
) {
    /**
     * Gson maps the lowercase strings success and error to these constants.
     */
    enum class Status {
        @SerializedName("success") SUCCESS,
        @SerializedName("error") ERROR
    }
}
