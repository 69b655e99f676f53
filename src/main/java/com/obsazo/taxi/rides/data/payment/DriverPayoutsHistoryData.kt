/*
 * Defines the rows of a driver's payout history: a header with a title and texts, and payout items
 * read by hand from a JSONObject. Both implement the Data marker, so either can be held under one
 * type.
 */
package com.obsazo.taxi.rides.data.payment

import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import app.util.DateUtils as JsonValueParser
import com.obsazo.taxi.rides.core.data.data.parseDate

class DriverPayoutsHistoryData {

    class PayoutHeaderData(
        val title: String,
        val text: String,
        @field:JsonKey("subtext") val subText: String
    ) : Data

    class PayoutItemData @Throws(JSONException::class) constructor(jsonObject: JSONObject) : Data {

        /**
         * Each default stays in place when its key is absent: date is the construction time,
         * amount is zero and currency is null.
         */
        var date: Date = Date()
        var amount: BigDecimal = BigDecimal.ZERO
        var currencyCode: String? = null

        init {
            // When nullIfNullString returns null, an empty string is passed to parseDate instead
            // of null.
            if (jsonObject.has("date")) {
                // Keeps the current date when the value can't be parsed
                date = (jsonObject.getString("date").let(JsonValueParser::nullIfNullString) ?: "")
                    .let(JsonValueParser::parseDate) ?: date
            }
            if (jsonObject.has("amount")) {
                // Unlike date, amount has no fallback here; whatever parseBigDecimal returns
                // replaces the zero default.
                amount = JsonValueParser.parseBigDecimal(jsonObject.getString("amount"))
            }
            if (jsonObject.has("currency_code")) {
                currencyCode = jsonObject.getString("currency_code").let(JsonValueParser::nullIfNullString)
            }
        }

    }

    interface Data

}
