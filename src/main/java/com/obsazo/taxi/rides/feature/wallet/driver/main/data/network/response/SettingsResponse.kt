/*
 * Serializable wrapper whose one settings field holds the decoded SettingsData.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.response

import com.obsazo.taxi.rides.feature.wallet.driver.main.data.model.SettingsData
import kotlinx.serialization.Serializable

@Serializable
class SettingsResponse(
    val settings: SettingsData
)
