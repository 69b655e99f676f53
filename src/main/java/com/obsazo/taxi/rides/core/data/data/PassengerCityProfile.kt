/*
 * Holds a passenger's city rating and completed order count, formats them into one display string,
 * and checks for the newbie rank.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class PassengerCityProfile(
    @JsonFieldName("rating") val rating: ClientRating?,
    @JsonFieldName("order_completed") val order_completed: Int = 0,
    @JsonFieldName("rating_text") val ratingText: String?,
    @JsonFieldName("rank_text") val rankText: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7243787725218107653L
    }

    /**
     * A missing rating shows as 5,0; for example, score 4.8 with 15678 orders gives "4,8 (15,6k)".
     */
    fun getRatingDescription(): String =
        ("${rating?.score ?: 5f}".replace('.', ','))
            .plus(" (${formatOrderCountToString(order_completed)})")

    // Shortens large counts to "k"/"m" with one decimal, using a comma as the decimal separator.
    fun formatOrderCountToString(count: Int): String {
        // Integer division truncates before the decimal step: 1234567 / 100000 = 12, then 12 /
        // 10.0 gives 1,2m; counts from 1000 to 9999 stay whole.
        return when {
            count >= 1_000_000 -> "${count / 100000 / 10.0}m"
            count >= 10_000 -> "${count / 100 / 10.0}k"
            else -> "$count"
        }.replace(".", ",")
    }

    fun isNewbieRankPassenger(): Boolean =
        rating?.rank == RANK_NEWBIE
}
