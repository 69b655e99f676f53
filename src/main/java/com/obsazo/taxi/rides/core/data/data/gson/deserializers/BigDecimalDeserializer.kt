/*
 * Gson deserializer that reads any JSON value as text and hands it to DateUtils.parseBigDecimal.
 */
package com.obsazo.taxi.rides.core.data.data.gson.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.math.BigDecimal
import app.util.DateUtils

class BigDecimalDeserializer : JsonDeserializer<BigDecimal> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BigDecimal? {
        val value = json?.asString
        // Blank text or the quoted word "null" maps to null without reaching the parser.
        return if (value.isNullOrBlank() || value == "null") null else DateUtils.parseBigDecimal(value)
    }
}
