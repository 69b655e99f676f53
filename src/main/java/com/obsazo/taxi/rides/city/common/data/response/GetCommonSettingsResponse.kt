/*
 * Serializable wrapper whose required settings key decodes into a CommonSettingsData value.
 */
package com.obsazo.taxi.rides.city.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.CommonSettingsData
import kotlinx.serialization.Serializable

@Serializable
data class GetCommonSettingsResponse(
    val settings: CommonSettingsData
)
