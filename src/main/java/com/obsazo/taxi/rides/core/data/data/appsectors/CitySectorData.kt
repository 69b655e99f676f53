/*
 * Sector with a city config holding a base URL. inflateAppSector copies it only from another
 * CitySectorData and sets it to null otherwise.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors

import com.google.gson.annotations.SerializedName as JsonFieldName

class CitySectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: CityConfig? = null
        private set

    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        config = (sector as? CitySectorData)?.config
    }

    data class CityConfig(

        @JsonFieldName("base_url")
        val baseUrl: String? = null,

    )
}
