/*
 * Holds the display and contact details of one taxi service. Gson can fill it through the @JsonKey
 * names, or the JSONObject constructor can fill it by reading the same keys by hand. The setters
 * are private, so callers can only read the properties once the object is built.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import parsing.JsonValueParser
import java.math.BigDecimal
import org.json.JSONObject

class TaxiServiceData {
    @JsonKey("color")
    var textColor: String? = null
        private set

    @JsonKey("color_background")
    var backgroundColor: String? = null
        private set

    @JsonKey("android_url")
    var packageName: String? = null
        private set

    @JsonKey("deeplink")
    var deeplinkUrl: String? = null
        private set

    @JsonKey("logo_url")
    var logoUrl: String? = null
        private set

    @JsonKey("phone")
    var phone: String? = null
        private set

    @JsonKey("price")
    var price: BigDecimal? = null
        private set

    @JsonKey("name")
    var name: String? = null
        private set

    /**
     * Only keys present in the object are copied, and an absent key leaves its property null.
     * Values are read with optString, so a number stored under a key such as phone ends up as its
     * string form.
     */
    constructor(jsonObject: JSONObject) {
        if (jsonObject.has("color")) {
            this.textColor = jsonObject.optString("color")
        }
        if (jsonObject.has("color_background")) {
            this.backgroundColor = jsonObject.optString("color_background")
        }
        if (jsonObject.has("logo_url")) {
            this.logoUrl = jsonObject.optString("logo_url")
        }
        if (jsonObject.has("name")) {
            this.name = jsonObject.optString("name")
        }
        if (jsonObject.has("phone")) {
            this.phone = jsonObject.optString("phone")
        }
        // The JSON key android_url is stored as packageName and deeplink as deeplinkUrl, so this
        // constructor and the @JsonKey annotations must keep the same key mapping.
        if (jsonObject.has("android_url")) {
            this.packageName = jsonObject.optString("android_url")
        }
        if (jsonObject.has("deeplink")) {
            this.deeplinkUrl = jsonObject.optString("deeplink")
        }
        // The price is read as text and then converted by JsonValueParser, so an unquoted price
        // and a quoted price go through the same parse.
        if (jsonObject.has("price")) {
            this.price = JsonValueParser.parseBigDecimal(jsonObject.optString("price"))
        }
    }

}
