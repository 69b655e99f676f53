/*
 * Holds one driver's bid on a passenger ride, decoded from serialized data with
 * kotlinx.serialization.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.CityTagData
import com.obsazo.taxi.rides.city.common.data.model.PriceData
import com.obsazo.taxi.rides.city.common.data.model.TransportInfoData
import com.obsazo.taxi.rides.city.common.data.model.UserInfoData
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails if any key is missing. Some keys map to
 * renamed properties, for example "contractor" to driver and "arrival_time" to arrivalTimeMinutes.
 * The two timestamps are read by the default serializer for kotlinx.datetime Instant.
 */
@Serializable
data class BidData(
   @SerialName("id")
   val id: String,
   @SerialName("expires_at")
   val expiresAt: Instant,
   @SerialName("created_at")
   val createdAt: Instant,
   @SerialName("price")
   val price: PriceData,
   @SerialName("arrival_time")
   val arrivalTimeMinutes: Int,
   @SerialName("distance")
   val distanceInMeters: Int,
   @SerialName("contractor")
   val driver: UserInfoData,
   @SerialName("transport")
   val transport: TransportInfoData,
   @SerialName("tags")
   val tags: List<CityTagData>,
)
