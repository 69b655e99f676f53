/*
 * Holds a label's text and color, filled directly or from a JSONObject's "text" and "rgb" keys.
 */
package com.obsazo.taxi.rides.core.data.data.label

import org.json.JSONObject

class LabelData(
    val text: String,
    /** Цвет метки из поля "rgb". */
    val color: String,
) {

    constructor(jsonObject: JSONObject) : this(
        text = jsonObject.optString("text"),
        color = jsonObject.optString("rgb")
    )
}
