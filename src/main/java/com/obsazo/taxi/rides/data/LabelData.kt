/*
 * Builds a label's text and color from the "text" and "rgb" keys, each empty when its key is
 * absent.
 */
package com.obsazo.taxi.rides.data

import org.json.JSONObject

class LabelData(
    val text: String,
    val color: String
) {
    constructor(jsonObject: JSONObject) : this(
        jsonObject.optString("text"),
        jsonObject.optString("rgb")
    )
}
