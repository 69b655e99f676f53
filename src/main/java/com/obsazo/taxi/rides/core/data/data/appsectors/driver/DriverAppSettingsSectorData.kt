/*
 * Holds the driver settings config of nullable offer, rules and privacy policy strings, and copies
 * it from another instance after calling the base implementation.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.driver

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

/**
 * Модуль отвечает за работу со настройками
 */
class DriverAppSettingsSectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: ConfigData? = null
        private set
    data class ConfigData(
        @JsonFieldName("offerurl") val offerUrl: String? = null,
        @JsonFieldName("rulesdrivers") val rulesDrivers: String? = null,
        @JsonFieldName("privacyPolicy") val privacyPolicy: String? = null
    )

    override fun inflateAppSector(sectorData: AppSectorData?) {
        super.inflateAppSector(sectorData)
        /**
         * A null argument leaves config as it was; a non-null one of another subtype makes the
         * hard cast throw.
         */
        sectorData?.let {
            config = (it as DriverAppSettingsSectorData).config
        }
    }
}
