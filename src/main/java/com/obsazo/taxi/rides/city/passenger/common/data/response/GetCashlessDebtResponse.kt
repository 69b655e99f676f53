/*
 * Deserializes a cashless debt reply. The debt is null when the key is missing or explicitly null.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.passenger.common.data.model.DebtData
import kotlinx.serialization.Serializable

@Serializable
data class GetCashlessDebtResponse(
    val debt: DebtData? = null
)
