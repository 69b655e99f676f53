/*
 * Gson deserializer that reads a JSON value as text and converts it to a Date with
 * DateUtils.parseOrDefault. A null element gives null instead.
 */
package com.obsazo.taxi.rides.core.data.data.gson.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date
import app.util.DateUtils

class DateWithDeltaServerTimeDeserializer : JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        return json?.let { DateUtils.parseOrDefault(it.asString) }
    }
}
