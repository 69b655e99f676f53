/*
 * Pairs a required ride payload with optional metadata read from the meta key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.MetaData
import com.obsazo.taxi.rides.city.passenger.common.data.model.RideData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing meta key decodes as null, but a missing ride key fails decoding.
 */
@Serializable
internal data class RideResponse(
    val ride: RideData,
    @SerialName("meta")
    val metaData: MetaData? = null
)
