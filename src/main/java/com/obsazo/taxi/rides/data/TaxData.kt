package com.obsazo.taxi.rides.data

import java.math.BigDecimal
import org.json.JSONObject
import parsing.JsonValueParser

/**
 * Holds one tax or price line for display. The label comes from the "title" key. The amount and
 * the bold, highlight and big flags are parsed from strings by JsonValueParser, and any missing
 * key passes an empty string to the parser.
 */
class TaxData(jsonObject: JSONObject) {
    val label: String
    val amount: BigDecimal
    val isBold: Boolean
    val isHighlighted: Boolean
    val isBig: Boolean

    init {
        label = jsonObject.optString("title")
        amount = JsonValueParser.parseAmount(jsonObject.optString("amount"))
        isBold = JsonValueParser.parseFlag(jsonObject.optString("bold"))
        isHighlighted = JsonValueParser.parseFlag(jsonObject.optString("highlight"))
        isBig = JsonValueParser.parseFlag(jsonObject.optString("big"))
    }
}
