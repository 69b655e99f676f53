/*
 * Inter-city sector with an optional config holding share text, tutorial data and a share URL
 * template. inflateAppSector copies the config only from another ClientAppInterCitySectorData.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.client

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

class ClientAppInterCitySectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: ConfigData? = null
        private set

    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        config = (sector as? ClientAppInterCitySectorData)?.config
    }

    inner class ConfigData {

        @JsonFieldName("shareurl")
        private var shareurl: String? = null

        @JsonFieldName("sharetext")
        var shareText: String? = null
            private set

        @JsonFieldName("tutorial")
        var tutorial: TutorialData? = null
            private set

        /**
         * Unlike the city version, an empty template is returned as is, and only null gives null.
         * "{model}" becomes "a" and "{user_id}" becomes the id.
         */
        fun getShareUrl(userId: Long): String? {
            return shareurl?.replace("{model}", "a", false)
                ?.replace("{user_id}", userId.toString(), false)
        }

    }
    companion object {
        const val MODULE_NAME = "appintercity"
    }
}
