/*
 * Holds the client settings sector's config, a trio of nullable offer, rules and privacy policy
 * strings mapped with Gson's SerializedName, and copies it from another sector instance.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.client

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

class ClientAppSettingsSectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: ConfigData? = null
        private set

    data class ConfigData(
        @JsonFieldName("offerurl") val offerUrl: String?,
        @JsonFieldName("rulesclients") val rulesClients: String?,
        @JsonFieldName("privacyPolicy") val privacyPolicy: String?,
    )

    override fun inflateAppSector(sectorData: AppSectorData?) {
        super.inflateAppSector(sectorData)
        /**
         * A null or differently typed argument makes the safe cast yield null, which clears
         * config.
         */
        config = (sectorData as? ClientAppSettingsSectorData)?.config
    }
}
