/*
 * Holds one taxi service offer, parsed by hand from a JSONObject in the init block. Every property
 * has a private setter, so only that block writes it. The Gson @SerializedName annotations,
 * imported under an alias, carry the same keys that the init block reads.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.util.DateUtils
import java.math.BigDecimal
import org.json.JSONObject

class TaxiServiceData(jsonObject: JSONObject) {
    @JsonFieldName("price")
    var price: BigDecimal? = null
        private set

    @JsonFieldName("name")
    var name: String? = null
        private set

    @JsonFieldName("logo_url")
    var logoUrl: String? = null
        private set

    @JsonFieldName("color")
    var textColor: String? = null
        private set

    @JsonFieldName("color_background")
    var backgroundColor: String? = null
        private set

    @JsonFieldName("phone")
    var phone: String? = null
        private set

    @JsonFieldName("deeplink")
    var deeplinkUrl: String? = null
        private set

    @JsonFieldName("android_url")
    var packageName: String? = null
        private set

    /**
     * Each key is checked with has() first, so an absent key leaves its property null rather than
     * taking optString's empty fallback.
     */
    init {
        if (jsonObject.has("color")) {
            textColor = jsonObject.optString("color")
        }
        if (jsonObject.has("color_background")) {
            backgroundColor = jsonObject.optString("color_background")
        }
        if (jsonObject.has("logo_url")) {
            logoUrl = jsonObject.optString("logo_url")
        }
        if (jsonObject.has("name")) {
            name = jsonObject.optString("name")
        }
        if (jsonObject.has("phone")) {
            phone = jsonObject.optString("phone")
        }
        if (jsonObject.has("android_url")) {
            packageName = jsonObject.optString("android_url")
        }
        if (jsonObject.has("deeplink")) {
            deeplinkUrl = jsonObject.optString("deeplink")
        }
        // Price is the only value that is converted, through DateUtils.parseBigDecimal, and only
        // when its key exists.
        if (jsonObject.has("price")) {
            price = DateUtils.parseBigDecimal(jsonObject.optString("price"))
        }
    }
}
