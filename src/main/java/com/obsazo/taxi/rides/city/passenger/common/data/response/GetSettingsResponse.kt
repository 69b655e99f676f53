/*
 * Holds SettingsData under the settings key, visible only inside this module.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.passenger.common.data.model.SettingsData
import kotlinx.serialization.Serializable

@Serializable
internal data class GetSettingsResponse(
    val settings: SettingsData
)
