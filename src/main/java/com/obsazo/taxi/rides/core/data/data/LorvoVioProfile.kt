/*
 * Groups a profile's rating, activity, experience, reputation, review and brand objects with
 * priority and review-count numbers, each bound to a JSON key.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key "activity" fills the property named rate; priorityVersion defaults to 1,
 * priorityText to empty, and priority and reviewsCount to zero.
 */
data class LorvoVioProfile(
    @field:JsonFieldName("rating")
    val rating: LorvoVioRating?,
    @field:JsonFieldName("activity")
    val rate: LorvoVioRate?,

    @field:JsonFieldName("experience")
    val experience: LorvoVioExperience?,

    @field:JsonFieldName("reputation")
    val reputation: LorvoVioReputation?,

    @field:JsonFieldName("review")
    val review: LorvoVioReview?,


    @field:JsonFieldName("priority")
    val priority: Float = 0f,
    @field:JsonFieldName("priority_version")
    val priorityVersion: Int? = 1,
    @field:JsonFieldName("priority_text")
    val priorityText: String? = "",

    @field:JsonFieldName("reviews_count")
    val reviewsCount: Int = 0,

    @field:JsonFieldName("brand")
    val brand: LorvoVioBrand?
)
