/*
 * Sector whose only own field is a private config of an empty ConfigData type. inflateAppSector
 * copies it from a sector of the same class and sets it to null otherwise.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.client

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

class ClientAppCityMyOrdersSectorData : AppSectorData() {
    @JsonFieldName("config")
    private var config: ConfigData? = null

    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        config = (sector as? ClientAppCityMyOrdersSectorData)?.config
    }

    inner class ConfigData
}
