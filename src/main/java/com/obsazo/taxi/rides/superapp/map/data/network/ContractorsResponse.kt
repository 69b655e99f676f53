/*
 * Serializable wrapper holding the contractor list decoded from a network response.
 */
package com.obsazo.taxi.rides.superapp.map.data.network

import com.obsazo.taxi.rides.superapp.map.data.model.ContractorData
import kotlinx.serialization.Serializable

@Serializable
data class ContractorsResponse(
    val contractors: List<ContractorData>
)
