/*
 * Gson deserializer that reads a JSON value as text and passes it to DateUtils.parseBoolean.
 */
package com.obsazo.taxi.rides.core.data.data.gson.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.util.DateUtils

class BooleanDeserializer : JsonDeserializer<Boolean> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Boolean {
        val value = json?.asString
        // Blank text or the word "null" gives false, since the return type is a non-null Boolean.
        return if (value.isNullOrBlank() || value == "null") false else DateUtils.parseBoolean(value)
    }
}
