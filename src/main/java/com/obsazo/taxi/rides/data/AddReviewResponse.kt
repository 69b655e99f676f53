package com.obsazo.taxi.rides.data

import kotlinx.serialization.Serializable as Serializable2

/**
 * The null default lets this class be built without a code.
 */
@Serializable2
data class AddReviewResponse(
    val code: Int? = null
)
