/*
 * Holds a client's score and rank under the JSON keys "score" and "rank", serializable with a
 * fixed serial version.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class ClientRating(
    @JsonFieldName("score") val score: Float = 0f,
    @JsonFieldName("rank") val rank: String = "",
) : Serializable {
    companion object {
        private const val serialVersionUID = 786422921075655335L
    }
}
