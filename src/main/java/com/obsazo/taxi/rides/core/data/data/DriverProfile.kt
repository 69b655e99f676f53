/*
 * Exposes the city and intercity parts of a driver profile as flat, non-null properties that are
 * recomputed from the two nullable parts on every access. Any null link in a chain gives a
 * default: 0f for numbers, empty text for strings and 0 for review counts. For example, when city
 * is null, cityRating is 0f and cityActivityText is empty.
 */
package com.obsazo.taxi.rides.core.data.data

data class DriverProfile(
    val city: LorvoVioProfile?,
    val intercity: DriverIntercityProfile?
) {
    val cityActivityValue: Float
        get() = city?.rate?.value ?: 0f

    val cityActivityText: String
        get() = city?.rate?.text ?: ""

    val cityExperienceValue: Float
        get() = city?.experience?.value ?: 0f

    val cityExperienceText: String
        get() = city?.experience?.text ?: ""

    val cityReviewValue: Float
        get() = city?.review?.value ?: 0f

    val cityReviewText: String
        get() = city?.review?.text ?: ""

    val cityPriorityIcon: String
        get() = city?.brand?.url ?: ""

    val cityPriority: Float
        get() = city?.priority ?: 0f

    val cityPriorityText: String
        get() = city?.priorityText ?: ""

    val cityRating: Float
        get() = city?.rating?.score ?: 0f


    val cityReviewCount: Int
        get() = city?.reviewsCount ?: 0

    val cityReputationValue: Float
        get() = city?.reputation?.value ?: 0f

    val cityReputationText: String
        get() = city?.reputation?.text ?: ""


    val intercityRating: Float
        get() = intercity?.rating?.score ?: 0f

    val intercityReviewCount: Int
        get() = intercity?.reviews_count ?: 0

    /**
     * Unlike the other properties, this one falls back to 1 rather than 0, so a profile without
     * city data reports version 1.
     */
    val priorityVersion: Int
        get() = city?.priorityVersion ?: 1
}
