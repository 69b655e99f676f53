/*
 * Reads one tax line from a JSONObject eagerly in the property initializers, passing the amount
 * and the three flags through the DateUtils string parsers.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import java.math.BigDecimal
import org.json.JSONObject

class TaxData(jsonObject: JSONObject) {
    val label: String = jsonObject.optString("title")
    val amount: BigDecimal = DateUtils.parseBigDecimal(jsonObject.optString("amount"))
    val isBold: Boolean = DateUtils.parseBoolean(jsonObject.optString("bold"))
    val isHighlighted: Boolean = DateUtils.parseBoolean(jsonObject.optString("highlight"))
    val isBig: Boolean = DateUtils.parseBoolean(jsonObject.optString("big"))
}
