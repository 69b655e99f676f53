package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.Serializable

/**
 * How many reviews gave one to five stars; a missing count decodes as null.
 */
@Serializable
data class ReviewStatData(
    val one: Int? = null,
    val two: Int? = null,
    val three: Int? = null,
    val four: Int? = null,
    val five: Int? = null
)
