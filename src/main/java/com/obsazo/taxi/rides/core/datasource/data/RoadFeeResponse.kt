/*
 * Response that gives a road fee cost together with its waypoints.
 */
package com.obsazo.taxi.rides.core.datasource.data

import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Cost is decoded into BigDecimal by BigDecimalSerializer, and any field the JSON omits stays
 * null.
 */
@Serializable
data class RoadFeeResponse(
    @Serializable(with = BigDecimalSerializer::class)
    val cost: BigDecimal? = null,
    val waypoints: List<PointResponseData>? = null
)
