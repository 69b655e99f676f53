/*
 * Models the driver intercity sector: payment fields plus a small config with a tutorial, share
 * text and a share URL template. inflateAppSector copies these from another instance after the
 * base implementation, and inflateVars refreshes only the payment fields from the "appintercity"
 * object of a raw JSONObject.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors.driver

import app.util.DateUtils

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

import org.json.JSONObject

import logging.Logger as Logger2

class DriverAppInterCitySectorData : AppSectorData() {
    @JsonFieldName("config")
    var config: ConfigData? = null
        private set

    @JsonFieldName("paymentenabled")
    var paymentEnabled: Boolean = false

    @JsonFieldName("paymenttext")
    var paymentText: String? = null

    @JsonFieldName("paymenturl")
    var paymentUrl: String? = null

    override fun inflateAppSector(sectorData: AppSectorData?) {
        super.inflateAppSector(sectorData)
        // A null argument leaves every field untouched, and a non-null one of another subtype
        // makes the hard cast throw ClassCastException.
        sectorData?.let {
            val dataAppCitySectorData: DriverAppInterCitySectorData =
                it as DriverAppInterCitySectorData
            paymentEnabled = dataAppCitySectorData.paymentEnabled
            paymentText = dataAppCitySectorData.paymentText
            paymentUrl = dataAppCitySectorData.paymentUrl
            config = dataAppCitySectorData.config
        }
    }

    override fun inflateVars(jsonObjectVars: JSONObject?) {
        // Any exception from the JSON calls is caught and logged, so fields set before it keep
        // their new values and later ones keep their old ones.
        try {
            // This branch reads paymentEnabled from the object, defaulting to false. The
            // else branch resets it to false.
            if (jsonObjectVars != null && jsonObjectVars.has("appintercity")) {
                val appCityObject = jsonObjectVars.getJSONObject("appintercity")
                paymentEnabled = appCityObject.has("paymentenabled") &&
                        DateUtils.parseBoolean(appCityObject.getString("paymentenabled"))
                // A missing key gives an empty string; a present one goes through
                // DateUtils.nullIfNullString, and paymentText below follows the same rule.
                paymentUrl = if ((appCityObject.has("paymenturl")))
                    DateUtils.nullIfNullString(appCityObject.getString("paymenturl"))
                else ""
                paymentText = if (appCityObject.has("paymenttext"))
                    DateUtils.nullIfNullString(appCityObject.getString("paymenttext"))
                else "" 
            } else {
                paymentEnabled = false
                paymentUrl = ""
                paymentText = ""
            }
        } catch (ex: Exception) {
            Logger2.e(ex, "Ошибка при inflate-е vars")
        }
    }

    /**
     * Setters are private and no member assigns them, so values stay as deserialized or at their
     * null defaults.
     */
    inner class ConfigData {
        @JsonFieldName("tutorial")
        var tutorial: TutorialData? = null
            private set

        @JsonFieldName("shareurl")
        private var shareurl: String? = null

        @JsonFieldName("sharetext")
        var shareText: String? = null
            private set

        /**
         * Substitutes the literal "a" for {model} and userId for {user_id}; a null shareurl
         * returns null.
         */
        fun getShareUrl(userId: Long): String? = shareurl
            ?.replace("{model}", "a")
            ?.replace("{user_id}", userId.toString())
    }
}
